/*
 * Plays the stream URL from the intent in a VideoView with overlay controls and a loading spinner.
 * onCreate wires the buttons and sets the listeners, then calls play() so playback starts without
 * a tap. Mute and unmute are wired only once the player is prepared, since they need the
 * MediaPlayer. Info events show the spinner while buffering and hide it when buffering ends or
 * frames start. pause() and the ivMCPlay handler keep exactly one of the play and pause icons
 * visible.
 */
package com.app.gtabusiness.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.config.Config;

public class LiveTVFullscreenActivity extends BaseActivity {

    private ImageView ivPlay;
    private ImageView ivMCPlay;
    private ImageView ivMCPause;
    private ImageView ivMCMute;
    private ImageView ivMCUnmute;
    private ImageView ivMCFullscreen;
    private LinearLayout llControls;
    private ProgressBar pbLoader;
    private FrameLayout flVideo;

    private VideoView videoView;

    private static final String ARG_URL = "url";
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_tvfullscreen);

        url = getIntent().getStringExtra("url");
        videoView = findViewById(R.id.videoView);
        ivPlay = findViewById(R.id.ivPlay);
        ivMCPlay = findViewById(R.id.ivMCPlay);
        ivMCPause = findViewById(R.id.ivMCPause);
        ivMCMute = findViewById(R.id.ivMCMute);
        ivMCUnmute = findViewById(R.id.ivMCUnmute);
        ivMCFullscreen = findViewById(R.id.ivMCFullscreen);
        pbLoader = findViewById(R.id.pbLoader);
        llControls = findViewById(R.id.llControls);
        flVideo = findViewById(R.id.flVideo);

        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the big play button sets the URI again, restarting the stream. start is
                // posted so it runs after the current click handling finishes.
                videoView.setVideoURI(Uri.parse(url));
                ivPlay.setVisibility(View.INVISIBLE);
                videoView.post(new Runnable() {
                    @Override
                    public void run() {
                        videoView.start();
                    }
                });
            }
        });

        ivMCPause.setOnClickListener(view -> pause());

        ivMCPlay.setOnClickListener(view -> {
            videoView.start();
            ivMCPlay.setVisibility(View.GONE);
            ivMCPause.setVisibility(View.VISIBLE);
        });

        // Until this fires, the mute and unmute icons have no click handlers, so taps on them do
        // nothing.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                pbLoader.setVisibility(View.GONE);

                ivMCMute.setOnClickListener(view -> {
                    // Volume is a 0 to 1 scale per left and right channel: 0,0 silences both and
                    // 1,1 restores full level.
                    mediaPlayer.setVolume(0, 0);
                    ivMCMute.setVisibility(View.GONE);
                    ivMCUnmute.setVisibility(View.VISIBLE);
                });

                ivMCUnmute.setOnClickListener(view -> {
                    mediaPlayer.setVolume(1, 1);
                    ivMCUnmute.setVisibility(View.GONE);
                    ivMCMute.setVisibility(View.VISIBLE);
                });

                // The buffering update callback only writes a debug log line; it changes no UI.
                mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        Log.d("LiveTVFullscreen", "Buffering");
                    }
                });
            }
        });

        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Returning true marks the three handled codes as consumed; any other info code
                // returns false.
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START: {
                        // Show the loader while the stream is buffering
                        pbLoader.setVisibility(View.VISIBLE);
                        return true;
                    }
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:{
                        pbLoader.setVisibility(View.GONE);
                        return true;
                    }
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: {
                        // Hide the loader once frames are being rendered
                        pbLoader.setVisibility(View.GONE);
                        return true;
                    }
                }
                return false;
            }
        });

        ivMCFullscreen.setOnClickListener(view -> {

        });

        // Starts playback as soon as the screen opens, with the spinner still showing until
        // onPrepared hides it.
        play();
    }

    /**
     * VideoView prepares the stream asynchronously; start called before preparation completes
     * takes effect once it is ready.
     */
    public void play() {
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void pause() {
        videoView.pause();
        ivMCPause.setVisibility(View.GONE);
        ivMCPlay.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the controls, then a new background thread sleeps Config.VIDEO_CONTROL_HIDE_DELAY and
     * hides them on the UI thread. Each call starts its own timer, so a timer from an earlier call
     * can hide controls shown by a later one.
     */
    void showControls() {
        llControls.setVisibility(View.VISIBLE);
        new Thread(() -> {
            try {
                Thread.sleep(Config.VIDEO_CONTROL_HIDE_DELAY);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            runOnUiThread(() -> {
                llControls.setVisibility(View.GONE);
            });
        }).start();
    }
}
