/*
 * Shows the images of one gallery full-screen in a swipeable pager, opened at a chosen page.
 * onCreate reads galleryId and position from the intent and calls viewPager(). viewPager() shows a
 * progress dialog and asks UserModel for the gallery's images. When the callback arrives it
 * installs a TouchImageAdapter over the returned list and moves to the requested page. Each page
 * is a zoomable image with its title laid over the bottom, taken from a Base64-keyed cache or
 * fetched in the background. recyclerView() and viewPager2() instead bind arrGalleryImage through
 * GalleryImageRVAdapter and refill it from the same request.
 */
package com.app.gtabusiness.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.app.gtabusiness.R;
import com.app.gtabusiness.adapter.GalleryImageRVAdapter;
import com.app.gtabusiness.models.Model;
import com.app.gtabusiness.models.UserModel;
import com.app.gtabusiness.pojo.GalleryImage;
import com.app.gtabusiness.pojo.Response;
import com.app.gtabusiness.util.ApplicationUtil;
import com.app.gtabusiness.util.ExtendedViewPager;
import com.app.gtabusiness.util.ImageLoadTask;
import com.app.gtabusiness.util.TouchImageView;

import java.util.ArrayList;

public class GalleryImagePreviewActivity extends AppCompatActivity {

    private RecyclerView recyclerViewGalleryImage;
    private GalleryImageRVAdapter galleryImageAdapter;

    /**
     * Shared list behind GalleryImageRVAdapter; each response callback clears it before any
     * refill, so it never mixes results from two loads.
     */
    private ArrayList<GalleryImage> arrGalleryImage = new ArrayList<GalleryImage>();
    /**
     * Both extras fall back to 0 when the caller does not supply them.
     */
    private int galleryId = 0;
    /**
     * Page index to show once the images have loaded.
     */
    private int position = 0;
    boolean enabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_image_preview);

        galleryId = getIntent().getIntExtra("galleryId", 0);
        position = getIntent().getIntExtra("position", 0);
        viewPager();
    }

    /**
     * Binds the adapter to the still-empty shared list first and fills it when the request
     * returns. LinearSnapHelper makes a horizontal fling settle with one item centred.
     */
    private void recyclerView() {
        galleryImageAdapter = new GalleryImageRVAdapter(this, arrGalleryImage);
        recyclerViewGalleryImage = findViewById(R.id.recyclerViewGalleryImage);
        recyclerViewGalleryImage.setLayoutManager(new LinearLayoutManager(getApplicationContext(),
                LinearLayoutManager.HORIZONTAL, false));
        recyclerViewGalleryImage.addItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.HORIZONTAL));
        recyclerViewGalleryImage.setAdapter(galleryImageAdapter);
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerViewGalleryImage);

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        new UserModel(new Model.TaskListener() {
            @Override
            public void taskListenerCallback(Response response) {
                // The list is emptied even when the response is null, so a failed load shows no
                // items rather than stale ones.
                arrGalleryImage.clear();
                progressDialog.dismiss();

                if (response != null && response.getObj() != null) {
                    // Raw cast: the response object is taken to be a list of GalleryImage, which
                    // the adapters read element by element.
                    ArrayList responseGalleryImage = (ArrayList) response.getObj();
                    arrGalleryImage.addAll(responseGalleryImage);
                    galleryImageAdapter.notifyDataSetChanged();
                }
            }
        }, UserModel.GALLERY_IMAGE).getGalleryImage(galleryId);
    }

    private void viewPager() {

        final ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        final ExtendedViewPager viewPager = findViewById(R.id.viewPager);

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        // The pager gets no adapter until this callback runs, so nothing is shown while the dialog
        // is up.
        new UserModel(new Model.TaskListener() {
            @Override
            public void taskListenerCallback(Response response) {

                // This path hands the response list straight to the pager adapter, so the shared
                // list is only emptied here, never refilled.
                arrGalleryImage.clear();
                progressDialog.dismiss();

                if (response != null && response.getObj() != null) {
                    ArrayList responseGalleryImage = (ArrayList) response.getObj();

                    viewPager.setAdapter(new TouchImageAdapter(responseGalleryImage));

                    // Must follow setAdapter, because before that the pager has no pages to move
                    // to.
                    viewPager.setCurrentItem(position);
                }
            }
        }, UserModel.GALLERY_IMAGE).getGalleryImage(galleryId);

    }

    /**
     * Same pattern as recyclerView(), but the shared list is shown one item per page in a
     * ViewPager2, and the request is made for gallery 1.
     */
    private void viewPager2() {
        galleryImageAdapter = new GalleryImageRVAdapter(this, arrGalleryImage);
        ViewPager2 viewPager2 = findViewById(R.id.viewPager2);
        viewPager2.setAdapter(galleryImageAdapter);

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        new UserModel(new Model.TaskListener() {
            @Override
            public void taskListenerCallback(Response response) {
                arrGalleryImage.clear();
                progressDialog.dismiss();

                if (response != null && response.getObj() != null) {
                    ArrayList responseGalleryImage = (ArrayList) response.getObj();
                    arrGalleryImage.addAll(responseGalleryImage);
                    galleryImageAdapter.notifyDataSetChanged();
                }
            }
        }, UserModel.GALLERY_IMAGE).getGalleryImage(1);
    }

    /**
     * Builds each page in code from one GalleryImage: a TouchImageView filling the page, with a
     * TextView stacked over it in a FrameLayout.
     */
    static class TouchImageAdapter extends PagerAdapter {
        private static int[] images = {R.drawable.ad1, R.drawable.ad2, R.drawable.ad3};
        private ArrayList<GalleryImage> galleryImages = new ArrayList<GalleryImage>();

        /**
         * Keeps the caller's list itself, so the page count follows that list's size.
         */
        public TouchImageAdapter(ArrayList<GalleryImage> responseImages) {
            this.galleryImages = responseImages;
        }

        @Override
        public int getCount() {
            return galleryImages.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            TouchImageView img = new TouchImageView(container.getContext());
            // The logo stays as a placeholder until the real bitmap is set. If the URL is empty it
            // is the final image.
            img.setImageResource(R.drawable.logo);

            final String url = galleryImages.get(position).getGalleryImage();
            if (url.length() > 0) {
                // Cached images are keyed by the Base64 form of their URL
                String encodedImage = Base64.encodeToString(url.getBytes(), Base64.NO_PADDING);
                // On a cache hit the bitmap is set at once. On a miss, ImageLoadTask loads the URL
                // in the background into the same view.
                Bitmap bitmap = ApplicationUtil.getImage(encodedImage);
                if (bitmap == null) {
                    new ImageLoadTask(url, img).execute();
                } else {
                    img.setImageBitmap(bitmap);
                }
            }

            TextView textView = new TextView(container.getContext());
            textView.setText(galleryImages.get(position).getTitle());
            textView.setTextColor(container.getContext().getResources().getColor(R.color.white));
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            // Bottom gravity plus 64 px of bottom padding keeps the title just above the lower
            // edge, on top of the image.
            textView.setGravity(Gravity.BOTTOM);
            textView.setPadding(0, 0, 0, 64);

            FrameLayout frameLayout = new FrameLayout(container.getContext());
            // The image is added first so it is drawn underneath the title that follows.
            frameLayout.addView(img, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            frameLayout.addView(textView);

            // The same FrameLayout is added to the container and returned as the page key.
            // isViewFromObject can then match by identity, and destroyItem can remove it directly.
            container.addView(frameLayout);
            return frameLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Fragment pager whose pages are whatever was passed to add(), in that order; getItem and
     * getCount both read the same list.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<Fragment> fragments = new ArrayList<>();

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
    }
}
