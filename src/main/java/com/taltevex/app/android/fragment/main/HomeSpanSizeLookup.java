/*
 * Gives item 0 span 2 and every other item span 1, the full-width first item that
 * HomeItemDecoration's odd/even spacing assumes.
 */
package com.taltevex.app.android.fragment.main;

import android.support.v7.widget.GridLayoutManager;

class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final HomeFragment fragment;

    HomeSpanSizeLookup(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        if (position != 0) {
            return 1;
        }
        return 2;
    }
}
