package com.app.gtabusiness.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.gtabusiness.R;
import com.app.gtabusiness.util.ApplicationUtil;

/**
 * Base of most screens. It hands the application context to ApplicationUtil, which the network
 * check reads, and offers the toolbar and toast helpers the screens share.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationUtil.setContext(getApplicationContext());
    }

    /**
     * Makes R.id.toolbar the action bar, with an up arrow that closes the screen.
     */
    protected void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
