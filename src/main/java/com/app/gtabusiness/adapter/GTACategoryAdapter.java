/*
 * Lists category names. Tapping a row starts ServiceActivity with that category's id and name as
 * extras.
 */
package com.app.gtabusiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.activity.ServiceActivity;
import com.app.gtabusiness.pojo.GTACategory;

import java.util.ArrayList;

public class GTACategoryAdapter extends BaseAdapter {

    private ArrayList<GTACategory> gTACategoryList = new ArrayList<>();
    private Context context;

    /**
     * The raw list is unchecked: a non-GTACategory element only fails with ClassCastException when
     * getView reads it.
     */
    public GTACategoryAdapter(Context context, ArrayList gTACategoryList) {
        this.gTACategoryList = gTACategoryList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return gTACategoryList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the category itself, while getItemId returns 0 for every row.
        return gTACategoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // convertView is ignored, so every call inflates a new row.
        View item = layoutInflater.inflate(R.layout.item_gtacategory, parent, false);

        final GTACategory gTACategory = gTACategoryList.get(position);
        String title = gTACategory.getGTACategory();

        TextView tvTitle = item.findViewById(R.id.tvGTACategory);
        tvTitle.setText(title);

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ServiceActivity.class);
                // ServiceActivity receives the "categoryId" and "categoryName" extras.
                intent.putExtra("categoryId", gTACategory.getGTACategoryId());
                intent.putExtra("categoryName", gTACategory.getGTACategory());
                context.startActivity(intent);
            }
        });

        return item;
    }
}
