/*
 * Loads the poster for whichever carousel page becomes selected, reading the URL list that the
 * invite callback stored on the activity.
 */
package com.taltevex.app.android.activity;

import android.support.v4.view.ViewPager;

import com.taltevex.app.android.util.LogUtil;

class InvitePageListener implements ViewPager.OnPageChangeListener {
    private final InviteDataCallback parent;

    InvitePageListener(InviteDataCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPix) {
    }

    /**
     * The position indexes imageList directly; this holds because each poster added exactly one
     * card, in the same order.
     */
    @Override
    public void onPageSelected(int position) {
        //被选中的图片
        LogUtil.log("position" + position);
        //加载图片
        parent.activity.loadImage(parent.activity.imageList.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
