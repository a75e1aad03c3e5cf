/*
 * Implements the card layout callback for the detail share screen with an empty body, so a ready
 * card layout triggers no action here.
 */
package com.taltevex.app.android.activity;

import android.widget.RelativeLayout;

import com.taltevex.app.android.adapter.CardPagerAdapter;

class CardClickListener implements CardPagerAdapter.CardLayoutListener {
    private final DetailShareActivity activity;

    CardClickListener(DetailShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutReady(RelativeLayout layout) {
    }
}
