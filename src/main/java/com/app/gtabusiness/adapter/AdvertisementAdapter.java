/*
 * Shows advertisements in a RecyclerView: each row's image is stretched to the screen width, and a
 * tap opens the ad's target link. onCreateViewHolder inflates item_advertisement and the holder
 * keeps its image and layout views. onBindViewHolder fills them on every bind. The image comes
 * from ApplicationUtil.getImage, keyed by the Base64 of its URL, or from an ImageLoadTask when
 * that returns null. The context must be an Activity, because the screen width is read from its
 * window manager.
 */
package com.app.gtabusiness.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.pojo.Advertisement;
import com.app.gtabusiness.util.ApplicationUtil;
import com.app.gtabusiness.util.ImageLoadTask;

import java.util.ArrayList;

public class AdvertisementAdapter extends RecyclerView.Adapter<AdvertisementAdapter.MyViewHolder> {

    /**
     * Held by reference as passed in; RecyclerView only sees changes to it after a notify call.
     */
    private ArrayList<Advertisement> advertisementList;
    private Context context;

    public AdvertisementAdapter(Context context, ArrayList<Advertisement> advertisementList) {
        this.advertisementList = advertisementList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MyViewHolder horizontalAdapterHolder, int position) {
        final Advertisement advertisement = advertisementList.get(position);

        String imageUrl = advertisement.getAdImageUrl();
        // A recycled row drops the previous ad's image and click handler first, so an ad with an
        // empty image URL gets no image, no sizing and no click handler. The URL must be non-null,
        // because length() is called on it.
        horizontalAdapterHolder.ivAdImageUrl.setImageDrawable(null);
        horizontalAdapterHolder.linearLayout.setOnClickListener(null);
        if (imageUrl.length() > 0) {
            // The lookup key is the URL's bytes in Base64 with the trailing '=' padding left off.
            Bitmap bitmapImage = ApplicationUtil.getImage(Base64.encodeToString(imageUrl.getBytes(), Base64.NO_PADDING));

            if (bitmapImage != null) {
                horizontalAdapterHolder.ivAdImageUrl.setImageBitmap(bitmapImage);
            } else {
                // The task is given the row's ImageView, so the image appears once the task
                // finishes loading it.
                ImageLoadTask loadTask = new ImageLoadTask(imageUrl, horizontalAdapterHolder.ivAdImageUrl);
                loadTask.execute();
            }

            String adSize = advertisement.getAdSize();
            // The size must read like "728px X 90px": the split gives "728px" and "90px". A size
            // with no " X " separator throws ArrayIndexOutOfBoundsException at sizes[1].
            String[] sizes = adSize.split(" X ");
            String width = sizes[0];
            String height = sizes[1];

            // The cast throws ClassCastException if the adapter was built with a non-Activity
            // context.
            DisplayMetrics displayMetrics = new DisplayMetrics();

            ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;

            Integer imageWidth = Integer.parseInt(width.replace("px", ""));
            Integer imageHeight = Integer.parseInt(height.replace("px", ""));

            // Width is the full screen width in pixels, and height wraps the image content.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            horizontalAdapterHolder.ivAdImageUrl.setLayoutParams(layoutParams);

            // Only rows with a non-empty image URL get this handler.
            horizontalAdapterHolder.linearLayout.setOnClickListener(v -> {
                if(advertisement.getAdTargetUrl() != null) {
                    // A null target, or any target not starting with "http" ("https" also
                    // matches), makes the tap do nothing.
                    if (advertisement.getAdTargetUrl().startsWith("http")) {
                        // ACTION_VIEW lets the system choose an app, such as a browser, to open
                        // the link.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(advertisement.getAdTargetUrl()));
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return advertisementList.size();
    }

    @Override
    public AdvertisementAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advertisement, parent, false);
        return new AdvertisementAdapter.MyViewHolder(view);
    }

    /**
     * Holds the row's views so that binding does not look them up again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivAdImageUrl;
        private LinearLayout linearLayout;

        public MyViewHolder(View view) {
            super(view);
            linearLayout = view.findViewById(R.id.linearLayout);
            ivAdImageUrl = view.findViewById(R.id.ivAdImageUrl);
        }
    }
}
