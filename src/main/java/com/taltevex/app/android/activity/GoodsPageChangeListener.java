/*
 * Page change listener for GoodsParticularsActivity. All three callbacks have empty bodies, so
 * scrolling or selecting a page leads to no action.
 */
package com.taltevex.app.android.activity;

import android.support.v4.view.ViewPager;

class GoodsPageChangeListener implements ViewPager.OnPageChangeListener {
    final GoodsParticularsActivity activity;

    GoodsPageChangeListener(GoodsParticularsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
