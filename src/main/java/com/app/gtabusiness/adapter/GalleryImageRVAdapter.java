/*
 * Binds each GalleryImage's title and image into a RecyclerView row. The image comes from
 * ApplicationUtil.getImage, keyed by the Base64 of its URL, or from an ImageLoadTask when that
 * returns null. onCreateViewHolder inflates item_gallery_image_rv, the holder keeps its three
 * views, and onBindViewHolder refills them and the click handler on every bind.
 */
package com.app.gtabusiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.activity.ImagePreview;
import com.app.gtabusiness.pojo.GalleryImage;
import com.app.gtabusiness.util.ApplicationUtil;
import com.app.gtabusiness.util.ImageLoadTask;
import com.app.gtabusiness.util.TouchImageView;

import java.util.ArrayList;

/**
 * Shows gallery images in TouchImageView views. Tapping a row opens ImagePreview for that image.
 */
public class GalleryImageRVAdapter extends RecyclerView.Adapter<GalleryImageRVAdapter.MyViewHolder> {

    /**
     * Stored by reference; items are read by position at bind time.
     */
    private ArrayList<GalleryImage> galleryImageList;
    private Context context;

    public GalleryImageRVAdapter(Context context, ArrayList<GalleryImage> galleryImageList) {
        this.galleryImageList = galleryImageList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, since RecyclerView adds it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_image_rv, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // i is the adapter position being bound.
        final GalleryImage galleryImage = galleryImageList.get(i);

        // Asks the image's parent not to intercept touch events, so touch gestures reach the
        // TouchImageView.
        myViewHolder.ivGalleryImage.getParent().requestDisallowInterceptTouchEvent(true);
        myViewHolder.tvTitle.setText(galleryImage.getTitle());
        final String imageUrl = galleryImage.getGalleryImage();

        // A recycled row drops the previous item's image and click handler first, so an empty URL
        // leaves the image unset and the row without a click handler. The URL must be non-null.
        myViewHolder.ivGalleryImage.setImageDrawable(null);
        myViewHolder.linearLayout.setOnClickListener(null);
        if (imageUrl.length() > 0) {
            // The lookup key is the URL bytes in Base64 without '=' padding.
            Bitmap bitmapImage = ApplicationUtil.getImage(Base64.encodeToString(imageUrl.getBytes(), Base64.NO_PADDING));

            if (bitmapImage != null) {
                myViewHolder.ivGalleryImage.setImageBitmap(bitmapImage);
            } else {
                // The task loads into this row's TouchImageView.
                ImageLoadTask loadTask = new ImageLoadTask(imageUrl, myViewHolder.ivGalleryImage);
                loadTask.execute();
            }

            myViewHolder.linearLayout.setOnClickListener(v -> {
                Intent intent = new Intent(context, ImagePreview.class);
                // Only the URL is passed; the preview gets no title or position.
                intent.putExtra("image_url", imageUrl);
                context.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        return galleryImageList.size();
    }

    /**
     * Keeps the row's layout, zoomable image and title views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linearLayout;
        private TouchImageView ivGalleryImage;
        private TextView tvTitle;

        public MyViewHolder(View view) {
            super(view);
            linearLayout = view.findViewById(R.id.linearLayout);
            tvTitle = view.findViewById(R.id.tvTitle);
            ivGalleryImage = view.findViewById(R.id.ivGalleryImage);
        }
    }
}
