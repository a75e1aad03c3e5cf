/*
 * Click handler for one ShowFragment title: it switches the ViewPager to the stored position and
 * records that position in selectedIndex, the field ShowPageChangeListener also updates on swipes.
 */
package com.taltevex.app.android.fragment.main;

import android.view.View;

import com.taltevex.app.android.util.LogUtil;

class ShowTitleClickListener implements View.OnClickListener {
    final ShowTitleAdapter adapter;
    final int position;
    ShowTitleClickListener(ShowTitleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        adapter.fragment.viewPager.setCurrentItem(position);
        adapter.fragment.selectedIndex = position;
        LogUtil.log("page_index   " + adapter.fragment.selectedIndex);
    }
}
