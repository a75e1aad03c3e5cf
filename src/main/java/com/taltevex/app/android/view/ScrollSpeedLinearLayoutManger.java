/*
 * LinearLayoutManager whose smoothScrollToPosition starts its own SmoothScroller. That scroller
 * asks the manager for the scroll direction, and for the time per pixel through updateSpeed and
 * speedFactor.
 */
package com.taltevex.app.android.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * LinearLayoutManager whose smooth scrolls run slowly (SmoothScroller reads speedFactor).
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    private final Context context;
    /** Milliseconds per pixel times density, set by updateSpeed. */
    float speedFactor;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        SmoothScroller scroller = new SmoothScroller(recyclerView.getContext());
        // The target must be set before startSmoothScroll starts the scroller.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    void updateSpeed() {
        // Recomputed on every speed request, using the manager's own context.
        speedFactor = context.getResources().getDisplayMetrics().density * 0.3f;
    }

    /**
     * Smooth scroller whose direction and speed both come from the layout manager. An inner class, so
     * that its outer reference is set before LinearSmoothScroller's constructor asks for the speed.
     */
    class SmoothScroller extends LinearSmoothScroller {
        SmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Uses LinearLayoutManager's vector, which points toward the target along the list's
            // orientation.
            return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            ScrollSpeedLinearLayoutManger.this.updateSpeed();
            // Density cancels out. At density 3, speedFactor is 0.9, and 0.9 / 3 gives 0.3 ms per
            // pixel, so 1000 px take about 300 ms whenever the two density values agree.
            return ScrollSpeedLinearLayoutManger.this.speedFactor / displayMetrics.density;
        }
    }
}
