/*
 * Makes the back key step back through the coupon page's web history before the activity handles
 * it.
 */
package com.taltevex.app.android.activity;

import android.view.KeyEvent;
import android.view.View;

class CouponKeyListener implements View.OnKeyListener {
    private final CouponActivity activity;

    CouponKeyListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && activity.webView.canGoBack()) {
            activity.webView.goBack();
            return true;
        }
        // Returning false when there is no history lets the default back handling run.
        return false;
    }
}
