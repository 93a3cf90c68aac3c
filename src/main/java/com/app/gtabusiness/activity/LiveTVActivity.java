/*
 * Hosts a two-tab pager for one channel: a live tab built by LiveTVFragment from url, channel and
 * key, and an archive tab built by LiveTVArchiveYoutubeFragment from channelUrl. A key of
 * "parvasi_radio" (any case) gives the live tab a radio title and tab layout instead of the TV
 * ones. Tabs use custom views whose llTab background is recoloured whenever a tab is selected.
 * Selecting the archive tab pauses the live fragment.
 */
package com.app.gtabusiness.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

import com.app.gtabusiness.R;
import com.app.gtabusiness.fragment.LiveTVArchiveYoutubeFragment;
import com.app.gtabusiness.fragment.LiveTVFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveTVActivity extends BaseActivity {

    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private TabLayout tabLayout;
    private PagerTitleStrip pagerTitleStrip;
    private String url;
    private String channelUrl;
    private String channel;
    private String key;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_tvactivity);

        setupToolbar();

        url = getIntent().getStringExtra("url");
        channelUrl = getIntent().getStringExtra("channelUrl");
        channel = getIntent().getStringExtra("channel");
        // The "key" extra must be present: the equalsIgnoreCase checks below call it directly.
        key = getIntent().getStringExtra("key");

        viewPager = findViewById(R.id.viewPager);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        LiveTVFragment liveTVFragment = LiveTVFragment.newInstance(url, channel, key);

        LiveTVArchiveYoutubeFragment liveTVArchiveYoutubeFragment = LiveTVArchiveYoutubeFragment.newInstance(channelUrl);

        if(key.equalsIgnoreCase("parvasi_radio")) {
            viewPagerAdapter.add(liveTVFragment, "Live Radio");
        } else {
            viewPagerAdapter.add(liveTVFragment, "Live TV");
        }
        // The order of these adds fixes the indices used below: 0 is live and 1 is archive, for
        // getTabAt and for the pause check.
        viewPagerAdapter.add(liveTVArchiveYoutubeFragment, "Archived");

        viewPager.setAdapter(viewPagerAdapter);

        tabLayout = findViewById(R.id.tabLayout);
        // setupWithViewPager creates one tab per adapter page, so the tabs exist only after this.
        // The custom views are therefore set afterwards.
        tabLayout.setupWithViewPager(viewPager);

        if(key.equalsIgnoreCase("parvasi_radio")) {
            // Each custom tab layout must contain an llTab view, because the selection listener
            // looks it up on every tab.
            tabLayout.getTabAt(0).setCustomView(R.layout.tab_live_radio);
        } else {
            tabLayout.getTabAt(0).setCustomView(R.layout.tab_live_tv);
        }
        tabLayout.getTabAt(1).setCustomView(R.layout.tab_live_tv_archived);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Resets every tab to the inactive colour first, so exactly one tab, the newly
                // selected one, ends up highlighted.
                for(int i=0; i<tabLayout.getTabCount(); i++) {
                    tabLayout.getTabAt(i).getCustomView().findViewById(R.id.llTab).
                            setBackgroundColor(getResources().getColor(R.color.tab_color_inactive));
                }

                tab.getCustomView().findViewById(R.id.llTab).
                        setBackgroundColor(getResources().getColor(R.color.tab_color_active));

                // Stop live playback when switching to the archive tab
                if(tab.getPosition() == 1) {
                    // Only leaving for the archive pauses; selecting the live tab again does not
                    // resume playback.
                    liveTVFragment.pause();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Fragment pager with a title list kept parallel to the fragment list by add(), so
     * getPageTitle(i) labels getItem(i).
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> fragmentTitle = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void add(Fragment fragment, String title) {
            fragments.add(fragment);
            fragmentTitle.add(title);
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
}
