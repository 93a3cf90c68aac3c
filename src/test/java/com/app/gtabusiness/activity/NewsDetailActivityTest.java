/*
 * Robolectric tests of the story detail screen. check() stores a news item in ApplicationUtil and
 * only creates the screen, so that stored item must show at once. It then starts the screen and
 * waits for the fetched story, its image and the ticker. A page-change callback records each
 * selected page with its time and thread, to prove the ticker moves on the main looper and wraps
 * from its last page to 0 within two intervals. Clicking a ticker page loads that story in place,
 * and the single ad opens its link. assertStops, also used by NewsActivityTest, checks that no
 * page changes follow destruction.
 */
package com.app.gtabusiness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.app.gtabusiness.R;
import com.app.gtabusiness.StandIn;
import com.app.gtabusiness.config.Config;
import com.app.gtabusiness.pojo.News;
import com.app.gtabusiness.util.ApplicationUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void showsStoredItemThenDetailWithMovingTickerAndStickyAd() {
        int interval = Config.TICKER_INTERVAL;
        // A short interval lets the ticker run past its last page and back to the first
        Config.TICKER_INTERVAL = 500;
        try {
            // English opens id 101 with newest ticker id 107; Punjabi opens 203 with newest 206.
            check("english", 101, "City council approves new transit line | 2026-12-01", 107, "https://cars.example/deals");
            check("punjabi", 203, "\u0a15\u0a2c\u0a71\u0a21\u0a40 \u0a15\u0a71\u0a2a \u0a26\u0a47 \u0a28\u0a24\u0a40\u0a1c\u0a47 | 2026-12-03",
                    206, "https://sweets.example");
        } finally {
            Config.TICKER_INTERVAL = interval;
        }
    }

    private void check(String language, int id, String title, int newest, String adTarget) {
        News stored = new News();
        stored.setId(id);
        stored.setTitle("Stored title");
        stored.setDate("2026-11-30");
        stored.setContent("<p>Stored <b>text</b></p>");
        // With an empty image URL the stored item must leave the image hidden.
        stored.setImageUrl("");
        ApplicationUtil.setNews(stored);
        // create() runs no reply yet, so only the stored item can show
        ActivityController<NewsDetailActivity> controller = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("id", id).putExtra("language", language)).create();
        NewsDetailActivity activity = controller.get();
        TextView tvTitle = activity.findViewById(R.id.tvTitle);
        TextView tvContent = activity.findViewById(R.id.tvDescription1);
        ImageView image = activity.findViewById(R.id.imageView);
        assertEquals("Stored title | 2026-11-30", tvTitle.getText().toString());
        // The HTML is shown as plain text with its tags removed; trim drops the whitespace that
        // the paragraph tag can leave.
        assertEquals("Stored text", tvContent.getText().toString().trim());
        assertEquals(View.GONE, image.getVisibility());

        controller.start().resume().visible();
        // The fetched title, with its date after a bar, replaces the stored one, and a downloaded
        // image must be set.
        StandIn.waitFor(() -> tvTitle.getText().toString().equals(title) && image.getDrawable() != null);
        String content = tvContent.getText().toString();
        assertTrue(content.length() > 0);
        assertFalse(content.contains("<"));
        assertEquals(View.VISIBLE, image.getVisibility());

        ViewPager2 ticker = activity.findViewById(R.id.viewPager);
        // A thread-safe list is used because the callback's thread is itself under test; each
        // entry holds a position and its nanoTime.
        List<long[]> selected = new CopyOnWriteArrayList<>();
        boolean[] offUiThread = {false};
        ticker.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                selected.add(new long[] {position, System.nanoTime()});
                // A single call off the main looper sets the flag for good.
                offUiThread[0] |= Looper.myLooper() != Looper.getMainLooper();
            }
        });
        // The ticker moves on by itself on the UI thread, and one interval after the last story
        // of those received it wraps back to the first
        int last = ticker.getAdapter().getItemCount() - 1;
        // Waits until the last page has been selected and some other page has followed it.
        StandIn.waitFor(() -> selected.stream().anyMatch(s -> s[0] == last) && selected.get(selected.size() - 1)[0] != last);
        long[] shown = selected.stream().filter(s -> s[0] == last).findFirst().get();
        // The selection after the first visit to the last page must be page 0, less than two
        // intervals later, e.g. under 1000 ms with the 500 ms interval.
        long[] next = selected.get(selected.indexOf(shown) + 1);
        assertEquals(0, next[0]);
        assertTrue("no wrap one interval after the last story", (next[1] - shown[1]) / 1e6 < 2 * Config.TICKER_INTERVAL);
        assertFalse("ticker moved off the UI thread", offUiThread[0]);
        RecyclerView pages = (RecyclerView) ticker.getChildAt(0);
        // shownPage is -1 unless exactly one page view is attached, so a page mid-scroll is not
        // clicked.
        StandIn.waitFor(() -> shownPage(pages) >= 0);
        View page = pages.getChildAt(0);
        int position = shownPage(pages);
        String pageTitle = ((TextView) page.findViewById(R.id.tvTitle)).getText().toString();
        page.performClick();
        // Ticker page p holds story newest - p, whose date ends in (newest - p) % 100, e.g. newest
        // 107 at position 2 gives 5.
        String date = "2026-12-0" + (newest - position) % 100;
        assertEquals(pageTitle + " | " + date, tvTitle.getText().toString());

        RecyclerView ads = activity.findViewById(R.id.adFirst);
        StandIn.waitFor(() -> ads.getChildCount() > 0);
        // The detail screen carries one ad, unlike the two on the list screen.
        assertEquals(1, ads.getAdapter().getItemCount());
        ads.getChildAt(0).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(adTarget, view.getDataString());

        controller.pause().stop().destroy();
        assertStops(ticker);
    }

    /** Lets a tick under way land, then sees the ticker of a destroyed screen stay put. */
    static void assertStops(ViewPager2 ticker) {
        StandIn.idle(Config.TICKER_INTERVAL * 3 / 2);
        int[] moves = {0};
        ticker.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                moves[0]++;
            }
        });
        // Three intervals would span at least two ticks if the timer were still running.
        StandIn.idle(3 * Config.TICKER_INTERVAL);
        assertEquals("ticker moved after its screen was destroyed", 0, moves[0]);
    }

    private static int shownPage(RecyclerView pages) {
        // Returns the adapter position of the only attached page, or -1 when zero or several are
        // attached.
        return pages.getChildCount() == 1 ? pages.getChildAdapterPosition(pages.getChildAt(0)) : -1;
    }
}
