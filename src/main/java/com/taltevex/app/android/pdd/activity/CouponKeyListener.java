/*
 * Makes the back key step back through the coupon WebView's history before the page itself closes.
 */
package com.taltevex.app.android.pdd.activity;

import android.view.KeyEvent;
import android.view.View;

class CouponKeyListener implements View.OnKeyListener {
    final PddCouponActivity activity;

    CouponKeyListener(PddCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (activity.webView.canGoBack()) {
                activity.webView.goBack();
                return true;
            }
        }
        // Returning false leaves the key unhandled, so the activity's own back handling runs once
        // there is no earlier page to return to.
        return false;
    }
}
