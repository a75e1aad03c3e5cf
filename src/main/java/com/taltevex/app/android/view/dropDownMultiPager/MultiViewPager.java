/*
 * Configures a ViewPager in its constructor so that neighbouring pages stay visible past the
 * padded edges and remain laid out while off-centre.
 */
package com.taltevex.app.android.view.dropDownMultiPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that leaves a strip on each side free, so the neighbouring pages show beside the
 * current one.
 */
public class MultiViewPager extends ViewPager {

    public MultiViewPager(Context context) {
        this(context, null);
    }

    public MultiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 40 dp to pixels; at density 2 this gives 80 px of padding on each side and a 20
        // px gap between pages.
        int side = (int) (40 * context.getResources().getDisplayMetrics().density);
        setPadding(side, 0, side, 0);
        setClipToPadding(false);
        setPageMargin(side / 4);
        // Keeps two pages on each side attached, so the pages shown in the padding are already
        // laid out when they come into view.
        setOffscreenPageLimit(2);
    }
}
