/*
 * Robolectric tests of the home screen and the newspaper dashboard it leads to. open() builds the
 * home screen and waits until its four tiles and the breaking-news pager are filled. Tests then
 * click views and read each started intent through next(), which also checks the target class.
 * Covered are the pager's arrow limits and its recreated pages, and the ad close button. Also
 * covered are the four tiles' player or news intents, the dashboard tiles, and the contest button,
 * which offers a guest sign-in or registration and opens the contest once
 * EditProfileActivityTest.login has run.
 */
package com.app.gtabusiness.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.gtabusiness.R;
import com.app.gtabusiness.StandIn;
import com.app.gtabusiness.util.ApplicationUtil;
import com.app.gtabusiness.widget.Advertisements;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Consumes the next started intent and fails unless it targets screen; if nothing was started,
     * the null intent makes it throw.
     */
    static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void click(Activity activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
    }

    /**
     * Tiles sit two per row: indexes 0 and 1 are in blocks1, and 2 and 3 in blocks2, e.g. index 3
     * gives child 1 of blocks2.
     */
    private static View tile(Activity activity, int index) {
        return ((ViewGroup) activity.findViewById(index < 2 ? R.id.blocks1 : R.id.blocks2)).getChildAt(index % 2);
    }

    private static MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tile 3 existing means both rows are filled, and the pager is ready once its adapter is
        // set; blocks1 must then hold exactly two tiles.
        StandIn.waitFor(() -> tile(activity, 3) != null && activity.<ViewPager>findViewById(R.id.viewPager).getAdapter() != null);
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.blocks1)).getChildCount());
        return activity;
    }

    /** Taps the dashboard's contest button; a guest picks a dialog item. */
    private static Activity contest(int item) {
        // item is a dialog index for a guest (0 login, 1 register), or negative when a user is
        // signed in and no dialog is expected; the screen is returned so the caller can read its
        // next start.
        Activity activity = Robolectric.buildActivity(NewspaperDashboardActivity.class).setup().get();
        click(activity, R.id.ivContest, 1);
        if (item >= 0) {
            ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            assertArrayEquals(new CharSequence[] {"Login now", "Register"}, dialog.getItems());
            dialog.clickOnItem(item);
            // Picking either dialog item finishes the dashboard.
            assertTrue(activity.isFinishing());
        }
        return activity;
    }

    @Test
    public void homeShowsBreakingNewsAndAdAndOpensItsScreens() {
        MainActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Seven pages: twelve right clicks stop at the last index 6 rather than wrapping, and
        // later twelve left clicks stop at 0.
        assertEquals(7, pager.getAdapter().getCount());
        click(activity, R.id.ivRight, 12);
        assertEquals(6, pager.getCurrentItem());
        StandIn.waitFor(() -> true);
        ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(6).getView().findViewById(R.id.llBreakingNews).performClick();
        // Opening the story passes its id and language as extras and also stores the news item in
        // ApplicationUtil.
        Intent detail = next(activity, NewsDetailActivity.class);
        assertEquals(101, detail.getIntExtra("id", 0));
        assertEquals("english", detail.getStringExtra("language"));
        assertEquals("City council approves new transit line", ApplicationUtil.getNews().getTitle());
        click(activity, R.id.ivLeft, 1);
        assertEquals(5, pager.getCurrentItem());
        click(activity, R.id.ivLeft, 12);
        assertEquals(0, pager.getCurrentItem());

        Advertisements ad = activity.findViewById(R.id.ivAd);
        // The ad strip must hold three ads before the close button is tried; closing hides the
        // whole holder, not only the strip.
        StandIn.waitFor(() -> ad.getAdapter().getItemCount() == 3);
        click(activity, R.id.ivClose, 1);
        assertEquals(View.GONE, activity.findViewById(R.id.flAdHolder).getVisibility());

        // Medal and service open their screens directly, while the user icon shows a guest a
        // dialog whose first item opens sign-in and finishes home.
        click(activity, R.id.ivMedal, 1);
        next(activity, NewspaperDashboardActivity.class);
        click(activity, R.id.llService, 1);
        next(activity, GTACategoryActivity.class);
        click(activity, R.id.ivUser, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        next(activity, LoginActivity.class);
        assertTrue(activity.isFinishing());
        // Once signed in, the same icon opens profile editing with no dialog.
        EditProfileActivityTest.login("demo1234");
        click(activity, R.id.ivUser, 1);
        next(activity, EditProfileActivity.class);
    }

    @Test
    public void breakingNewsOpensAfterTheHomeIsRecreated() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.waitFor(() -> controller.get().<ViewPager>findViewById(R.id.viewPager).getAdapter() != null);
        // Clearing the stored news means the click after recreation must store a fresh item.
        ApplicationUtil.setNews(null);
        MainActivity activity = controller.recreate().get();
        StandIn.waitFor(() -> activity.<ViewPager>findViewById(R.id.viewPager).getAdapter() != null);
        // The pages shown are those the system recreated
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        page.getView().findViewById(R.id.llBreakingNews).performClick();
        // The id comes from the recreated fragment's own arguments, so both the intent extra and
        // the stored news must match what that page was created with.
        int id = page.getArguments().getInt("id");
        assertEquals(id, next(activity, NewsDetailActivity.class).getIntExtra("id", 0));
        assertEquals(id, ApplicationUtil.getNews().getId());
    }

    @Test
    public void tilesOpenThePlayerOrThePunjabiNews() {
        MainActivity activity = open();
        // Each row holds the title, then the key, the channel and the stream path segment; the
        // third tile has only a title because it opens Punjabi news, not the player.
        String[][] tiles = {{"Parvasi TV Live", "parvasi_tv", "parvasi", "tv"}, {"Anhad TV Live", "anhad_tv", "anhad", "anhad"},
                {"Parvasi Punjabi"}, {"Parvasi Radio", "parvasi_radio", "radio", "radio"}};
        // After the loop this holds the last player intent, the radio tile's, which is used to
        // build LiveTVActivity.
        Intent intent = null;
        for (int i = 0; i < 4; i++) {
            assertEquals(tiles[i][0], ((TextView) tile(activity, i).findViewById(R.id.tvTitle)).getText().toString());
            tile(activity, i).performClick();
            if (i == 2) {
                assertEquals("punjabi", next(activity, NewsActivity.class).getStringExtra("language"));
                continue;
            }
            intent = next(activity, LiveTVActivity.class);
            // The URL is built from the fourth column, e.g. the radio row puts radio in the path
            // segment before playlist.m3u8.
            assertEquals("http://news-portal.example/live/" + tiles[i][3] + "/playlist.m3u8", intent.getStringExtra("url"));
            assertEquals(tiles[i][1], intent.getStringExtra("key"));
            assertEquals(tiles[i][2], intent.getStringExtra("channel"));
            assertNotNull(intent.getStringExtra("channelUrl"));
        }
        // The player started with the radio intent labels its first tab Live Radio.
        LiveTVActivity radio = Robolectric.buildActivity(LiveTVActivity.class, intent).setup().get();
        TabLayout tabs = radio.findViewById(R.id.tabLayout);
        assertEquals("Live Radio", ((TextView) ((ViewGroup) tabs.getTabAt(0).getCustomView()).getChildAt(0)).getText());
        // Channels other than Anhad load the live TV ad position alone
        assertEquals(View.GONE, LiveTVActivityTest.page(radio, 0).findViewById(R.id.adSecond).getVisibility());
    }

    @Test
    public void newspaperDashboardTilesOpenTheirScreensAndContestAsksGuestsToSignIn() {
        // As a guest, picking item 1 opens registration.
        Activity activity = contest(1);
        next(activity, RegisterActivity.class);
        ViewGroup tiles = activity.findViewById(R.id.gvCategories);
        // Four dashboard tiles: English news, an outside link opened by data URI, and two
        // galleries keyed piffa and awards.
        assertEquals(4, tiles.getChildCount());
        tiles.getChildAt(0).performClick();
        assertEquals("english", next(activity, NewsActivity.class).getStringExtra("language"));
        tiles.getChildAt(1).performClick();
        // This tile starts a view intent rather than an app screen, so only its data string is
        // compared.
        assertEquals("https://newspaper.example/?cat=79", shadowOf(activity).getNextStartedActivity().getDataString());
        tiles.getChildAt(2).performClick();
        assertEquals("piffa", next(activity, GalleryActivity.class).getStringExtra("gallery"));
        tiles.getChildAt(3).performClick();
        assertEquals("awards", next(activity, GalleryActivity.class).getStringExtra("gallery"));
        // Item 0 opens sign-in; after login the contest button skips the dialog and opens
        // ContestActivity.
        next(contest(0), LoginActivity.class);
        EditProfileActivityTest.login("demo1234");
        next(contest(-1), ContestActivity.class);
    }
}
