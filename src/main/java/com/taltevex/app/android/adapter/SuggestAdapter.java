/*
 * Backs a ListView of suggestion rows: update copies the strings into its own list, stores the
 * keyword and calls notifyDataSetChanged, and getView colours the keyword in each row of the
 * platform's simple_list_item_1 layout, reusing convertView when given.
 */
package com.taltevex.app.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Search suggestions for a ListView; the typed keyword is shown in red inside each suggestion.
 */
public class SuggestAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Elements are copied in by addAll, so later changes to a caller's list do not reach the rows;
     * getItems returns this live list.
     */
    private final List<String> items = new ArrayList<>();
    private String keyword;

    public SuggestAdapter(Context context, List<String> items, String keyword) {
        this.context = context;
        update(items, keyword);
    }

    public List<String> getItems() {
        return items;
    }

    public void update(List<String> items, String keyword) {
        this.items.clear();
        this.items.addAll(items);
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    public void clear() {
        // Unlike update, this does not call notifyDataSetChanged.
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        String item = items.get(position);
        SpannableString text = new SpannableString(item);
        // Only the first, case-sensitive match is coloured, and an empty or null keyword colours
        // nothing. Example: item "red shoes" with keyword "shoe" gives start 4 and a span over 4
        // to 8.
        int start = TextUtils.isEmpty(keyword) ? -1 : item.indexOf(keyword);
        if (start >= 0) {
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#ff1b3c")), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(text);
        return convertView;
    }
}
