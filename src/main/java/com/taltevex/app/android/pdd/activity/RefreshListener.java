/*
 * Turns a pull-to-refresh into a full reload by calling PDDMainActivity.initViews, which starts
 * again from page one; the spinner stops when GoodsLoadCallback calls finishLoading.
 */
package com.taltevex.app.android.pdd.activity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
    final PDDMainActivity activity;

    RefreshListener(PDDMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        activity.initViews();
    }
}
