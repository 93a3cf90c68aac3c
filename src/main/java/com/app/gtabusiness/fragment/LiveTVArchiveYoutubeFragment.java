/*
 * Shows a channel page in a WebView inside a fragment. newInstance puts the URL in the fragment's
 * arguments, onCreate reads it back, and onCreateView loads it with JavaScript enabled.
 */
package com.app.gtabusiness.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.app.gtabusiness.R;

/**
 * The "Archived" tab of LiveTVActivity: the channel's page in a WebView, whose links open inside
 * it.
 */
public class LiveTVArchiveYoutubeFragment extends Fragment {
    private static final String ARG_CHANNEL_URL = "channelUrl";

    private String channelUrl;

    /**
     * The framework re-creates fragments through this empty constructor, which is why the URL
     * travels in the arguments and not in a field set by the caller.
     */
    public LiveTVArchiveYoutubeFragment() {}

    public static LiveTVArchiveYoutubeFragment newInstance(String channelUrl) {
        LiveTVArchiveYoutubeFragment fragment = new LiveTVArchiveYoutubeFragment();

        Bundle args = new Bundle();
        args.putString(ARG_CHANNEL_URL, channelUrl);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, channelUrl stays null.
        if (getArguments() != null) {
            channelUrl = getArguments().getString(ARG_CHANNEL_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_t_v_archive_youtube, container, false);

        WebView webView = view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a client of its own, a WebView hands every link to the browser
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(channelUrl);

        return view;
    }
}
