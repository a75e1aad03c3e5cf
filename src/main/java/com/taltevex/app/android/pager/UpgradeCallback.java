/*
 * Reacts to a member upgrade request. On success it shows a toast from the pager's context and
 * requests the pager's current page again; completion and errors do nothing.
 */
package com.taltevex.app.android.pager;

import android.widget.Toast;

import com.taltevex.app.android.tools.ResultCallback;

/**
 * 升级的请求回调
 */
class UpgradeCallback implements ResultCallback {

    final FansPager pager;

    UpgradeCallback(FansPager pager) {
        this.pager = pager;
    }

    @Override
    public void onSuccess(String result) {
        //升级成功
        Toast.makeText(pager.context, "升级成功!", Toast.LENGTH_LONG).show();
        //更新列表
        pager.loadPage();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String error) {
    }
}
