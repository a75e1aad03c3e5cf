/*
 * Resets HighCommissionActivity's paging when the user pulls down to refresh.
 */
package com.taltevex.app.android.activity;

class RefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    final HighCommissionActivity activity;

    RefreshListener(HighCommissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Pull-to-refresh rebuilds the whole screen through initViews, from page 1.
        this.activity.page = 1;
        // page is reset before initViews runs, because later load-more pulls count on from this
        // value.
        this.activity.initViews();
    }
}
