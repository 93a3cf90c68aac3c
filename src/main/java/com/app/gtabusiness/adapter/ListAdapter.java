/*
 * Shows a list of strings that can be narrowed by a case-insensitive substring search through
 * getFilter. Tapping a row hands its string to OnSelectListener. mStringFilterList keeps the full
 * list passed to the constructor. mData holds the rows on screen and is replaced by publishResults
 * after each filter run. The filter object is created on first use and reused after that.
 */
package com.app.gtabusiness.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.gtabusiness.R;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends BaseAdapter implements Filterable {

    /**
     * The rows currently shown; filtering replaces this reference.
     */
    private List<String> mData;
    /**
     * The full source list, read by every filter run and never changed by it.
     */
    private List<String> mStringFilterList;
    private ValueFilter valueFilter;
    private OnSelectListener onSelectListener;

    private EditText etSearch;

    public ListAdapter(List<String> mData, OnSelectListener onSelectListener) {
        this.mData = mData;
        // At first both fields point to the same list, so every string is shown.
        mStringFilterList = mData;
        this.onSelectListener = onSelectListener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, whatever convertView holds.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        TextView stringName = convertView.findViewById(R.id.stringName);
        stringName.setText(mData.get(position));
        LinearLayout linearLayout = convertView.findViewById(R.id.linearLayout);
        // The selected string is read from the shown list, so after filtering it matches the row's
        // text.
        linearLayout.setOnClickListener(view -> onSelectListener.onSelect(mData.get(position)));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Created lazily so that every call returns the same filter instance.
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // An empty query returns the full list, so clearing the query shows every row again.
            if (constraint.toString().length() == 0) {
                results.count = mStringFilterList.size();
                results.values = mStringFilterList;
                return results;
            } else {
                if (constraint != null && constraint.length() > 0) {
                    List<String> filterList = new ArrayList<>();
                    for (int i = 0; i < mStringFilterList.size(); i++) {
                        // Both sides are upper-cased, so "tor" matches "Toronto" because "TORONTO"
                        // contains "TOR". Matches keep their original order.
                        if ((mStringFilterList.get(i).toUpperCase()).contains(constraint.toString().toUpperCase())) {
                            filterList.add(mStringFilterList.get(i));
                        }
                    }
                    results.count = filterList.size();
                    results.values = filterList;
                } else {
                    results.count = mStringFilterList.size();
                    results.values = mStringFilterList;
                }
                return results;
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Null values become an empty list, so getCount and getView never see null.
            mData = (List<String>) results.values;
            if (mData == null) {
                mData = new ArrayList<>();
            }
            // Makes the list view call getCount and getView again for the new rows.
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the text of the row the user tapped.
     */
    public interface OnSelectListener{
        void onSelect(String s);
    }
}
