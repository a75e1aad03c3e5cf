/*
 * RecyclerView that, once startScroll is called, posts a task that moves one item forward on each
 * tick and reschedules itself. Detaching the view cancels the task.
 */
package com.taltevex.app.android.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Ticker list: once started, it smooth-scrolls to the next item every two seconds until it is
 * detached. The speed comes from the layout manager (ScrollSpeedLinearLayoutManger).
 */
public class AutoPollRecyclerView extends RecyclerView {

    private static final long INTERVAL = 2000;
    private int position;

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // position only grows: the first tick goes to item 1, the next to item 2, and so on.
            // Only startScroll resets it.
            smoothScrollToPosition(++position);
            postDelayed(this, INTERVAL);
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void startScroll() {
        // Removing the pending task first keeps a repeated call from running two loops at once.
        removeCallbacks(pollTask);
        position = 0;
        postDelayed(pollTask, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop. Reattaching does not restart it, so startScroll must be called again.
        removeCallbacks(pollTask);
    }
}
