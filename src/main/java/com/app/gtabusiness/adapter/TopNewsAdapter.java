/*
 * Feeds a BaseAdapter view with top News rows. Each row is freshly inflated and shows the title
 * with its date and an optional picture. The picture is taken from ApplicationUtil's bitmap lookup
 * or loaded by an ImageLoadTask. A tap stores the item through ApplicationUtil.setNews before
 * opening NewsDetailActivity with its id and the adapter's language.
 */
package com.app.gtabusiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.activity.NewsDetailActivity;
import com.app.gtabusiness.pojo.News;
import com.app.gtabusiness.util.ApplicationUtil;
import com.app.gtabusiness.util.ImageLoadTask;

import java.util.ArrayList;

public class TopNewsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<News> newsArrayList = new ArrayList<>();
    private String language;

    public TopNewsAdapter(Context context, ArrayList<News> newsArrayList, String language) {
        this.newsArrayList = newsArrayList;
        this.context = context;
        this.language = language;
    }

    @Override
    public int getCount() {
        return newsArrayList.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so rows are addressed only
     * by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(context);

        // convertView is ignored and a new row is inflated on each call, so the image view starts
        // empty and needs no clearing before a load.
        View view = inflater.inflate(R.layout.item_top_news, parent, false);

        LinearLayout linearLayout = view.findViewById(R.id.linearLayout);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        ImageView imageView = view.findViewById(R.id.imageView);

        final News news = newsArrayList.get(position);

        String title = news.getTitle() + " | " + news.getDate();
        tvTitle.setText(title);

        String imageUrl = news.getImageUrl();
        // getImageUrl must not return null. An empty URL leaves the image view blank.
        if (imageUrl.length() > 0) {

            // Cached bitmaps are keyed by the Base64 form of the image URL
            String encodedImage = Base64.encodeToString(imageUrl.getBytes(), Base64.NO_PADDING);
            // The NO_PADDING key must match how the same URL is encoded wherever bitmaps are
            // stored.
            Bitmap bitmap = ApplicationUtil.getImage(encodedImage);

            if (bitmap == null) {
                ImageLoadTask imageLoadTask = new ImageLoadTask(imageUrl, imageView);
                imageLoadTask.execute();
            } else {
                imageView.setImageBitmap(bitmap);
            }
        }

        // Sends the same extras as NewsAdapter, "language" and "id", after storing the tapped item
        // through ApplicationUtil.
        linearLayout.setOnClickListener(v -> {
            ApplicationUtil.setNews(news);
            Intent intent = new Intent(context, NewsDetailActivity.class);
            intent.putExtra("language", language);
            intent.putExtra("id", news.getId());
            context.startActivity(intent);
        });

        return view;
    }
}
