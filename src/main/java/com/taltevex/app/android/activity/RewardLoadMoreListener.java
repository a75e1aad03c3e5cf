package com.taltevex.app.android.activity;

import android.support.annotation.NonNull;

import com.taltevex.app.android.util.LogUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

class RewardLoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    final RewardActivity activity;

    RewardLoadMoreListener(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtil.log("上拉加载");
        // Moves to the next page. RewardListCallback steps page back if that page comes back
        // empty or fails.
        activity.page += 1;
        activity.loadRewards();
    }
}
