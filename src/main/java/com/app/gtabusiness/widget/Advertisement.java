/*
 * An image view that, when its layout attributes give a positive position key, asks UserModel for
 * the advertisements at that key and shows the first one. The response callback starts
 * ImageLoadTask to load the ad image into this view, sizes the view to a 3750:600 banner that fits
 * the screen width, and sets a tap handler that opens the ad's target URL in a browser. Only the
 * two-argument constructor starts a load.
 */
package com.app.gtabusiness.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.models.UserModel;
import com.app.gtabusiness.util.ImageLoadTask;

import java.util.ArrayList;

public class Advertisement extends AppCompatImageView {

    public Advertisement(Context context) {
        super(context);
    }

    public Advertisement(Context context, AttributeSet attrs){
        super(context, attrs);

        TypedArray a=context.obtainStyledAttributes(attrs,R.styleable.Advertisement);

        // Reads the first Advertisement attribute present in the XML; with none set the default 0
        // skips loading.
        int key = a.getInt(a.getIndex(0), 0);
        // The key is already in a local, so the array can be recycled before the request starts.
        a.recycle();
        if(key > 0){
            loadAd(key);
        }
    }

    public Advertisement(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    private void loadAd(int key) {

        // The lambda is the result callback the UserModel is built with; getAdvertisement(key) at
        // the end of this expression sends the request for this position.
        new UserModel(response -> {

            // An empty list for the position leaves the view empty
            if(response != null && response.getObj() != null && !((ArrayList) response.getObj()).isEmpty()){
                ArrayList<com.app.gtabusiness.pojo.Advertisement> ads = (ArrayList<com.app.gtabusiness.pojo.Advertisement>) response.getObj();

                // Only the first ad in the response is shown.
                com.app.gtabusiness.pojo.Advertisement ad = ads.get(0);

                new ImageLoadTask(ad.getAdImageUrl(), Advertisement.this).execute();

                // The size text is split on " X ", so "728px X 90px" gives width "728px" and
                // height "90px".
                String[] size = ad.getAdSize().split(" X ");

                String width = size[0];
                String height = size[1];

                // getContext() must be an Activity here, because the cast is needed to reach its
                // window manager.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int screenWidth = displayMetrics.widthPixels;

                Integer.parseInt(width.replace("px", ""));
                Integer.parseInt(height.replace("px", ""));

                Log.d("mytag", screenWidth+" - screen_width");
                ViewGroup.LayoutParams layoutParams;

                // Fixed 3750x600 banner, scaled down to the screen width when wider than the screen
                if(3750 < screenWidth){
                    layoutParams = new LinearLayout.LayoutParams(3750, 600);
                }else{
                    // Keeps the 600/3750 ratio, e.g. a 1080 px screen gives 1080 × 0.16 = 172.8,
                    // truncated to a height of 172.
                    layoutParams = new LinearLayout.LayoutParams(screenWidth, (int)(screenWidth * ((float) 600 / 3750)));
                }

                // These params replace any width and height set in the XML.
                setLayoutParams(layoutParams);

                setOnClickListener(view -> {
                    //intent with site
                    if(ad.getAdTargetUrl() != null && ad.getAdTargetUrl().startsWith("http")) {
                        // The "http" prefix check admits https too; any other scheme or a null URL
                        // makes the tap do nothing.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getAdTargetUrl()));

                        getContext().startActivity(browserIntent);
                    }
                });
            }

        }, UserModel.ADVERTISEMENT).getAdvertisement(key);
    }

}
