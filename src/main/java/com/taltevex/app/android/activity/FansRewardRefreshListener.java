/*
 * Pull-to-refresh handler for the reward list. Each refresh gesture asks FansRewardActivity to
 * load the reward data again through loadRewardData.
 */
package com.taltevex.app.android.activity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class FansRewardRefreshListener implements OnRefreshListener {
    final FansRewardActivity activity;

    FansRewardRefreshListener(FansRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        activity.loadRewardData();
    }
}
