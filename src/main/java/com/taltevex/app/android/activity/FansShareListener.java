/*
 * Receives share events from the Umeng share library for FansActivity. Each of the four callbacks
 * has an empty body, so start, result, error and cancel lead to no action.
 */
package com.taltevex.app.android.activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class FansShareListener implements UMShareListener {
    final FansActivity activity;

    FansShareListener(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {

    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }
}
