/*
 * Shows the images of one gallery in an adapter view, each cell with a title and an image. The
 * image comes from ApplicationUtil.getImage, keyed by the Base64 of its URL, or from an
 * ImageLoadTask when that returns null. Cells with a non-empty URL start
 * GalleryImagePreviewActivity on a tap. The gallery id is fixed by the constructor and is the same
 * for every cell.
 */
package com.app.gtabusiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.activity.GalleryImagePreviewActivity;
import com.app.gtabusiness.pojo.GalleryImage;
import com.app.gtabusiness.util.ApplicationUtil;
import com.app.gtabusiness.util.ImageLoadTask;

import java.util.ArrayList;

public class GalleryImageAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<GalleryImage> galleryImages;
    /**
     * The default of 0 is always overwritten by the constructor.
     */
    private int galleryId = 0;

    public GalleryImageAdapter(Context context, ArrayList<GalleryImage> galleryImages, int galleryId) {
        this.context = context;
        this.galleryImages = galleryImages;
        this.galleryId = galleryId;
    }

    @Override
    public int getCount() {
        Log.d("jdoe", "" + galleryImages.size());
        return galleryImages.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // convertView is ignored, so each call builds a fresh cell with no image or listener left
        // from another row.
        View view = layoutInflater.inflate(R.layout.item_gallery_image, parent, false);

        final GalleryImage galleryImage = galleryImages.get(position);

        LinearLayout llGallery = view.findViewById(R.id.linearLayout);
        ImageView imageView = view.findViewById(R.id.imageView);
        TextView textView = view.findViewById(R.id.textView);
        textView.setText(galleryImage.getTitle());
        // The URL must be non-null; final lets the click lambda capture it.
        final String imageUrl = galleryImage.getGalleryImage();

        if (imageUrl.length() > 0) {
            Bitmap bitmapImage = ApplicationUtil.getImage(Base64.encodeToString(imageUrl.getBytes(), Base64.NO_PADDING));

            if (bitmapImage != null) {
                imageView.setImageBitmap(bitmapImage);
            } else {
                ImageLoadTask loadTask = new ImageLoadTask(imageUrl, imageView);
                loadTask.execute();
            }

            // Only cells with an image URL get a click handler; the others do nothing when tapped.
            llGallery.setOnClickListener(v -> {
                Intent intent = new Intent(context, GalleryImagePreviewActivity.class);
                intent.putExtra("galleryId", galleryId);
                // The position is the cell's index in this adapter's list, sent with the gallery
                // id, URL and title.
                intent.putExtra("position", position);
                intent.putExtra("image_url", imageUrl);
                intent.putExtra("title", galleryImage.getTitle());
                context.startActivity(intent);
            });
        }
        return view;
    }
}
