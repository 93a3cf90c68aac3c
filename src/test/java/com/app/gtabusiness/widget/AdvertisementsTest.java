/*
 * Checks the ad carousel and its adapter inside a live NewsActivity. The first test waits until
 * the carousel under adFirst holds two ads, then follows it as it shows each one alone, checking
 * its width and that a click opens its target. It last proves the carousel makes no move once its
 * screen is destroyed. The second test binds one adapter row to a pictured ad and then to an
 * imageless one, as reuse would, and expects the first ad's image and target to be gone.
 */
package com.app.gtabusiness.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.gtabusiness.R;
import com.app.gtabusiness.StandIn;
import com.app.gtabusiness.activity.NewsActivity;
import com.app.gtabusiness.adapter.AdvertisementAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdvertisementsTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void showsEveryAdOfItsPositionScreenWideMovesOnAndOpensTargetsTillItsScreenCloses() {
        ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class,
                new Intent().putExtra("language", "english")).setup();
        NewsActivity activity = controller.get();
        Advertisements ads = activity.findViewById(R.id.adFirst);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        String[] targets = {"https://travel.example/india", "https://driving.example/lessons"};
        StandIn.waitFor(() -> ads.getAdapter().getItemCount() == 2 && ads.getChildCount() > 0);
        for (int position = 0; position < 2; position++) {
            int shown = position;
            // Each pass waits until exactly one row shows and its adapter position equals the loop
            // index, so the carousel must have moved from the first ad to the second on its own.
            StandIn.waitFor(() -> ads.getChildCount() == 1 && ads.getChildAdapterPosition(ads.getChildAt(0)) == shown);
            View ad = ads.getChildAt(0);
            // The image view inside the row spans the screen width.
            assertEquals(width, ad.findViewById(R.id.ivAdImageUrl).getLayoutParams().width);
            ad.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(targets[position], intent.getDataString());
        }

        // A move under way may land; after it the carousel of the destroyed screen stays put
        controller.pause().stop().destroy();
        StandIn.idle(3500);
        int[] moves = {0};
        // Any scrollToPosition call the carousel still makes after destruction lands on this
        // counting layout manager and adds one to moves.
        ads.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public void scrollToPosition(int position) {
                moves[0]++;
            }
        });
        // A second wait of the same length must bring no call at all.
        StandIn.idle(3500);
        assertEquals("carousel moved after its screen was destroyed", 0, moves[0]);
    }

    @Test
    public void aReusedRowKeepsNoImageOrTargetOfItsLastAd() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class,
                new Intent().putExtra("language", "english")).setup().get();
        com.app.gtabusiness.pojo.Advertisement pictured = ad("http://news-portal.example/files/ad-8.png"), plain = ad("");
        AdvertisementAdapter adapter = new AdvertisementAdapter(activity, new ArrayList<>(Arrays.asList(pictured, plain)));
        // The parent is the activity's carousel and the view type is 0; binding this one holder
        // twice stands for a recycled row.
        AdvertisementAdapter.MyViewHolder row = adapter.createViewHolder(activity.findViewById(R.id.adFirst), 0);
        adapter.bindViewHolder(row, 0);
        StandIn.waitFor(() -> ((ImageView) row.itemView.findViewById(R.id.ivAdImageUrl)).getDrawable() != null);
        adapter.bindViewHolder(row, 1);
        // The imageless ad must clear the drawable the pictured ad left behind.
        assertNull(((ImageView) row.itemView.findViewById(R.id.ivAdImageUrl)).getDrawable());
        row.itemView.performClick();
        // Though ad() gives it a target as well, a click on the row bound to the imageless ad must
        // start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Fully qualified because this package has its own Advertisement view; size and target are the
     * same for every ad built here.
     */
    private static com.app.gtabusiness.pojo.Advertisement ad(String image) {
        com.app.gtabusiness.pojo.Advertisement ad = new com.app.gtabusiness.pojo.Advertisement();
        ad.setAdImageUrl(image);
        ad.setAdSize("320px X 50px");
        ad.setAdTargetUrl("https://travel.example/india");
        return ad;
    }
}
