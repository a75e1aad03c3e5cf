/*
 * On pull-down, sets RewardActivity's page back to 1 and reloads, so RewardListCallback replaces
 * the rows with a new adapter instead of appending.
 */
package com.taltevex.app.android.activity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class RewardRefreshListener implements OnRefreshListener {

    final RewardActivity activity;

    RewardRefreshListener(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.page = 1;
        activity.loadRewards();
    }
}
