package com.taltevex.app.android.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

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
        SmoothScroller scroller = new SmoothScroller(this, recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    void updateSpeed() {
        speedFactor = context.getResources().getDisplayMetrics().density * 0.3f;
    }
}
