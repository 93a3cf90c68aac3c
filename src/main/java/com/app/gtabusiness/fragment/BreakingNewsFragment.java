/*
 * Shows one breaking-news item, a title and an optional image, and opens its detail screen when
 * tapped. newInstance packs the id, position, title and image URL into the arguments, onCreate
 * reads them back, and onCreateView binds them to the layout. The image comes from
 * ApplicationUtil's cache, or is loaded with ImageLoadTask on a cache miss. A tap first reports
 * the item's index through NewsClickCallback, then starts NewsDetailActivity with the item id.
 */
package com.app.gtabusiness.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.gtabusiness.R;
import com.app.gtabusiness.activity.NewsDetailActivity;
import com.app.gtabusiness.util.ApplicationUtil;
import com.app.gtabusiness.util.ImageLoadTask;

public class BreakingNewsFragment extends Fragment {
    private static final String TITLE = "title";
    private static final String IMAGE_URL = "image_url";

    /**
     * Position of this item, handed back through NewsClickCallback on a tap; it is 1 when the
     * arguments lack it.
     */
    private int index;
    private String title;
    private String image_url;
    private int id;
    private NewsClickCallback newsClickCallback;

    public BreakingNewsFragment() {
    }

    public interface NewsClickCallback {
        void onNewsClick(int index);
    }

    /**
     * The four values go into the Bundle so that they survive recreation. The callback cannot be
     * bundled, so it is set on the field directly.
     */
    public static BreakingNewsFragment newInstance(int id, int index, String title, String image_url, NewsClickCallback newsClickCallback) {
        BreakingNewsFragment breakingNewsFragment = new BreakingNewsFragment();
        breakingNewsFragment.newsClickCallback = newsClickCallback;
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("index", index);
        args.putString(TITLE, title);
        args.putString(IMAGE_URL, image_url);
        breakingNewsFragment.setArguments(args);
        return breakingNewsFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fragment the system recreated has lost the callback newInstance gave it; its host
        // activity is the callback then
        if (newsClickCallback == null) {
            // The host activity must implement NewsClickCallback, otherwise this cast throws
            // ClassCastException.
            newsClickCallback = (NewsClickCallback) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt("index", 1);
            title = getArguments().getString(TITLE);
            image_url = getArguments().getString(IMAGE_URL);
            id = getArguments().getInt("id", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_breaking_news, container, false);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        ImageView imageView = view.findViewById(R.id.imageView);
        LinearLayout llBreakingNews = view.findViewById(R.id.llBreakingNews);

        tvTitle.setText(title);

        // image_url must be non-null here. A URL of length zero skips the image step entirely.
        if (image_url.length() > 0) {
            // Cached images are keyed by the Base64 form of their URL
            String encoded = Base64.encodeToString(image_url.getBytes(), Base64.NO_PADDING);
            Bitmap image = ApplicationUtil.getImage(encoded);

            // On a cache miss, ImageLoadTask is given both the URL and the ImageView it should
            // fill.
            if (image == null) {
                new ImageLoadTask(image_url, imageView).execute();
            } else {
                imageView.setImageBitmap(image);
            }

        }

        llBreakingNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before NewsDetailActivity starts. The detail screen receives
                // the item id and the fixed language "english".
                newsClickCallback.onNewsClick(index);
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                intent.putExtra("language", "english");
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });

        return view;
    }
}
