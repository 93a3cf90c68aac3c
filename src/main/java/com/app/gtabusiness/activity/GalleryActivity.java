/*
 * Shows two gallery tabs, PIFFA and Awards, each holding a GalleryFragment in a ViewPager.
 * onCreate reads the requested gallery name from the intent and fetches gallery categories through
 * UserModel. The pager is built only after that list arrives and has been stored in
 * ApplicationUtil. setViewPager picks the starting page from the name and colours the tab
 * backgrounds so that only the selected tab looks active.
 */
package com.app.gtabusiness.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

import com.app.gtabusiness.R;
import com.app.gtabusiness.fragment.GalleryFragment;
import com.app.gtabusiness.models.Model;
import com.app.gtabusiness.models.UserModel;
import com.app.gtabusiness.pojo.GalleryCategory;
import com.app.gtabusiness.pojo.Response;
import com.app.gtabusiness.util.ApplicationUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<GalleryCategory> arrGalleryCategory = new ArrayList<>();
    private String selectedGallery = "";
    private ViewPagerAdapter viewPagerAdapter;
    private PagerTitleStrip pagerTitleStrip;

    /**
     * Keeps fragments and titles in two parallel lists; add appends to both, so index i gives a
     * page and its title.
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
            // Returns the stored instance for the page; FragmentStatePagerAdapter may save and
            // destroy a page's state when it leaves view.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        setupToolbar();

        // The name chooses the opening tab in setViewPager: "piffa" opens the first tab, and any
        // other value opens the second.
        selectedGallery = getIntent().getStringExtra("gallery");

        getGallery();
    }

    private void getGallery() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        new UserModel(new Model.TaskListener() {
            @Override
            public void taskListenerCallback(Response response) {
                arrGalleryCategory.clear();
                progressDialog.dismiss();
                if(response != null && response.getObj() != null){
                    ArrayList<GalleryCategory> galCat = (ArrayList<GalleryCategory>) response.getObj();
                    arrGalleryCategory.addAll(galCat);
                    // Categories are published through ApplicationUtil before setViewPager creates
                    // the fragments.
                    ApplicationUtil.setArrGalleryCategory(arrGalleryCategory);
                    setViewPager();
                }
            }
        }, UserModel.GALLERY_CATEGORY).getGalleryCategory();
    }

    private void setViewPager() {
        viewPager = findViewById(R.id.viewPager);

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The index and key passed to newInstance match the tab position: 0 for PIFFA and 1 for
        // Awards.
        viewPagerAdapter.add(GalleryFragment.newInstance(0, "piffa"), "PIFFA");
        viewPagerAdapter.add(GalleryFragment.newInstance(1, "awards"), "Awards");
        viewPager.setAdapter(viewPagerAdapter);

        tabLayout = findViewById(R.id.tabLayout);
        // setupWithViewPager creates one tab per adapter page using getPageTitle, so tabs 0 and 1
        // exist for the custom views set below.
        tabLayout.setupWithViewPager(viewPager);

        // Custom layouts replace the default tab views; each must contain llTab, which the
        // colouring code looks up.
        tabLayout.getTabAt(0).setCustomView(R.layout.tab_piffa);
        tabLayout.getTabAt(1).setCustomView(R.layout.tab_awards);

        // Only the tab that is not selected is set to the inactive colour here; the selected one
        // keeps its layout background. The comparison ignores case, so "PIFFA" also opens the
        // first tab.
        if(selectedGallery.equalsIgnoreCase("piffa")){
            viewPager.setCurrentItem(0);
            tabLayout.getTabAt(1).getCustomView().findViewById(R.id.llTab).setBackgroundColor(getResources().getColor(R.color.tab_color_inactive));
        } else {
            viewPager.setCurrentItem(1);
            tabLayout.getTabAt(0).getCustomView().findViewById(R.id.llTab).setBackgroundColor(getResources().getColor(R.color.tab_color_inactive));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Resets every tab to inactive, then marks the chosen one, so after any switch
                // exactly one tab shows the active colour.
                for(int i = 0; i < tabLayout.getTabCount(); i++) {
                    tabLayout.getTabAt(i).getCustomView().findViewById(R.id.llTab).setBackgroundColor(getResources().getColor(R.color.tab_color_inactive));
                }

                tab.getCustomView().findViewById(R.id.llTab).setBackgroundColor(getResources().getColor(R.color.tab_color_active));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
