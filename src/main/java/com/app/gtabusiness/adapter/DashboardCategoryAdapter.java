/*
 * Builds the dashboard's category cells, each with a rounded icon from a bundled drawable and its
 * text. A tap routes by URL and title. A URL containing "m3u8" opens LiveTVActivity with channel
 * extras. The title "Parvasi Punjabi" opens NewsActivity in Punjabi. Any other URL opens through
 * ACTION_VIEW. getItem returns null and getItemId returns 0, so only getCount and getView use the
 * category list.
 */
package com.app.gtabusiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.activity.LiveTVActivity;
import com.app.gtabusiness.activity.NewsActivity;
import com.app.gtabusiness.pojo.DashboardCategory;
import com.app.gtabusiness.util.ImageHelper;

import java.util.ArrayList;

public class DashboardCategoryAdapter extends BaseAdapter {

    private Context context;
    /**
     * The empty initial list is always replaced by the constructor argument.
     */
    private ArrayList<DashboardCategory> dashboardCategories = new ArrayList<>();

    public DashboardCategoryAdapter(Context context, ArrayList<DashboardCategory> dashboardCategories) {
        this.dashboardCategories = dashboardCategories;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dashboardCategories.size();
    }

    @Override
    public Object getItem(int position) {
        // AdapterView.getItemAtPosition therefore yields null for every cell.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // convertView is ignored, so each call inflates a fresh cell with no leftover state.
        View item = layoutInflater.inflate(R.layout.item_dashboard_category, parent, false);

        final DashboardCategory dashboardCategory = dashboardCategories.get(position);
        // getImage is a drawable resource id, decoded into a full bitmap on each call.
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), dashboardCategory.getImage());
        final String title = dashboardCategory.getText();

        ImageView imageView = item.findViewById(R.id.ivImage);
        // The decoded icon is passed through ImageHelper.getRoundedCornerBitmap before it is
        // shown.
        Bitmap roundedIcon = ImageHelper.getRoundedCornerBitmap(icon, 100);
        imageView.setImageBitmap(roundedIcon);

        TextView tvTitle = item.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL must be non-null, because contains and Uri.parse are called on it.
                String url = dashboardCategory.getUrl();
                // HLS streams open in the live player, with the channel chosen by category text
                if (url.contains("m3u8")) {
                    Intent intent = new Intent(context, LiveTVActivity.class);
                    intent.putExtra("url", dashboardCategory.getUrl());
                    // The text is lowercased and checked for each substring in order, and the
                    // first match wins. For example, "Parvasi_TV Live" becomes "parvasi_tv live",
                    // which gives channel "parvasi". If nothing matches, only the url extra is
                    // sent.
                    if (dashboardCategory.getText().toLowerCase().contains("anhad")) {
                        intent.putExtra("channel", "anhad");
                        intent.putExtra("channelUrl", "https://www.youtube.com/c/ExampleTelevision");
                    } else if (dashboardCategory.getText().toLowerCase().contains("parvasi_tv")) {
                        intent.putExtra("channel", "parvasi");
                        intent.putExtra("channelUrl", "https://www.youtube.com/c/ExampleTelevision");
                    } else if (dashboardCategory.getText().toLowerCase().contains("parvasi_radio")) {
                        intent.putExtra("channel", "radio");
                        intent.putExtra("channelUrl", "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID");
                    }
                    context.startActivity(intent);
                } else if (title.equalsIgnoreCase("Parvasi Punjabi")) {
                    Intent intent = new Intent(context, NewsActivity.class);
                    intent.putExtra("language", "punjabi");
                    context.startActivity(intent);
                } else {
                    // If no installed app handles the URL, startActivity throws
                    // ActivityNotFoundException.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                }
            }
        });

        return item;
    }
}
