/*
 * Binds News items into RecyclerView rows, each showing the title with its date and an optional
 * picture. A picture comes from ApplicationUtil's bitmap lookup when present; otherwise an
 * ImageLoadTask is started for the row's image view. Tapping a row stores the item through
 * ApplicationUtil.setNews. It then opens NewsDetailActivity with the item id and this adapter's
 * language as extras.
 */
package com.app.gtabusiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.activity.NewsDetailActivity;
import com.app.gtabusiness.pojo.News;
import com.app.gtabusiness.util.ApplicationUtil;
import com.app.gtabusiness.util.ImageLoadTask;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied, and read directly by binding and getItemCount. The owner must
     * notify the adapter after changing it.
     */
    private ArrayList<News> newsList;
    private Context context;
    /**
     * Not used when drawing rows; it is only passed on as the "language" extra when a row is
     * tapped.
     */
    private String language;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linearLayout;
        private TextView tvTitle, tvDate;
        private ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            linearLayout = view.findViewById(R.id.linearLayout);
            tvTitle = view.findViewById(R.id.tvTitle);
            imageView = view.findViewById(R.id.imageView);
            tvDate = view.findViewById(R.id.tvDate);
        }

    }

    public NewsAdapter(Context context, ArrayList<News> newsList, String language) {
        this.newsList = newsList;
        this.context = context;
        this.language = language;
    }

    @Override
    public NewsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final News news = newsList.get(position);

        // A title "Budget" is shown as "Budget | " followed by the date text.
        String title = news.getTitle() + " | " + news.getDate();
        holder.tvTitle.setText(title);

        String imageUrl = news.getImageUrl();
        // The previous item's picture is cleared first; an empty URL starts no load and leaves the
        // image view empty.
        holder.imageView.setImageDrawable(null);
        // getImageUrl must not return null, because length() is called on it directly.
        if (imageUrl.length() > 0) {

            // Cached bitmaps are keyed by the Base64 form of the image URL
            String encodedImage = Base64.encodeToString(imageUrl.getBytes(), Base64.NO_PADDING);
            // The flags change the encoded text, so the key only matches entries stored under the
            // same NO_PADDING encoding of the same URL.
            Bitmap bitmap = ApplicationUtil.getImage(encodedImage);

            if (bitmap == null) {
                ImageLoadTask imageLoadTask = new ImageLoadTask(imageUrl, holder.imageView);
                imageLoadTask.execute();
            } else {
                holder.imageView.setImageBitmap(bitmap);
            }
        }

        // The lambda captures the item from this bind, and each rebind replaces the listener, so a
        // recycled row opens the item it currently shows.
        holder.linearLayout.setOnClickListener(v -> {
            ApplicationUtil.setNews(news);
            Intent intent = new Intent(context, NewsDetailActivity.class);
            intent.putExtra("id", news.getId());
            intent.putExtra("language", language);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

}
