/*
 * Binds Service directory entries into RecyclerView rows. Each row shows the name, city and
 * province, category text, an image and a five-star rating, on a background chosen by display
 * type. An image is looked up in ApplicationUtil by the Base64 form of its URL; on a miss it is
 * loaded by ImageLoadTask, with a default drawable shown meanwhile. setRating resets all five
 * stars before filling them, and a tap opens DirectoryDetailActivity with the entry's profile id.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.activity.DirectoryDetailActivity;
import com.app.gtabusiness.config.Config;
import com.app.gtabusiness.pojo.Service;
import com.app.gtabusiness.util.ApplicationUtil;
import com.app.gtabusiness.util.ImageLoadTask;

import java.util.ArrayList;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<Service> serviceList;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linearLayout;
        private TextView tvName, tvCity, tvProvince, tvCategory, tvSubCategory;
        private ImageView ivImageUrl;
        private ImageView star1, star2, star3, star4, star5;

        public MyViewHolder(View view) {
            super(view);
            linearLayout = view.findViewById(R.id.linearLayout);
            tvName = view.findViewById(R.id.tvName);
            tvCity = view.findViewById(R.id.tvCity);
            tvProvince = view.findViewById(R.id.tvProvince);
            tvCategory = view.findViewById(R.id.tvCategory);
            tvSubCategory = view.findViewById(R.id.tvSubCategory);
            ivImageUrl = view.findViewById(R.id.ivImageUrl);
            star1 = view.findViewById(R.id.star1);
            star2 = view.findViewById(R.id.star2);
            star3 = view.findViewById(R.id.star3);
            star4 = view.findViewById(R.id.star4);
            star5 = view.findViewById(R.id.star5);
        }

    }

    public ServiceAdapter(Context context, ArrayList<Service> serviceList) {
        this.serviceList = serviceList;
        this.context = context;
    }

    @Override
    public ServiceAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_service, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Service service = serviceList.get(position);

        // getCategory must not return null. For example, category "Plumbing" with dummy 1 shows
        // "Plumbing*", and an empty category with dummy 1 shows just "*".
        String category = "";
        if (service.getCategory().length() > 0) {
            category = category + service.getCategory();
        }

        // Dummy entries are marked with an asterisk
        if (service.getDummy() == 1) {
            category += "*";
        }

        holder.tvName.setText(service.getName());
        // The comma and space are appended here so that the two views read as "City, Province".
        holder.tvCity.setText(service.getCity() + ", ");
        holder.tvProvince.setText(service.getProvince());
        holder.tvCategory.setText(category);

        // Every bind sets one of the two backgrounds, so a recycled row never keeps a highlighted
        // look from its previous entry.
        if (service.getGTADisplayTypeId() == Config.SERVICE_TYPE_HIGHLIGHTED) {
            holder.linearLayout.setBackgroundResource(R.drawable.bg_service_search_highlighted);
        } else {
            holder.linearLayout.setBackgroundResource(R.drawable.bg_service_search_general);
        }

        String imageUrl = service.getImageUrl();
        // The default drawable is set first so a recycled row does not keep the previous entry's
        // picture. With an empty URL it simply stays.
        holder.ivImageUrl.setImageResource(R.drawable.gta);

        if (imageUrl.length() > 0) {

            Log.d("ServiceAdapter", service.getName()+"-"+service.getImageUrl());

            // Cached bitmaps are keyed by the Base64 form of the image URL
            String encodedImage = Base64.encodeToString(imageUrl.getBytes(), Base64.NO_PADDING);
            // A miss starts a new ImageLoadTask on every bind, with the holder's own image view as
            // its target.
            Bitmap bitmap = ApplicationUtil.getImage(encodedImage);

            if (bitmap == null) {
                ImageLoadTask imageLoadTask = new ImageLoadTask(imageUrl, holder.ivImageUrl);
                imageLoadTask.execute();
            } else {
                holder.ivImageUrl.setImageBitmap(bitmap);
            }
        }

        setRating(holder, service.getRating());

        // The extra sent under "id" is the profile id, not any other id of the service.
        holder.linearLayout.setOnClickListener(v -> {
            Intent intent = new Intent(context, DirectoryDetailActivity.class);
            intent.putExtra("id", service.getGTAProfilesId());
            context.startActivity(intent);
        });
    }

    /**
     * Resets all five stars to the outline drawable, then fills stars 1 through rating. For
     * example, rating 3 fills star1 to star3 and leaves star4 and star5 outlined. A rating of 0 or
     * less fills none, and a rating above 5 fills all five, because later loop passes match no
     * star.
     */
    private void setRating(MyViewHolder holder, int rating) {

        holder.star1.setImageResource(R.drawable.ic_baseline_star_border_24);
        holder.star2.setImageResource(R.drawable.ic_baseline_star_border_24);
        holder.star3.setImageResource(R.drawable.ic_baseline_star_border_24);
        holder.star4.setImageResource(R.drawable.ic_baseline_star_border_24);
        holder.star5.setImageResource(R.drawable.ic_baseline_star_border_24);

        for (int i = 1; i <= rating; i++) {

            if (i == 1) {
                holder.star1.setImageResource(R.drawable.ic_baseline_star_24);
            }

            if (i == 2) {
                holder.star2.setImageResource(R.drawable.ic_baseline_star_24);
            }

            if (i == 3) {
                holder.star3.setImageResource(R.drawable.ic_baseline_star_24);
            }

            if (i == 4) {
                holder.star4.setImageResource(R.drawable.ic_baseline_star_24);
            }

            if (i == 5) {
                holder.star5.setImageResource(R.drawable.ic_baseline_star_24);
            }
        }
    }

    @Override
    public int getItemCount() {
        return serviceList.size();
    }

}
