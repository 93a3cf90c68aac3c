/*
 * Supplies a BaseAdapter of newspaper dashboard tiles, each showing only a drawable taken from its
 * NewspaperCategory. A tap is routed by the category's name string: two names open a web page in
 * an outside viewer, and two open NewsActivity for a language. Two more open GalleryActivity for a
 * named gallery, and "contest" opens ContestActivity only when ApplicationUtil holds a user.
 */
package com.app.gtabusiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.app.gtabusiness.R;
import com.app.gtabusiness.activity.ContestActivity;
import com.app.gtabusiness.activity.GalleryActivity;
import com.app.gtabusiness.activity.NewsActivity;
import com.app.gtabusiness.pojo.NewspaperCategory;
import com.app.gtabusiness.util.ApplicationUtil;

import java.util.ArrayList;

public class NewspaperCategoryAdapter extends BaseAdapter {

    /**
     * This initial empty list is replaced by the constructor's argument, which is kept by
     * reference.
     */
    private ArrayList<NewspaperCategory> newspaperCategories = new ArrayList<>();
    private Context context;

    public NewspaperCategoryAdapter(Context context, ArrayList<NewspaperCategory> newspaperCategories) {
        this.newspaperCategories = newspaperCategories;
        this.context = context;
    }

    @Override
    public int getCount() {
        return newspaperCategories.size();
    }

    /**
     * getItem always returns null and getItemId always returns 0, so callers can identify a tile
     * only by its position.
     */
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

        // convertView is not reused. Every call inflates a fresh row, so nothing from an earlier
        // row carries over.
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.item_newspaper_dashboard_category, parent, false);

        final NewspaperCategory newspaperCategory = newspaperCategories.get(position);

        ImageView ivImage = view.findViewById(R.id.ivImage);
        // getImage must yield a drawable resource id.
        ivImage.setImageResource(newspaperCategory.getImage());

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Matching is exact and case-sensitive, because a Java String switch uses equals.
                // A null name would throw when the tile is tapped.
                switch (newspaperCategory.getName()) {
                    case "toronto": {
                        // ACTION_VIEW with a web Uri hands the page to whatever app handles such
                        // links. The two web cases differ only in the cat query value.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://newspaper.example/?cat=79"));
                        context.startActivity(browserIntent);
                        break;
                    }
                    case "vencover": {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://newspaper.example/?cat=80"));
                        context.startActivity(browserIntent);
                        break;
                    }
                    case "english": {
                        // The language goes to NewsActivity under the "language" extra, the same
                        // key the news adapters forward to the detail screen.
                        Intent intent = new Intent(context, NewsActivity.class);
                        intent.putExtra("language", "english");
                        context.startActivity(intent);
                        break;
                    }
                    case "punjabi": {
                        Intent intent = new Intent(context, NewsActivity.class);
                        intent.putExtra("language", "punjabi");
                        context.startActivity(intent);
                        break;
                    }
                    case "gallery_piffa": {
                        Intent intent = new Intent(context, GalleryActivity.class);
                        intent.putExtra("gallery", "piffa");
                        context.startActivity(intent);
                        break;
                    }
                    case "gallery_awards": {
                        Intent intent = new Intent(context, GalleryActivity.class);
                        intent.putExtra("gallery", "awards");
                        context.startActivity(intent);
                        break;
                    }
                    case "contest": {
                        // A null user means nobody is signed in. In that case a short toast is
                        // shown and no screen opens.
                        if (ApplicationUtil.getUser() != null) {
                            Intent intent = new Intent(context, ContestActivity.class);
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "Please login to participate in Contest", Toast.LENGTH_SHORT).show();
                        }

                        break;
                    }
                    // A name matching no case leaves the tap with no effect.
                    default:
                        break;
                }
            }
        });

        return view;
    }
}
