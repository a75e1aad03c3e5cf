package com.taltevex.app.android.activity;

import android.support.annotation.NonNull;

import com.taltevex.app.android.util.LogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

class RewardLoadMoreListener implements com.scwang.smartrefresh.layout.d.b_2 {

    final RewardActivity activity;

    RewardLoadMoreListener(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull RefreshLayout refreshLayout) {
        LogUtil.log("上拉加载");
        // Moves to the next page. RewardListCallback steps page back if that page comes back
        // empty.
        activity.page += 1;
        activity.loadRewards();
    }
}
