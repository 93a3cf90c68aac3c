/*
 * Robolectric tests of the news list screen for each language. check() opens the screen with a
 * language extra and waits until the ticker, the four-story grid, the list of remaining stories
 * and the two-ad strip are filled. It then checks the ordering, and that a grid item, a list row
 * or a ticker page opens the detail screen with the matching id and language, and that an ad opens
 * its link. The other tests shorten Config.TICKER_INTERVAL to see the ticker stop once its screen
 * is destroyed, and bind one NewsAdapter row to two stories to see a reused row lose its picture.
 */
package com.app.gtabusiness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.app.gtabusiness.R;
import com.app.gtabusiness.StandIn;
import com.app.gtabusiness.adapter.NewsAdapter;
import com.app.gtabusiness.config.Config;
import com.app.gtabusiness.pojo.News;
import com.app.gtabusiness.util.ApplicationUtil;
import com.app.gtabusiness.util.ExpandableHeightGridView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void showsEachLanguagesNewsTickerAndAdAndOpensStories() {
        // English has seven stories with newest id 107, and Punjabi six with newest 206; the
        // trailing strings are the ad links in strip order.
        check("english", "English", 7, 107, "Hospital adds a new emergency wing | 2026-12-07",
                "Food bank drive beats its goal | 2026-12-03", "https://travel.example/india", "https://driving.example/lessons");
        check("punjabi", "Punjabi", 6, 206, "\u0a38\u0a30\u0a40 \u0a35\u0a3f\u0a71\u0a1a \u0a16\u0a47\u0a24\u0a40 \u0a2e\u0a47\u0a32\u0a3e | 2026-12-06",
                "\u0a2c\u0a30\u0a48\u0a02\u0a2a\u0a1f\u0a28 \u0a35\u0a3f\u0a71\u0a1a \u0a28\u0a35\u0a40\u0a02 \u0a32\u0a3e\u0a07\u0a2c\u0a4d\u0a30\u0a47\u0a30\u0a40 | 2026-12-02",
                "https://immigration.example", "http://events.example/vaisakhi");
    }

    @Test
    public void tickerStopsWithItsScreen() {
        int interval = Config.TICKER_INTERVAL;
        // TICKER_INTERVAL is a shared static, so the finally block restores it to keep other tests
        // at normal speed.
        Config.TICKER_INTERVAL = 500;
        try {
            ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class,
                    new Intent().putExtra("language", "english")).setup();
            ViewPager2 ticker = controller.get().findViewById(R.id.viewPager);
            // A page past 0 proves the ticker was running before the screen is torn down.
            StandIn.waitFor(() -> ticker.getCurrentItem() > 0);
            controller.pause().stop().destroy();
            NewsDetailActivityTest.assertStops(ticker);
        } finally {
            Config.TICKER_INTERVAL = interval;
        }
    }

    @Test
    public void aReusedRowDropsThePictureOfItsLastStory() {
        News pictured = new News(), plain = new News();
        pictured.setImageUrl("http://news-portal.example/files/cached.png");
        plain.setImageUrl("");
        // The image is stored under the Base64 of its URL without padding; binding the pictured
        // story must then give the row a drawable.
        ApplicationUtil.setImage(Base64.encodeToString(pictured.getImageUrl().getBytes(), Base64.NO_PADDING),
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class,
                new Intent().putExtra("language", "english")).setup().get();
        NewsAdapter adapter = new NewsAdapter(activity, new ArrayList<>(Arrays.asList(pictured, plain)), "english");
        NewsAdapter.MyViewHolder row = adapter.createViewHolder(activity.findViewById(R.id.recyclerViewNews), 0);
        ImageView image = row.itemView.findViewById(R.id.imageView);
        // One holder is bound first to the pictured story and then to the one with an empty URL,
        // so the second bind must clear the drawable the first one set.
        adapter.bindViewHolder(row, 0);
        assertNotNull(image.getDrawable());
        adapter.bindViewHolder(row, 1);
        assertNull(image.getDrawable());
    }

    private void check(String language, String label, int count, int newest, String newestTitle, String fifthTitle,
            String... adTargets) {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class,
                new Intent().putExtra("language", language)).setup().get();
        assertEquals(label, ((TextView) activity.findViewById(R.id.tvLanguage)).getText().toString());
        ViewPager2 ticker = activity.findViewById(R.id.viewPager);
        ExpandableHeightGridView grid = activity.findViewById(R.id.tvTopNews);
        RecyclerView list = activity.findViewById(R.id.recyclerViewNews);
        RecyclerView ads = activity.findViewById(R.id.adFirst);
        // With count stories, the grid takes four and the list count - 4, e.g. seven English
        // stories give three list rows; the ad strip holds two.
        StandIn.waitFor(() -> ticker.getAdapter().getItemCount() == count && grid.getChildCount() == 4
                && list.getAdapter().getItemCount() == count - 4 && ads.getAdapter().getItemCount() == 2
                && list.getChildCount() > 0 && ads.getChildCount() > 0);
        // The first four stories in the grid, the rest in the list, newest first
        assertEquals(newestTitle, ((TextView) grid.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        View fifth = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(fifthTitle, ((TextView) fifth.findViewById(R.id.tvTitle)).getText().toString());
        // Reaching page 1 shows the ticker has begun moving before any page is clicked.
        StandIn.waitFor(() -> ticker.getCurrentItem() == 1);

        assertOpens(activity, grid.getChildAt(0).findViewById(R.id.linearLayout), newest, language);
        // The list starts at the fifth newest story, so its first row opens newest - 4, e.g. 103
        // for English.
        assertOpens(activity, fifth, newest - 4, language);
        RecyclerView pages = (RecyclerView) ticker.getChildAt(0);
        View page = pages.getChildAt(0);
        // Ticker pages run newest first, so page p opens id newest - p.
        assertOpens(activity, page, newest - pages.getChildAdapterPosition(page), language);
        View ad = ads.getChildAt(0);
        ad.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The clicked ad's adapter position picks its expected link from adTargets.
        assertEquals(adTargets[ads.getChildAdapterPosition(ad)], view.getDataString());
    }

    private static void assertOpens(NewsActivity activity, View story, int id, String language) {
        story.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra("id", 0));
        assertEquals(language, intent.getStringExtra("language"));
    }
}
