/*
 * Debug screen that reads a location from the network provider through AppLocationService and
 * prints each address resolved for it, separated by blank lines.
 */
package com.app.gtabusiness.activity;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.gtabusiness.R;
import com.app.gtabusiness.util.AppLocationService;

import java.util.List;

public class DebugActivity extends AppCompatActivity {
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        textView = findViewById(R.id.textView);
        readLocation();
    }
    private void readLocation(){
        AppLocationService locationService = new AppLocationService(this);
        Location location = locationService.getLocation(LocationManager.NETWORK_PROVIDER);
        // With no location the text view keeps its layout text. Otherwise every address's toString
        // is appended, followed by two newlines.
        if (location != null) {
            List<Address> list = locationService.getAddress(location);
            String message = "";
            for (Address address : list) {
                message = message + address.toString() + "\n\n";
            }
            textView.setText(message);
        }
    }
}
