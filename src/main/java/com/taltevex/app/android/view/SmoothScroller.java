package com.taltevex.app.android.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

/**
 * Smooth scroller whose direction and speed both come from the layout manager.
 */
class SmoothScroller extends LinearSmoothScroller {
    final ScrollSpeedLinearLayoutManger layoutManager;

    SmoothScroller(ScrollSpeedLinearLayoutManger manager, Context context) {
        super(context);
        this.layoutManager = manager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return this.layoutManager.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        this.layoutManager.updateSpeed();
        return this.layoutManager.speedFactor / displayMetrics.density;
    }
}
