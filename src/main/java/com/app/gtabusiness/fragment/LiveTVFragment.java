/*
 * Plays a live stream URL in a VideoView with custom play, pause, mute, unmute and fullscreen
 * controls, plus two kinds of ads. newInstance stores the URL, channel and key, and onCreate reads
 * them back. onCreateView wires the controls, picks ad positions by channel and the player layout
 * and ad size by key, then starts playback and loads a Google ad. The MediaPlayer is only
 * reachable once the stream is prepared, so the mute controls are attached in onPrepared, while
 * buffering events toggle the loader. Fullscreen stops playback here and hands the URL to
 * LiveTVFullscreenActivity; onResume calls play again.
 */
package com.app.gtabusiness.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.app.gtabusiness.R;
import com.app.gtabusiness.activity.LiveTVFullscreenActivity;
import com.app.gtabusiness.config.Config;
import com.app.gtabusiness.widget.Advertisements;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class LiveTVFragment extends Fragment {
    private static final String ARG_URL = "url";
    private static final String ARG_CHANNEL = "channel";

    private VideoView videoView;
    private ImageView ivPlay, ivMCPause, ivMCPlay, ivMCMute, ivMCUnmute, ivMCFullscreen;
    private ProgressBar pbLoader;
    private Advertisements adFirst, adSecond;
    private LinearLayout llVideo, viewHolder, llGoogleAd;

    private String url;
    private String channel = "";
    /**
     * Chooses the radio layout and the ad size. It must be non-null, since onCreateView calls
     * equalsIgnoreCase on it.
     */
    private String key;
    private AdView mAdView;

    public LiveTVFragment() {}

    public static LiveTVFragment newInstance(String url, String channel, String key) {
        LiveTVFragment liveTVFragment = new LiveTVFragment();

        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_CHANNEL, channel);
        args.putString("key", key);

        liveTVFragment.setArguments(args);
        return liveTVFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(ARG_URL);
            channel = getArguments().getString(ARG_CHANNEL);
            key = getArguments().getString("key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_t_v, container, false);
        videoView = view.findViewById(R.id.videoView);
        ivPlay = view.findViewById(R.id.ivPlay);
        ivMCPlay = view.findViewById(R.id.ivMCPlay);
        ivMCPause = view.findViewById(R.id.ivMCPause);
        ivMCMute = view.findViewById(R.id.ivMCMute);
        ivMCUnmute = view.findViewById(R.id.ivMCUnmute);
        ivMCFullscreen = view.findViewById(R.id.ivMCFullscreen);
        pbLoader = view.findViewById(R.id.pbLoader);
        adFirst = view.findViewById(R.id.adFirst);
        adSecond = view.findViewById(R.id.adSecond);
        llVideo = view.findViewById(R.id.llVideo);
        viewHolder = view.findViewById(R.id.viewHolder);
        llGoogleAd = view.findViewById(R.id.llGoogleAd);

        // Channel "anhad" (case ignored) shows two custom ads, whose position ids come from string
        // resources parsed as integers; a non-numeric resource throws NumberFormatException. Every
        // other channel uses one position and hides the second ad.
        if (channel.equalsIgnoreCase("anhad")) {
            adFirst.setAdPositionId(Integer.parseInt(getResources().getString(R.string.ad_anhad_tv_1)));
            adSecond.setAdPositionId(Integer.parseInt(getResources().getString(R.string.ad_anhad_tv_2)));
        } else {
            adFirst.setAdPositionId(Integer.parseInt(getResources().getString(R.string.ad_live_tv)));
            adSecond.setVisibility(View.GONE);
        }

        // Radio streams get a minimal player without fullscreen
        if (key.equalsIgnoreCase("parvasi_radio")) {
            // Full width and a fixed height of 30 pixels, since LayoutParams sizes are given in
            // pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 30);

            videoView.setLayoutParams(layoutParams);
            ivMCFullscreen.setVisibility(View.GONE);
        }

        // The source is set now so that play() at the end of this method has a stream to start.
        videoView.setVideoURI(Uri.parse(url));

        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.setVideoURI(Uri.parse(url));
                ivPlay.setVisibility(View.INVISIBLE);
                // start() is posted to the view's message queue, so it runs after the current
                // click has been handled and after the new URI has been set.
                Runnable startPlayer = new Runnable() {
                    @Override
                    public void run() {
                        videoView.start();
                    }
                };
                videoView.post(startPlayer);
            }
        });

        ivMCPause.setOnClickListener(v -> {
            pause();
        });

        ivMCPlay.setOnClickListener(v -> {
            videoView.start();
            ivMCPlay.setVisibility(View.GONE);
            ivMCPause.setVisibility(View.VISIBLE);
        });

        // Hides the loader and the placeholder and shows the video. The mute and unmute listeners
        // are attached here because this callback is where the MediaPlayer is handed over; before
        // preparation, those buttons do nothing.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

                pbLoader.setVisibility(View.GONE);
                viewHolder.setVisibility(View.GONE);
                llVideo.setVisibility(View.VISIBLE);

                ivMCMute.setOnClickListener(v -> {
                    // A volume of 0 on both the left and right channels silences the stream; the
                    // unmute handler restores 1, 1.
                    mediaPlayer.setVolume(0, 0);
                    ivMCMute.setVisibility(View.GONE);
                    ivMCUnmute.setVisibility(View.VISIBLE);
                });

                ivMCUnmute.setOnClickListener(v -> {
                    mediaPlayer.setVolume(1, 1);
                    ivMCUnmute.setVisibility(View.GONE);
                    ivMCMute.setVisibility(View.VISIBLE);
                });

                mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mediaPlayer) {
                        Log.d("LiveTVFragment", "onSeekComplete() current pos : " + mediaPlayer.getCurrentPosition());
                        // Blocks the thread that delivers this callback for 200 ms before playback
                        // resumes.
                        SystemClock.sleep(200);
                        mediaPlayer.start();
                    }
                });
            }
        });

        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Returning true marks the event as handled. Rendering start falls through to the
                // buffering-end case, so both hide the loader; any other code returns false.
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        // Video is starting to buffer.
                        pbLoader.setVisibility(View.VISIBLE);
                        return true;
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        // Video started.
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        // Video buffering finished.
                        pbLoader.setVisibility(View.GONE);
                        return true;
                }
                return false;
            }
        });

        ivMCFullscreen.setOnClickListener(v -> fullScreen());

        // Calling start() before the stream is prepared asks VideoView to begin as soon as it is
        // ready.
        play();

        loadGoogleAd(view);

        return view;
    }

    public void play() {
        videoView.start();
    }

    public void fullScreen() {
        // Playback stops here before the fullscreen activity opens, and only the URL is passed on.
        stop();
        Log.d("LiveTVFragment", "fullscreen");

        Intent intent = new Intent(getActivity(), LiveTVFullscreenActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loader shows on every resume, including the first one after onCreateView. onPrepared
        // or a buffering-end event hides it again.
        pbLoader.setVisibility(View.VISIBLE);
        play();
    }

    public void pause() {
        if (videoView != null) videoView.pause();
        ivMCPause.setVisibility(View.GONE);
        ivMCPlay.setVisibility(View.VISIBLE);
    }

    private void stop() {
        videoView.stopPlayback();
    }

    /**
     * Starts MobileAds with an empty completion listener, then adds a new AdView to llGoogleAd.
     * The ad is a medium rectangle for "parvasi_radio" and a banner otherwise, with the same
     * live-TV unit id from Config in both cases.
     */
    void loadGoogleAd(View view) {
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = new AdView(getContext());
        if (key.equalsIgnoreCase("parvasi_radio")) {
            mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            mAdView.setAdUnitId(Config.getAdUnitIdLiveTV());
        } else {
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(Config.getAdUnitIdLiveTV());
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        llGoogleAd.addView(mAdView);
    }
}
