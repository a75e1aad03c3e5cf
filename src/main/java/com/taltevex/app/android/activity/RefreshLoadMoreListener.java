/*
 * Loads the next goods page for HighCommissionActivity when the user pulls up at the end of the
 * list.
 */
package com.taltevex.app.android.activity;

import android.support.annotation.NonNull;

import com.taltevex.app.android.util.LogUtil;

class RefreshLoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    final HighCommissionActivity activity;

    RefreshLoadMoreListener(HighCommissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refresh) {
        LogUtil.log("上拉加载");
        // page advances before the request, so with page at 1 the first pull asks loadGoods for
        // page 2.
        this.activity.page += 1;
        this.activity.loadGoods(this.activity.page);
    }
}
