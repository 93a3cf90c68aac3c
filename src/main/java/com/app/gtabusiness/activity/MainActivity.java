/*
 * Builds the home dashboard. It fetches company details to lay out four category tiles in two
 * rows, and fetches breaking news into either a fragment pager or a horizontal snapping list,
 * chosen by breakingNewsType. Both fetches go through UserModel with a TaskListener whose callback
 * fills the activity's own lists and then refreshes the views. The left and right arrows move the
 * shared index i over arrBreakingNews and scroll whichever view is in use, while a pager scroll
 * listener copies the pager's current item back into i. Pager fragments report taps through
 * onNewsClick, which stores the chosen item in ApplicationUtil by its position in arrBreakingNews.
 */
package com.app.gtabusiness.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.gtabusiness.R;
import com.app.gtabusiness.adapter.BreakingNewsAdapter;
import com.app.gtabusiness.adapter.DashboardCategoryAdapter;
import com.app.gtabusiness.config.Config;
import com.app.gtabusiness.fragment.BreakingNewsFragment;
import com.app.gtabusiness.models.Model;
import com.app.gtabusiness.models.UserModel;
import com.app.gtabusiness.pojo.CompanyDetails;
import com.app.gtabusiness.pojo.DashboardCategory;
import com.app.gtabusiness.pojo.News;
import com.app.gtabusiness.pojo.Response;
import com.app.gtabusiness.util.ApplicationUtil;
import com.app.gtabusiness.util.ImageHelper;
import com.app.gtabusiness.widget.Advertisements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements BreakingNewsFragment.NewsClickCallback {
    private Toolbar toolbar;
    private TextView tvReadMore;
    private ImageView ivUser;
    private ImageView ivMedal;
    private ImageView ivLeft;
    private ImageView ivRight;
    private LinearLayout llService;
    private LinearLayout blocks1;
    private LinearLayout blocks2;
    private ImageView ivClose;
    private Advertisements ivAd;
    private FrameLayout flAdHolder;

    private DashboardCategoryAdapter dashboardCategoryAdapter;
    private ArrayList<DashboardCategory> dashboardCategories = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    private ViewPager viewPager;
    private RecyclerView recyclerViewBreakingNews;
    private BreakingNewsAdapter breakingNewsAdapter;
    private ArrayList<News> arrBreakingNews = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private GridView gvCategories;
    /**
     * Index of the breaking news item on screen. The arrow buttons keep it within 0 to the number
     * of items received - 1, and the pager scroll listener resyncs it after swipes.
     */
    private int i;
    /**
     * How many breaking news items are requested.
     */
    private int newsCount;
    /**
     * Selects which of the two breaking-news views is filled: the value "viewpager" uses the
     * fragment pager, otherwise the RecyclerView path runs, and the arrow handlers branch the same
     * way.
     */
    private String breakingNewsType = "viewpager";

    /**
     * Starts on the first item; newsCount may still be lowered in onCreate for debug builds.
     */
    public MainActivity() {
        i = 0;
        newsCount = Config.BREAKING_NEWS_COUNT;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Log.d("mytag", "onCreate");

        tvReadMore = findViewById(R.id.tvReadMore);
        toolbar = findViewById(R.id.toolbar);
        // The profile and medal icons are looked up inside the toolbar rather than the whole
        // layout, then made visible below.
        ivUser = toolbar.findViewById(R.id.ivUser);
        ivMedal = toolbar.findViewById(R.id.ivMedal);
        ivLeft = findViewById(R.id.ivLeft);
        ivRight = findViewById(R.id.ivRight);
        llService = findViewById(R.id.llService);
        blocks1 = findViewById(R.id.blocks1);
        blocks2 = findViewById(R.id.blocks2);
        ivClose = findViewById(R.id.ivClose);
        ivAd = findViewById(R.id.ivAd);
        flAdHolder = findViewById(R.id.flAdHolder);

        // Debug builds request only two items.
        if(Config.DEBUG) {
            newsCount = 2;
        }

        ivUser.setVisibility(View.VISIBLE);
        ivMedal.setVisibility(View.VISIBLE);

        // With a stored user the icon opens profile editing; without one a two-item dialog offers
        // login or guest access.
        ivUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ApplicationUtil.getUser() != null) {
                    Intent intent = new Intent(MainActivity.this, EditProfileActivity.class);
                    startActivity(intent);
                } else {
                    final CharSequence[] items = {MainActivity.this.getString(R.string.login_now), MainActivity.this.getString(R.string.continue_as_guest)};
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle(R.string.login_to_edit_profile);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            // Only the first item acts; choosing the guest item just lets the
                            // dialog close.
                            if (item == 0) {
                                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                // The flags ask for the existing back stack to be cleared, and
                                // finish() removes this screen so Back does not return to the
                                // dashboard after login.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                        }
                    });
                    builder.show();
                }
            }
        });

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last item received. For example, with 5 items the right arrow
                // moves i through 1, 2, 3, 4 and then does nothing.
                if (i < arrBreakingNews.size() - 1) {
                    i++;
                    if (breakingNewsType == "viewpager") {
                        viewPager.setCurrentItem(i);
                    } else {
                        recyclerViewBreakingNews.smoothScrollToPosition(i);
                    }
                }
            }
        });

        // Mirror of the right arrow: it stops at index 0, so a tap on the first item does nothing.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (i > 0) {
                    i--;
                    if (breakingNewsType == "viewpager") {
                        viewPager.setCurrentItem(i);
                    } else {
                        recyclerViewBreakingNews.smoothScrollToPosition(i);
                    }
                }
            }
        });


        // Each request fills its own views, so neither depends on the other finishing first.
        getCompanyDetails();

        if (breakingNewsType == "viewpager") {
            getBreakingNewsVP();
        } else {
            getBreakingNewsRV();
        }

        ivMedal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, NewspaperDashboardActivity.class);
                startActivity(intent);
            }
        });

        llService.setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, GTACategoryActivity.class);
            startActivity(intent);
        });

        ivClose.setOnClickListener(view -> {
            flAdHolder.setVisibility(View.GONE);
        });
    }

    private void getCompanyDetails() {
        // A null response or null payload leaves both rows empty; otherwise the payload is cast to
        // CompanyDetails and kept in ApplicationUtil before the tiles are built from its links.
        new UserModel(new Model.TaskListener() {
            @Override
            public void taskListenerCallback(Response response) {
                if (response != null && response.getObj() != null) {
                    CompanyDetails companyDetails = (CompanyDetails) response.getObj();
                    ApplicationUtil.setCompanyDetails(companyDetails);
                    // Four tiles are appended in fixed order, so the two TV channels fill the
                    // first row and the newspaper and radio the second. Each tile pairs a
                    // drawable, a label, a link from the details and a key used later to pick the
                    // channel extras.
                    dashboardCategories.add(new DashboardCategory(R.drawable.parvasi_tv, MainActivity.this.getString(R.string.parvasi_tv_live), companyDetails.getParvasiTvLiveLink(),"parvasi_tv"));
                    dashboardCategories.add(new DashboardCategory(R.drawable.anhad, MainActivity.this.getString(R.string.anhad_tv_live), companyDetails.getAnhadTvLiveLink(),"anhad_tv"));
                    dashboardCategories.add(new DashboardCategory(R.drawable.newspaper, MainActivity.this.getString(R.string.parvasi_punjabi), companyDetails.getParvasiPunjabiNewspaperLink(),"newspaper"));
                    dashboardCategories.add(new DashboardCategory(R.drawable.radio, MainActivity.this.getString(R.string.parvasi_radio), companyDetails.getParvasiRadioLiveLink(),"parvasi_radio"));
                    renderCompanyDetail(dashboardCategories);
                }
            }
        }, UserModel.TAG_COMPANY_DETAILS).getCompanyDetails();
    }

    // First two categories go to the first row, the rest to the second
    private void renderCompanyDetail(ArrayList<DashboardCategory> dashboardCategories) {
        // Counts the tiles placed so far to choose the row; it is separate from the field i used
        // by the arrows.
        int i = 0;
        for (DashboardCategory dashboardCategory : dashboardCategories) {
            View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.item_dashboard_category, null);

            // The drawable is decoded to a bitmap so ImageHelper can round its corners with radius
            // 100 before display.
            Bitmap image = BitmapFactory.decodeResource(this.getResources(), dashboardCategory.getImage());
            String text = dashboardCategory.getText();

            ImageView ivImage = view.findViewById(R.id.ivImage);
            ivImage.setImageBitmap(ImageHelper.getRoundedCornerBitmap(image, 100));
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            tvTitle.setText(text);


            // Click routing: a link containing "m3u8" (an HLS playlist) opens LiveTVActivity;
            // otherwise a tile whose title matches the newspaper label opens NewsActivity in
            // Punjabi; anything else is handed to the system with ACTION_VIEW.
            view.setOnClickListener(view1 -> {

                String url = dashboardCategory.getUrl();
                if (url.contains("m3u8")) {
                    Intent intent = new Intent(MainActivity.this, LiveTVActivity.class);
                    intent.putExtra("url", dashboardCategory.getUrl());
                    intent.putExtra("key", dashboardCategory.getKey());

                    // The key picks which channel name and channel link are sent along; keys are
                    // matched case-insensitively by substring, and a key matching none sends only
                    // the url and key extras.
                    if(dashboardCategory.getKey().toLowerCase().contains("anhad_tv")) {
                        intent.putExtra("channel", "anhad");
                        intent.putExtra("channelUrl", "https://www.youtube.com/c/SampleChannel");
                    } else if(dashboardCategory.getKey().toLowerCase().contains("parvasi_tv")) {
                        intent.putExtra("channel", "parvasi");
                        intent.putExtra("channelUrl", "https://www.youtube.com/c/SampleChannel");
                    } else if (dashboardCategory.getKey().toLowerCase().contains("parvasi_radio")) {
                        intent.putExtra("channel", "radio");
                        intent.putExtra("channelUrl", "https://www.youtube.com/channel/UC0000000000000000000000");
                    }

                    startActivity(intent);
                } else if (text.equalsIgnoreCase("Parvasi Punjabi")) {
                    Intent intent = new Intent(MainActivity.this, NewsActivity.class);
                    intent.putExtra("language", "punjabi");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            });

            // A weight of 1.0 on every tile splits each row's width equally between its tiles.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

            // With four tiles, indexes 0 and 1 land in blocks1 and indexes 2 and 3 in blocks2.
            if (i < 2) {
                blocks1.addView(view);
            } else {
                blocks2.addView(view);
            }

            i += 1;
        }
    }

    private void getBreakingNewsVP() {
        // The RecyclerView is hidden so only the pager shows; the RecyclerView path hides the
        // pager instead.
        recyclerViewBreakingNews = findViewById(R.id.recyclerViewBreakingNews);
        recyclerViewBreakingNews.setVisibility(View.GONE);

        viewPager = findViewById(R.id.viewPager);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        // The dialog stays up until the callback runs and is dismissed there whether or not data
        // arrived.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        new UserModel(new Model.TaskListener() {
            @Override
            public void taskListenerCallback(Response response) {
                // Cleared before filling so arrBreakingNews matches the pager pages position for
                // position, which onNewsClick and the arrow bounds rely on.
                arrBreakingNews.clear();
                progressDialog.dismiss();

                if (response != null && response.getObj() != null) {
                    ArrayList<News> breakingNews = (ArrayList<News>) response.getObj();
                    arrBreakingNews.addAll(breakingNews);

                    // Each fragment receives its own position, which it hands back through
                    // onNewsClick, with this activity as the click callback.
                    for (int i = 0; i < breakingNews.size(); i++) {
                        News news = breakingNews.get(i);
                        String title = news.getTitle();
                        viewPagerAdapter.add(
                                BreakingNewsFragment.newInstance(news.getId(), i, title, news.getImageUrl(), MainActivity.this)
                        );
                    }

                    // The adapter is attached only after every fragment is added, so the pager
                    // sees its full page count at once; on a null response no adapter is set.
                    viewPager.setAdapter(viewPagerAdapter);
                }
            }
        }, UserModel.ENGLISH_BREAKING_NEW).getEnglishBreakingNew(newsCount);

        // Runs after any scroll, from a swipe or from setCurrentItem, so the arrows continue from
        // the page actually on screen.
        viewPager.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                i = viewPager.getCurrentItem();
            }
        });

    }

    @Override
    public void onNewsClick(int position) {
        ApplicationUtil.setNews(arrBreakingNews.get(position));
    }

    private void getBreakingNewsRV() {
        viewPager = findViewById(R.id.viewPager);
        viewPager.setVisibility(View.GONE);

        // Horizontal layout; the snap helper attached below settles one item in place after a
        // fling, so positions line up with the arrow index.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false);

        // The adapter is given arrBreakingNews itself, so the callback's clear and addAll followed
        // by notifyDataSetChanged is enough to refresh it.
        breakingNewsAdapter = new BreakingNewsAdapter(this, arrBreakingNews);
        recyclerViewBreakingNews = findViewById(R.id.recyclerViewBreakingNews);
        recyclerViewBreakingNews.setLayoutManager(layoutManager);
        recyclerViewBreakingNews.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        recyclerViewBreakingNews.setAdapter(breakingNewsAdapter);
        // Keeps this list from passing its scrolls on to a scrolling parent and keeps it out of
        // focus traversal.
        recyclerViewBreakingNews.setNestedScrollingEnabled(false);
        recyclerViewBreakingNews.setFocusable(false);

        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerViewBreakingNews);

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        new UserModel(new Model.TaskListener() {
            @Override
            public void taskListenerCallback(Response response) {
                arrBreakingNews.clear();

                progressDialog.dismiss();
                if (response != null && response.getObj() != null) {
                    ArrayList<News> arrNews = (ArrayList<News>) response.getObj();
                    arrBreakingNews.addAll(arrNews);
                    breakingNewsAdapter.notifyDataSetChanged();
                }
            }
        }, UserModel.ENGLISH_BREAKING_NEW).getEnglishBreakingNew(newsCount);
    }

    /**
     * Serves page fragments from a list kept in add order, so page n is the nth fragment added and
     * the page count is the list size.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> fragmentTitle = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void add(Fragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitle.get(position);
        }
    }

    /**
     * Creates a new MediaPlayer on the music stream; prepare() is synchronous and blocks until the
     * source is ready before start(). An IOException is only printed, and the toast is shown
     * either way.
     */
    private void playAudio() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            mediaPlayer.setDataSource("http://radio.example/#fwdmspPlayer0?catid=0&trackid=0");
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Toast.makeText(this, "Audio started playing..", Toast.LENGTH_SHORT).show();
    }

}
