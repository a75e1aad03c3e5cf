/*
 * Handles the back key inside GoodsWebActivity's web page, stepping back through urlHistory one
 * page per press. It keeps that list and the stored web URLs in step. Each step back also decides
 * which coupon and commission panels show for the page it returns to.
 */
package com.taltevex.app.android.activity;

import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.taltevex.app.android.util.DaoHelper;
import com.taltevex.app.android.util.SpUtils;

class GoodsWebKeyListener implements View.OnKeyListener {

    final GoodsWebActivity activity;

    GoodsWebKeyListener(GoodsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Any key other than back, or back with empty history, clears is_goods_web and returns
        // false so the event continues. Otherwise the down event is only consumed and the up
        // event acts, so one press goes back one page.
        if (keyCode != KeyEvent.KEYCODE_BACK || this.activity.urlHistory.size() <= 0) {
            SpUtils.put(this.activity.context, "is_goods_web", false);
            return false;
        }
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return true;
        }
        // When stopped is set, the press only clears the flag and goes nowhere.
        if (this.activity.stopped) {
            this.activity.stopped = false;
        } else if (this.activity.urlHistory.size() == 1) {
            this.activity.urlHistory.clear();
            DaoHelper.clearWebUrls();
            this.activity.webView.loadUrl(this.activity.url);
            this.activity.hintView.setVisibility(View.GONE);
            this.activity.couponUrlsLayout.setVisibility(View.GONE);
            this.activity.commissionLayout.setVisibility(View.GONE);
            this.activity.noCommissionLayout.setVisibility(View.GONE);
        } else {
            // Example: history [a, b, c] loads b and deletes c from storage and from the list,
            // leaving [a, b].
            String before = this.activity.urlHistory.get(this.activity.urlHistory.size() - 2);
            this.activity.webView.loadUrl(before);
            Uri uri = Uri.parse(before);
            String before_id = uri.getQueryParameter("id");
            DaoHelper.deleteWebUrl(this.activity.urlHistory.get(this.activity.urlHistory.size() - 1));
            this.activity.urlHistory.remove(this.activity.urlHistory.size() - 1);
            Log.e("test", "onKey: " + before);
            // A page matching a preset URL becomes sourceUrl and shows the hint and coupon panels.
            // Every other page, item-detail pages included, hides all four panels.
            if (this.activity.containsAny(before, this.activity.presetUrls)) {
                this.activity.sourceUrl = before;
                Log.e("test", "加载中" + before);
                this.activity.hintView.setVisibility(View.VISIBLE);
                this.activity.couponUrlsLayout.setVisibility(View.VISIBLE);
            } else if (before.indexOf("itemDetail") != -1) {
                this.activity.hintView.setVisibility(View.GONE);
                this.activity.couponUrlsLayout.setVisibility(View.GONE);
                this.activity.commissionLayout.setVisibility(View.GONE);
                this.activity.noCommissionLayout.setVisibility(View.GONE);
            } else {
                this.activity.hintView.setVisibility(View.GONE);
                this.activity.couponUrlsLayout.setVisibility(View.GONE);
                this.activity.commissionLayout.setVisibility(View.GONE);
                this.activity.noCommissionLayout.setVisibility(View.GONE);
            }
        }
        return true;
    }
}
