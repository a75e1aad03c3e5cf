/*
 * Forwards ViewPager scroll, selection and state events to ShowFragment's magicIndicator so the
 * title strip tracks swipes. On selection it also stores the page in selectedIndex.
 * ShowTitleClickListener writes the same field on title taps, so it holds the last page chosen by
 * either path.
 */
package com.taltevex.app.android.fragment.main;

import android.support.v4.view.ViewPager;

import com.taltevex.app.android.util.LogUtil;

class ShowPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ShowFragment fragment;
    ShowPageChangeListener(ShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        fragment.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        fragment.magicIndicator.onPageSelected(position);
        fragment.selectedIndex = position;
        LogUtil.log("1page_index   " + fragment.selectedIndex);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        fragment.magicIndicator.onPageScrollStateChanged(state);
    }
}
