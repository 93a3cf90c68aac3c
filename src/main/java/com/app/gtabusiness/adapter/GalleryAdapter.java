/*
 * Shows gallery albums in a RecyclerView, each row with a title and a thumbnail. The thumbnail
 * comes from ApplicationUtil.getImage, keyed by the Base64 of its URL, or from an ImageLoadTask
 * when that returns null. A tap starts GalleryImageActivity with the album's id.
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
import com.app.gtabusiness.activity.GalleryImageActivity;
import com.app.gtabusiness.pojo.Gallery;
import com.app.gtabusiness.util.ApplicationUtil;
import com.app.gtabusiness.util.ImageLoadTask;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {

    private ArrayList<Gallery> galleries;
    private Context context;

    public GalleryAdapter(Context context, ArrayList<Gallery> galleries) {
        this.galleries = galleries;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        final Gallery gallery = galleries.get(position);

        // String.valueOf converts the title to its string form before it is shown.
        myViewHolder.tvTitle.setText(String.valueOf(gallery.getTitle()));

        String imageUrl = gallery.getThumbnail();
        // The previous album's thumbnail is cleared first; an empty thumbnail leaves the image view
        // empty, but the row still gets its click handler. The thumbnail must be non-null.
        myViewHolder.imageView.setImageDrawable(null);
        if (imageUrl.length() > 0) {
            // The key is the thumbnail URL's bytes in Base64, without '=' padding.
            Bitmap bitmapImage = ApplicationUtil.getImage(Base64.encodeToString(imageUrl.getBytes(), Base64.NO_PADDING));

            if (bitmapImage != null) {
                myViewHolder.imageView.setImageBitmap(bitmapImage);
            } else {
                // The task is handed the row's ImageView and fills it when loading ends.
                ImageLoadTask loadTask = new ImageLoadTask(imageUrl, myViewHolder.imageView);
                loadTask.execute();
            }
        }

        // Set on every bind, which replaces a recycled row's handler with one for the current
        // album.
        myViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GalleryImageActivity.class);
                // GalleryImageActivity receives the album id under "galleryId".
                intent.putExtra("galleryId", gallery.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return galleries.size();
    }

    @Override
    public GalleryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        return new GalleryAdapter.MyViewHolder(view);
    }

    /**
     * Keeps the row's layout, image and title views for rebinding.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView tvTitle;
        private LinearLayout linearLayout;

        public MyViewHolder(View view) {
            super(view);
            linearLayout = view.findViewById(R.id.linearLayout);
            imageView = view.findViewById(R.id.imageView);
            tvTitle = view.findViewById(R.id.tvTitle);
        }
    }
}
