/*
 * Shows breaking News titles as RecyclerView rows and reports taps to the owner through
 * NewsClickCallback instead of navigating itself. The callback is fixed at construction. On each
 * tap it receives the row's current adapter position together with the item's id.
 */
package com.app.gtabusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.pojo.News;

import java.util.ArrayList;

public class NewsTickerAdapter extends RecyclerView.Adapter<NewsTickerAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<News> breakingNewsList;
    /**
     * Called on every tap. It must be non-null, since onClick calls it without a check.
     */
    private NewsClickCallback newsClickCallback;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llBreakingNews;
        private TextView tvTitle;

        public MyViewHolder(View view) {
            super(view);
            llBreakingNews = view.findViewById(R.id.llBreakingNews);
            tvTitle = view.findViewById(R.id.tvTitle);

        }

    }

    public NewsTickerAdapter(Context context, ArrayList<News> breakingNewsList, NewsClickCallback newsClickCallback) {
        this.breakingNewsList = breakingNewsList;
        this.context = context;
        this.newsClickCallback = newsClickCallback;
    }

    @Override
    public NewsTickerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news_ticker, parent, false);
        return new NewsTickerAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final News news = breakingNewsList.get(position);

        String title = news.getTitle();
        holder.tvTitle.setText(title);

        holder.llBreakingNews.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, so it reflects moves made after binding,
                // and it is RecyclerView.NO_POSITION (-1) if the row was removed. The id comes
                // from the item captured at bind time.
                newsClickCallback.onNewsClick(holder.getAdapterPosition(), news.getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return breakingNewsList.size();
    }

    /**
     * Lets the code that builds the adapter decide what a tap does; the adapter only passes the
     * position and the news id.
     */
    public interface NewsClickCallback {
        void onNewsClick(int position, int newsId);
    }


}
