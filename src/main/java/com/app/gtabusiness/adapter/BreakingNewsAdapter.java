/*
 * Shows breaking-news items in a RecyclerView, each row with an image and a title. The image comes
 * from ApplicationUtil.getImage, keyed by the Base64 of its URL, or from an ImageLoadTask when
 * that returns null. A tap stores the News object with ApplicationUtil.setNews and then starts
 * NewsDetailActivity with the item's id.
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

public class BreakingNewsAdapter extends RecyclerView.Adapter<BreakingNewsAdapter.MyViewHolder> {

    private ArrayList<News> breakingNewsList;
    private Context context;

    public BreakingNewsAdapter(Context context, ArrayList<News> breakingNewsList) {
        this.breakingNewsList = breakingNewsList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        final News breakingNews = breakingNewsList.get(position);

        String imageUrl = breakingNews.getImageUrl();
        // No empty-URL check is made here, so every row does a lookup and, on a null result,
        // starts a download. The URL must be non-null.
        Bitmap bitmapImage = ApplicationUtil.getImage(Base64.encodeToString(imageUrl.getBytes(), Base64.NO_PADDING));

        if (bitmapImage != null) {
            myViewHolder.imageView.setImageBitmap(bitmapImage);
        } else {
            // The task gets the row's ImageView and fills it once loading finishes.
            ImageLoadTask loadTask = new ImageLoadTask(imageUrl, myViewHolder.imageView);
            loadTask.execute();
        }

        myViewHolder.tvTitle.setText(breakingNews.getTitle());

        // The listener is replaced on every bind, so a recycled row opens its current item.
        myViewHolder.llBreakingNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setNews runs before startActivity, so the News is already stored when the detail
                // screen starts.
                ApplicationUtil.setNews(breakingNews);
                Intent intent = new Intent(context, NewsDetailActivity.class);
                intent.putExtra("id", breakingNews.getId());
                // Items from this list always open with the language "english".
                intent.putExtra("language", "english");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return breakingNewsList.size();
    }

    @Override
    public BreakingNewsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_breaking_news, parent, false);
        return new BreakingNewsAdapter.MyViewHolder(view);
    }

    /**
     * Holds the row's image, title and clickable layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView tvTitle;
        private LinearLayout llBreakingNews;

        public MyViewHolder(View view) {
            super(view);
            llBreakingNews = view.findViewById(R.id.llBreakingNews);
            tvTitle = view.findViewById(R.id.tvTitle);
            imageView = view.findViewById(R.id.imageView);
        }
    }
}
