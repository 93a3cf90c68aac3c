package com.app.gtabusiness.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.app.gtabusiness.R;
import com.app.gtabusiness.StandIn;
import com.app.gtabusiness.activity.NewsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvertisementsTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void showsEveryAdOfItsPositionScreenWideMovesOnAndOpensTargets() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class,
                new Intent().putExtra("language", "english")).setup().get();
        Advertisements ads = activity.findViewById(R.id.adFirst);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        String[] targets = {"https://travel.example/india", "https://driving.example/lessons"};
        StandIn.waitFor(() -> ads.getAdapter().getItemCount() == 2 && ads.getChildCount() > 0);
        for (int position = 0; position < 2; position++) {
            int shown = position;
            StandIn.waitFor(() -> ads.getChildCount() == 1 && ads.getChildAdapterPosition(ads.getChildAt(0)) == shown);
            View ad = ads.getChildAt(0);
            assertEquals(width, ad.findViewById(R.id.ivAdImageUrl).getLayoutParams().width);
            ad.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(targets[position], intent.getDataString());
        }
    }
}
