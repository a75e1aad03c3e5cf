/*
 * Counts down HighCommissionActivity.loadedCount and calls its blurPageBackground once the count
 * is used up. For example, a count of 2 drops to 1 on the first run and nothing happens; it drops
 * to 0 on the second run and the blur starts.
 */
package com.taltevex.app.android.activity;

import com.taltevex.app.android.util.LogUtil;

class BlurBackgroundTask implements Runnable {
    final HighCommissionActivity activity;

    BlurBackgroundTask(HighCommissionActivity highCommissionActivity) {
        this.activity = highCommissionActivity;
    }

    @Override
    public void run() {
        // Each run lowers loadedCount. blurPageBackground runs once it reaches 0, and again on every
        // later run.
        this.activity.loadedCount--;
        if (this.activity.loadedCount <= 0) {
            LogUtil.log("走了runnable");
            this.activity.blurPageBackground();
        }
    }
}
