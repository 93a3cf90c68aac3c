/*
 * A horizontal RecyclerView carousel that loads every ad for a position key through UserModel into
 * an AdvertisementAdapter and moves to the next ad every three seconds. loadAd builds a new list,
 * adapter, layout manager and snap helper, and shows a progress dialog until the response callback
 * fills the list and stores its size in maxAd. A chain of background threads reads maxAd and
 * currentAd and posts scrollToPosition to the UI thread. A load starts from a layout attribute or
 * from setAdPositionId.
 */
package com.app.gtabusiness.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.adapter.AdvertisementAdapter;
import com.app.gtabusiness.models.UserModel;

import java.util.ArrayList;

public class Advertisements extends RecyclerView {

    // Written and read by the scroll thread and the UI thread
    private volatile int currentAd = 0;
    private volatile int maxAd = 0;
    // Set once the scroll chain has started
    private boolean scrolling = false;

    public Advertisements(Context context) {
        super(context);

    }

    public Advertisements(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a=context.obtainStyledAttributes(attrs, R.styleable.Advertisement);

        // Reads the first Advertisement attribute present in the XML; without it the key is 0 and
        // nothing loads.
        int key = a.getInt(a.getIndex(0), 0);
        a.recycle();
        if(key > 0){
            loadAd(key);
        }

    }

    /**
     * Each call builds a new list and adapter, while the scroll chain from the first load keeps
     * running.
     */
    public void setAdPositionId(int positionId){
        loadAd(positionId);
    }

    private void loadAd(int key) {

        // The adapter holds this same list, so the callback fills it in place and then notifies
        // the adapter.
        ArrayList<com.app.gtabusiness.pojo.Advertisement> adList = new ArrayList<>();

        AdvertisementAdapter adapter = new AdvertisementAdapter(getContext(), adList);

        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(getContext().getApplicationContext(),
                LinearLayoutManager.HORIZONTAL, false);

        setLayoutManager(linearLayoutManager);
        setAdapter(adapter);

        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(Advertisements.this);

        // The dialog stays up until the callback runs, whether or not the response holds ads.
        ProgressDialog pd = new ProgressDialog(getContext());
        pd.setMessage("Loading...");
        pd.show();

        new UserModel(response -> {

            // Clearing first makes a response replace the list instead of adding to it.
            adList.clear();

            pd.dismiss();

            if(response != null && response.getObj() != null){
                ArrayList<com.app.gtabusiness.pojo.Advertisement> ads = (ArrayList<com.app.gtabusiness.pojo.Advertisement>) response.getObj();

                adList.addAll(ads);

                // With 4 ads, maxAd is 4 and the scroll positions run from 0 to 3.
                maxAd = adList.size();

                adapter.notifyDataSetChanged();

            }

        }, UserModel.ADVERTISEMENT).getAdvertisement(key);


        // Starts before the response arrives; while maxAd is 0 the position stays at 0. A later
        // load keeps the one chain already running.
        if (!scrolling) {
            scrolling = true;
            scroll();
        }

    }

    // Advances to the next ad every 3 seconds, wrapping around to the first one, until the screen
    // is destroyed
    private void scroll() {

        // Each tick runs on a new thread that sleeps, advances, and then starts the next tick, so
        // only one tick runs at a time.
        new Thread(() -> {

            try {
                // An interrupt is only logged, and the tick then advances without waiting out the
                // full delay.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // With maxAd 3 the position goes 0, 1, 2, 0; with maxAd 0 or 1 the check fails and it
            // stays at 0.
            if(currentAd < (maxAd - 1)){

                currentAd++;
            }else{
                currentAd = 0;
            }

            ((Activity) getContext()).runOnUiThread(() ->
                    scrollToPosition(currentAd));

            // The check comes after the scroll is posted, so the last tick still posts its scroll
            // before the chain stops.
            if (!((Activity) getContext()).isDestroyed()) {
                scroll();
            }

        }).start();
    }

}
