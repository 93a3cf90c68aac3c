/*
 * Builds the newspaper dashboard: a grid of four categories, each a drawable paired with a key
 * string and handed to NewspaperCategoryAdapter, a contest image, and a banner ad added below. The
 * contest image sends logged-in users to ContestActivity and offers everyone else a choice between
 * login and registration. The PIFFA and awards images are hidden in onCreate; the awards image
 * still has a click handler that opens GalleryActivity for the "awards" gallery.
 */
package com.app.gtabusiness.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.gtabusiness.R;
import com.app.gtabusiness.adapter.NewspaperCategoryAdapter;
import com.app.gtabusiness.config.Config;
import com.app.gtabusiness.pojo.NewspaperCategory;
import com.app.gtabusiness.util.ApplicationUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public class NewspaperDashboardActivity extends BaseActivity {
    private GridView gvCategories;
    private ImageView ivPiffa,ivAwards,ivContest;
    private NewspaperCategoryAdapter newspaperCategoryAdapter;
    private AdView mAdView;
    private LinearLayout llGoogleAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newspaper_dashboard);
        setupToolbar();
        gvCategories = findViewById(R.id.gvCategories);
        ivPiffa = findViewById(R.id.ivPiffa);
        ivAwards = findViewById(R.id.ivAwards);
        ivContest = findViewById(R.id.ivContest);
        llGoogleAd = findViewById(R.id.llGoogleAd);
        ivPiffa.setVisibility(View.GONE);
        ivAwards.setVisibility(View.GONE);
        ivContest.setOnClickListener(view -> contest());

        // The order of these adds is the grid order; each key string reaches the adapter together
        // with its drawable.
        ArrayList<NewspaperCategory> categories = new ArrayList<>();
        categories.add(new NewspaperCategory(R.drawable.weekly_newspaper, "english"));
        categories.add(new NewspaperCategory(R.drawable.toronto_epaper, "toronto"));
        categories.add(new NewspaperCategory(R.drawable.piffa, "gallery_piffa"));
        categories.add(new NewspaperCategory(R.drawable.awards, "gallery_awards"));

        newspaperCategoryAdapter = new NewspaperCategoryAdapter(this, categories);
        gvCategories.setAdapter(newspaperCategoryAdapter);

        loadGoogleAd();

        // Passes "awards" as the gallery extra that GalleryActivity receives.
        ivAwards.setOnClickListener(view -> {
            Intent intent = new Intent(NewspaperDashboardActivity.this, GalleryActivity.class);
            intent.putExtra("gallery","awards");
            startActivity(intent);
        });
    }

    /**
     * Starts Mobile Ads SDK initialization, then builds a banner AdView in code and adds it to
     * llGoogleAd. Ad size and unit id are set before loadAd, as the SDK requires; the completion
     * listener is empty, so the load does not wait for initialization to finish.
     */
    void loadGoogleAd() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(Config.getAdUnitIdNewsDashboard());
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        llGoogleAd.addView(mAdView);
    }
    /**
     * A non-null user from ApplicationUtil.getUser counts as logged in and goes straight to the
     * contest screen.
     */
    void contest(){
        if(ApplicationUtil.getUser()!=null){
            startActivity(new Intent(this,ContestActivity.class));
        } else {
            // The dialog's item index follows this array: 0 opens login, 1 opens registration.
            final CharSequence[] options = {getString(R.string.login_now), getString(R.string.register)};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.login_to_participate_in_contest);
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    if (item == 0) {
                        Intent intent = new Intent(NewspaperDashboardActivity.this,LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        // finish() removes the dashboard, so back does not return to it from the
                        // login or registration screen.
                        finish();
                    } else if (item == 1) {
                        Intent intent = new Intent(NewspaperDashboardActivity.this,RegisterActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }
            });
            builder.show();
        }
    }
}
