/*
 * Shows one language's news screen, chosen by the "language" extra: a breaking-news ticker in a
 * ViewPager2, a grid of top stories and a list of the remaining stories. Two UserModel requests
 * start from onCreate; the ticker callback fills arrBreakingNews and starts a background thread
 * that advances the ticker, and the news callback splits one result between the top grid and the
 * list. Adapters are created over the activity's own lists before any data arrives, so each
 * callback only has to refresh them. Tapping a ticker item stores it in ApplicationUtil and opens
 * NewsDetailActivity with its id and the language.
 */
package com.app.gtabusiness.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.app.gtabusiness.R;
import com.app.gtabusiness.adapter.NewsAdapter;
import com.app.gtabusiness.adapter.NewsTickerAdapter;
import com.app.gtabusiness.adapter.TopNewsAdapter;
import com.app.gtabusiness.config.Config;
import com.app.gtabusiness.models.Model;
import com.app.gtabusiness.models.UserModel;
import com.app.gtabusiness.pojo.News;
import com.app.gtabusiness.pojo.Response;
import com.app.gtabusiness.util.ApplicationUtil;
import com.app.gtabusiness.util.ExpandableHeightGridView;
import com.app.gtabusiness.widget.Advertisements;

import java.util.ArrayList;

public class NewsActivity extends BaseActivity {

    private RecyclerView recyclerViewNews;
    private NewsAdapter newsAdapter;
    private ArrayList<News> arrNews = new ArrayList<>();

    private TextView tvLanguage;
    private String language = "english";

    private NewsTickerAdapter newsTickerAdapter;
    private ArrayList<News> arrBreakingNews = new ArrayList<>();

    /**
     * Number of ticker stories requested from either breaking-news call.
     */
    private int newsCount = Config.TICKER_NEWS_COUNT;
    private ViewPager2 viewPagerTicker;

    /**
     * Next ticker page; written only by the background loop and read on the main thread when the
     * page change runs.
     */
    private int page = 0;

    private ExpandableHeightGridView gvTopNews;
    private TopNewsAdapter topNewsAdapter;
    private ArrayList<News> topNews = new ArrayList<>();
    private Advertisements adFirst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        setupToolbar();

        tvLanguage = findViewById(R.id.tvLanguage);
        viewPagerTicker = findViewById(R.id.viewPager);
        adFirst = findViewById(R.id.adFirst);

        // "english", in any case, selects the English label and ad position; any other value is
        // treated as Punjabi. The ad position id is stored as a string resource and parsed to an
        // int.
        language = getIntent().getStringExtra("language");
        if (language.equalsIgnoreCase("english")) {
            tvLanguage.setText("English");
            adFirst.setAdPositionId(Integer.parseInt(getResources().getString(R.string.ad_english_news_home)));
        } else {
            tvLanguage.setText("Punjabi");
            adFirst.setAdPositionId(Integer.parseInt(getResources().getString(R.string.ad_punjabi_news_home)));
        }

        getBreakingNews();

        showTopNews();

        showNews();
    }

    private void getBreakingNews() {
        // Details are looked up by position in arrBreakingNews, so that list must stay in the same
        // order as the ticker pages.
        newsTickerAdapter = new NewsTickerAdapter(this, arrBreakingNews, new NewsTickerAdapter.NewsClickCallback() {
            @Override
            public void onNewsClick(int position, int id) {
                ApplicationUtil.setNews(arrBreakingNews.get(position));
                Intent intent = new Intent(NewsActivity.this, NewsDetailActivity.class);
                intent.putExtra("id", arrBreakingNews.get(position).getId());
                intent.putExtra("language", language);
                startActivity(intent);
            }

        });
        viewPagerTicker.setAdapter(newsTickerAdapter);

        // Both languages share this listener and tag; only the request method chosen below
        // differs.
        UserModel userModel = new UserModel(new Model.TaskListener() {
            @Override
            public void taskListenerCallback(Response response) {
                arrBreakingNews.clear();
                if (response != null && response.getObj() != null) {
                    ArrayList<News> arrNews = (ArrayList<News>) response.getObj();
                    arrBreakingNews.addAll(arrNews);
                    newsTickerAdapter.notifyDataSetChanged();

                    // The ticker loop starts only once data arrives; a null response or payload
                    // leaves the ticker still.
                    startTicker();
                }
            }
        }, UserModel.ENGLISH_BREAKING_NEW);

        if (language.equalsIgnoreCase("english")) {
            userModel.getEnglishBreakingNew(newsCount);
        } else {
            userModel.getPunjabiBreakingNew(newsCount);
        }

        // Both overrides only call super, so this callback does not change paging.
        viewPagerTicker.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
    }

    private void showTopNews() {
        // The adapter reads topNews directly; the list is filled later by the callback in
        // showNews.
        gvTopNews = findViewById(R.id.tvTopNews);
        topNewsAdapter = new TopNewsAdapter(this, topNews, language);
        gvTopNews.setAdapter(topNewsAdapter);
        gvTopNews.setExpanded(true);
    }

    private void showNews() {
        newsAdapter = new NewsAdapter(this, arrNews, language);

        recyclerViewNews = findViewById(R.id.recyclerViewNews);
        recyclerViewNews.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerViewNews.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerViewNews.setAdapter(newsAdapter);

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        new UserModel(new Model.TaskListener() {
            @Override
            public void taskListenerCallback(Response response) {
                // Both lists are cleared before refilling, and the dialog is dismissed whether or
                // not data arrived.
                arrNews.clear();
                topNews.clear();

                progressDialog.dismiss();
                if (response != null && response.getObj() != null) {
                    ArrayList<News> arrLocalNews = (ArrayList<News>) response.getObj();

                    // The first four items are shown as top news
                    for (int i = 0; i < arrLocalNews.size(); i++) {
                        // For example, with 10 stories, indexes 0 to 3 go to the top grid and 4 to
                        // 9 to the list; five or fewer leave at most one story for the list.
                        if (i < 4) {
                            topNews.add(arrLocalNews.get(i));
                        } else {
                            arrNews.add(arrLocalNews.get(i));
                        }
                    }
                    newsAdapter.notifyDataSetChanged();
                    topNewsAdapter.notifyDataSetChanged();
                }
            }
        }, UserModel.NEWS).getNews(language);
    }

    /**
     * Background loop that advances the ticker every Config.TICKER_INTERVAL milliseconds until the
     * screen is destroyed. The page change is posted to the main thread because views may only be
     * touched there.
     */
    private void startTicker() {
        new Thread(() -> {
            while (!isDestroyed()) {
                try {
                    // An interrupt is only printed, and the loop keeps running until the activity
                    // is destroyed.
                    Thread.sleep(Config.TICKER_INTERVAL);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // With 5 stories received the pages go 1, 2, 3, 4, 0, 1, and so on.
                page = page + 1;

                // When there are no more pages to display Reset to first page
                if (page == arrBreakingNews.size())
                    page = 0;

                NewsActivity.this.runOnUiThread(() -> {
                    try {
                        // Any exception from the page change is caught and ignored here, so it
                        // cannot crash the app from the main thread.
                        viewPagerTicker.setCurrentItem(page);
                    } catch (Exception e) {

                    }
                });
            }
        }).start();
    }

}
