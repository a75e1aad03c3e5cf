/*
 * Fades HomeFragment's bannerBg as the list scrolls, based on how far item 0 has moved above the
 * top.
 */
package com.taltevex.app.android.fragment.main;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

class HomeScrollListener extends RecyclerView.OnScrollListener {

    final HomeFragment fragment;
    final GridLayoutManager manager;

    HomeScrollListener(HomeFragment fragment, GridLayoutManager manager) {
        this.fragment = fragment;
        this.manager = manager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (manager.findViewByPosition(0) != null) {
            // Alpha is the scrolled-off distance over 300: a top of -150 gives 0.5, and 300 or
            // more caps at 1, which hides bannerBg. When item 0 is off screen, the alpha is left
            // as it was.
            float alpha = (float) -manager.findViewByPosition(0).getTop() / 300;
            alpha = alpha > 1 ? 1 : alpha;
            fragment.bannerBg.setAlpha(1 - alpha);
        }
    }
}
