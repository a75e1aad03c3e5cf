/*
 * Receives the preset URL list for GoodsWebActivity, stores it in presetUrls, logs each entry and
 * then loads the page. When type is 1, it also fetches coupon info right away if the newest
 * history URL matches a preset.
 */
package com.taltevex.app.android.activity;

import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.bean.SuperUrlBean;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

import java.util.Iterator;

class GoodsWebCallback implements ResultCallback {

    final GoodsWebActivity activity;

    GoodsWebCallback(GoodsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.log(result);
        // superUrl keeps the whole parsed response, and getData() must be non-null for the next
        // line.
        this.activity.superUrl = new Gson().fromJson(result, SuperUrlBean.class);
        // presetUrls is replaced as a whole, and loadPage runs only after the new list is in
        // place.
        this.activity.presetUrls = this.activity.superUrl.getData().getUrl_list();
        Iterator iterator = this.activity.presetUrls.iterator();
        while (iterator.hasNext()) {
            LogUtil.log(((String) iterator.next()) + "====shouldOverrideUrlLoading====");
        }
        this.activity.loadPage();
        if (this.activity.type == 1) {
            // Reads the newest history entry. With type 1, urlHistory must be non-empty or get(-1)
            // throws.
            String url = this.activity.urlHistory.get(this.activity.urlHistory.size() - 1);
            LogUtil.log("eq   " + url);
            if (this.activity.containsAny(url, this.activity.presetUrls)) {
                this.activity.fetchCouponInfo();
            }
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(String result) {
    }
}
