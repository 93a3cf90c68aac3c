/*
 * Checks the live TV screens. The first tab plays the given url with two ad carousels and an
 * AdView, and its overlay controls pause, play, mute and unmute. Its fullscreen icon stops
 * playback and starts the fullscreen screen, and the second tab loads the channel page in a
 * WebView. Both tests go through controls, because the fullscreen screen uses the same control ids
 * inside its flVideo layout. page takes a tab's view by its fragment's place in the fragment list.
 */
package com.app.gtabusiness.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.StandIn;
import com.app.gtabusiness.widget.Advertisements;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class LiveTVActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * The stream url passed to both screens; controls compares the player's URI with it.
     */
    static final String URL = "http://news-portal.example/live/anhad/playlist.m3u8";

    static View page(LiveTVActivity activity, int tab) {
        // Fragment list order is taken as tab order, so index 0 is the live tab and index 1 the
        // archive tab.
        return activity.getSupportFragmentManager().getFragments().get(tab).getView();
    }

    /** Clicks the view "from" and checks that it gives way to "to". */
    private static void swap(View root, int from, int to) {
        // The view is looked up again after the click, so its visibility reflects the click's
        // effect.
        root.findViewById(from).performClick();
        assertEquals(View.GONE, root.findViewById(from).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(to).getVisibility());
    }

    /** Playing the url at once; pause and play, then mute and unmute once prepared. */
    private static ShadowVideoView controls(View root) {
        // ShadowVideoView records the URI and the last play state, which the assertions read.
        ShadowVideoView player = shadowOf((VideoView) root.findViewById(R.id.videoView));
        assertEquals(URL, player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        swap(root, R.id.ivMCPause, R.id.ivMCPlay);
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
        swap(root, R.id.ivMCPlay, R.id.ivMCPause);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // The test hands its own MediaPlayer to the prepared listener so it can read the volumes
        // that mute and unmute set on it.
        MediaPlayer mediaPlayer = new MediaPlayer();
        player.getOnPreparedListener().onPrepared(mediaPlayer);
        assertEquals(View.GONE, root.findViewById(R.id.pbLoader).getVisibility());
        swap(root, R.id.ivMCMute, R.id.ivMCUnmute);
        // Mute sets volume 0 and unmute sets it back to 1; the left channel is checked after
        // muting and the right after unmuting.
        assertEquals(0f, shadowOf(mediaPlayer).getLeftVolume(), 0);
        swap(root, R.id.ivMCUnmute, R.id.ivMCMute);
        assertEquals(1f, shadowOf(mediaPlayer).getRightVolume(), 0);
        return player;
    }

    private static int colour(TabLayout tabs, int position) {
        // The tab's custom view has a plain ColorDrawable background whose colour marks whether
        // the tab is selected.
        return ((ColorDrawable) tabs.getTabAt(position).getCustomView().getBackground()).getColor();
    }

    @Test
    public void liveTabPlaysWithAdsAndControlsAndArchiveTabShowsTheChannel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveTVActivity.class).putExtra("url", URL)
                .putExtra("key", "anhad_tv").putExtra("channel", "anhad").putExtra("channelUrl", "https://archive.example/anhad");
        LiveTVActivity activity = Robolectric.buildActivity(LiveTVActivity.class, intent).setup().get();
        View live = page(activity, 0);
        // Both carousels are waited on together, each to hold exactly one ad.
        Advertisements first = live.findViewById(R.id.adFirst), second = live.findViewById(R.id.adSecond);
        StandIn.waitFor(() -> first.getAdapter().getItemCount() == 1 && second.getAdapter().getItemCount() == 1);
        assertTrue(((ViewGroup) live.findViewById(R.id.llGoogleAd)).getChildAt(0) instanceof AdView);
        ShadowVideoView player = controls(live);

        live.findViewById(R.id.ivMCFullscreen).performClick();
        // The fullscreen screen receives the same stream url, and the inline player is stopped
        // rather than paused.
        assertEquals(URL, MainActivityTest.next(activity, LiveTVFullscreenActivity.class).getStringExtra("url"));
        assertEquals(ShadowVideoView.STOP, player.getCurrentVideoState());

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Selecting the archive tab loads channelUrl in its WebView and pauses the live player.
        tabs.getTabAt(1).select();
        assertEquals("https://archive.example/anhad", shadowOf((WebView) page(activity, 1).findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
        assertEquals(activity.getColor(R.color.tab_color_active), colour(tabs, 1));
        assertEquals(activity.getColor(R.color.tab_color_inactive), colour(tabs, 0));
    }

    @Test
    public void fullscreenPlaysTheUrlAtOnceWithItsControls() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveTVFullscreenActivity.class).putExtra("url", URL);
        // The fullscreen screen has no tabs, so only its control layout is checked.
        controls(Robolectric.buildActivity(LiveTVFullscreenActivity.class, intent).setup().get().findViewById(R.id.flVideo));
    }
}
