/*
 * Shows one news article with a ticker of breaking headlines above it and a sticky ad slot.
 * onCreate reads the language and id extras, starts a detail request for that id, and at once
 * paints the article held in ApplicationUtil; when the request returns, setNews paints over it.
 * The ticker list is filled by a language-specific request, and then a background thread moves the
 * ViewPager2 on one page at a time until the activity is destroyed. The language extra picks both
 * the ticker feed and the ad position.
 */
package com.app.gtabusiness.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.app.gtabusiness.R;
import com.app.gtabusiness.adapter.NewsTickerAdapter;
import com.app.gtabusiness.config.Config;
import com.app.gtabusiness.models.Model;
import com.app.gtabusiness.models.UserModel;
import com.app.gtabusiness.pojo.News;
import com.app.gtabusiness.pojo.Response;
import com.app.gtabusiness.util.ApplicationUtil;
import com.app.gtabusiness.util.CommonUtil;
import com.app.gtabusiness.util.ImageLoadTask;
import com.app.gtabusiness.widget.Advertisements;

import java.util.ArrayList;

public class NewsDetailActivity extends BaseActivity {

    private TextView tvTitle, tvDescription1, tvDescription2;
    private ImageView imageView;
    private WebView webView;
    /**
     * Backing list shared with NewsTickerAdapter; it is cleared and refilled in place so the
     * adapter keeps holding the same reference.
     */
    private ArrayList<News> arrBreakingNews = new ArrayList<>();
    private ViewPager2 viewPagerTicker;
    private NewsTickerAdapter newsTickerAdapter;
    private int newsCount = Config.TICKER_NEWS_COUNT;
    /**
     * Index of the ticker page being shown; the ticker thread writes it and the runnable it posts
     * to the UI thread reads it.
     */
    private int page = 0;
    private String language = "english";
    private Advertisements adFirst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        setupToolbar();

        tvTitle = findViewById(R.id.tvTitle);
        tvDescription1 = findViewById(R.id.tvDescription1);
        tvDescription2 = findViewById(R.id.tvDescription2);
        imageView = findViewById(R.id.imageView);
        viewPagerTicker = findViewById(R.id.viewPager);
        adFirst = findViewById(R.id.adFirst);
        webView = findViewById(R.id.webView);
        // This overwrites the "english" default, so the intent must carry a language extra:
        // getStringExtra returns null when it is absent, and the equalsIgnoreCase calls in
        // getBreakingNews and getAd need a non-null value.
        language = getIntent().getStringExtra("language");
        int id = getIntent().getIntExtra("id", 0);
        // The detail request runs asynchronously, so the held article painted on the next line
        // stays on screen until the response replaces it.
        getNews(id);
        setNews(ApplicationUtil.getNews());
        getBreakingNews();
        getAd();
    }

    /**
     * Fills the title, HTML-stripped body and image from a News item. The title joins title and
     * date with " | ", so title "A" and date "B" show as "A | B".
     */
    private void setNews(News news) {
        String title = news.getTitle() + " | " + news.getDate();
        tvTitle.setText(title);
        tvDescription1.setText(CommonUtil.stripHtml(news.getContent()));
        String url = news.getImageUrl();
        if (url.length() > 0) {
            // The cache key is the URL's bytes in Base64 without padding, so the same URL always
            // maps to the same cached bitmap.
            String imageName = android.util.Base64.encodeToString(url.getBytes(), android.util.Base64.NO_PADDING);
            Bitmap bitmap = ApplicationUtil.getImage(imageName);
            // On a cache miss ImageLoadTask fetches the URL and fills imageView itself; on a hit
            // the cached bitmap is set directly with no network call.
            if (bitmap == null) {
                new ImageLoadTask(url, imageView).execute();
            } else {
                imageView.setImageBitmap(bitmap);
            }
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a modal progress dialog, requests the article by id in the current language, and
     * repaints the screen with the News that comes back.
     */
    private void getNews(int newsId) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        new UserModel(new Model.TaskListener() {
            @Override
            public void taskListenerCallback(Response response) {
                // The dialog is dismissed before any check, so it closes even when the response or
                // its object is null; in that case the content already shown stays.
                progressDialog.dismiss();
                if (response != null) {
                    if (response.getObj() != null) {
                        News news = (News) response.getObj();
                        setNews(news);
                    }
                }
            }
        }, UserModel.NEWS_DETAIL).getNewsDetail(newsId, language);
    }

    private void setNewsWebview(News news) {
        String title = news.getTitle() + " | " + news.getDate();
        tvTitle.setText(title);
        tvDescription1.setVisibility(View.GONE);
        String url = news.getImageUrl();
        if (url.length() > 0) {
            String imageName = android.util.Base64.encodeToString(url.getBytes(), android.util.Base64.NO_PADDING);
            Bitmap bitmap = ApplicationUtil.getImage(imageName);
            if (bitmap == null) {
                new ImageLoadTask(url, imageView).execute();
            } else {
                imageView.setImageBitmap(bitmap);
            }
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    private void getBreakingNews() {
        // A tap shows the tapped ticker item at once, then requests that item's full detail by id,
        // which repaints the screen when it returns.
        newsTickerAdapter = new NewsTickerAdapter(NewsDetailActivity.this, arrBreakingNews, new NewsTickerAdapter.NewsClickCallback() {
            @Override
            public void onNewsClick(int position, int id) {
                setNews(arrBreakingNews.get(position));
                getNews(id);
            }
        });
        viewPagerTicker.setAdapter(newsTickerAdapter);
        UserModel userModel = new UserModel(new Model.TaskListener() {
            @Override
            public void taskListenerCallback(Response response) {
                // The list is emptied before the null checks, so a failed response leaves the
                // ticker with no items.
                arrBreakingNews.clear();
                if (response != null) {
                    if (response.getObj() != null) {
                        ArrayList<News> newsList = (ArrayList) response.getObj();
                        arrBreakingNews.addAll(newsList);
                        newsTickerAdapter.notifyDataSetChanged();
                        // The ticker starts only after data has arrived and the adapter has been
                        // notified, so the pager has pages to cycle through.
                        startTicker();
                    }
                }
            }
        }, UserModel.ENGLISH_BREAKING_NEW);
        // Any language other than "english", in any letter case, uses getPunjabiBreakingNew; both
        // requests ask for newsCount items.
        if(language.equalsIgnoreCase("english")) {
            userModel.getEnglishBreakingNew(newsCount);
        } else {
            userModel.getPunjabiBreakingNew(newsCount);
        }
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

    // Cycles through the ticker pages at a fixed interval, wrapping back to the first one, until
    // the screen is destroyed
    private void startTicker() {
        new Thread(() -> {
            while (!isDestroyed()) {
                try {
                    // An interrupt is only printed; the loop keeps running and ends only once
                    // isDestroyed returns true.
                    Thread.sleep(Config.TICKER_INTERVAL);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Wraps when page reaches the list size: with 3 items page goes 1, 2, then 3 is
                // reset to 0.
                ++page;
                if (page == arrBreakingNews.size()) {
                    page = 0;
                }
                // ViewPager2 must be changed on the main thread, so the page switch is posted
                // there; an exception from it is logged and the loop carries on.
                NewsDetailActivity.this.runOnUiThread(() -> {
                    try {
                        viewPagerTicker.setCurrentItem(page);
                    } catch (Exception  exception) {
                        Log.d("alex", exception.getMessage());
                    }
                });
            }
        }).start();
    }

    /**
     * Sets the sticky ad's position id from a string resource chosen by language; the resource
     * must hold a decimal integer or Integer.parseInt throws NumberFormatException.
     */
    private void getAd() {
        if(language.equalsIgnoreCase("english")) {
            adFirst.setAdPositionId(Integer.parseInt(getResources().getString(R.string.ad_english_news_detail_sticky)));
        } else {
            adFirst.setAdPositionId(Integer.parseInt(getResources().getString(R.string.ad_punjabi_news_detail_sticky)));
        }
    }
}
