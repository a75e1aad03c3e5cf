/*
 * Selects the ViewPager page matching the tapped tab's index, which was captured when
 * MessageTabAdapter built the title.
 */
package com.taltevex.app.android.activity;

import android.view.View;

class MessageTabClickListener implements View.OnClickListener {

    final MessageTabAdapter adapter;
    final int index;

    MessageTabClickListener(MessageTabAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        this.adapter.activity.viewPager.setCurrentItem(this.index);
    }
}
