/*
 * Relays each ViewPager scroll, selection and scroll-state event from MessageActivity's pager
 * unchanged to its magicIndicator, keeping the message tabs' indicator in step with swipes.
 */
package com.taltevex.app.android.activity;

import android.support.v4.view.ViewPager;

class MessagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    /**
     * magicIndicator is read on every event, so it must be set before the pager fires any.
     */
    final MessageActivity activity;

    MessagePageChangeListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.activity.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.magicIndicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.activity.magicIndicator.onPageScrollStateChanged(state);
    }
}
