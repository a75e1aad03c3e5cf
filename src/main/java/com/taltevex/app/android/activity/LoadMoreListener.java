/*
 * On pull-up, advances the page counter of the tab now shown in RedPacketInfoActivity and asks
 * loadDetails for that page. Tab 0 uses activatedPage with type 1, and the other tab uses
 * pendingPage with type 0.
 */
package com.taltevex.app.android.activity;

import android.support.annotation.NonNull;

import com.taltevex.app.android.util.LogUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

class LoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    final RedPacketInfoActivity activity;

    LoadMoreListener(RedPacketInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtil.log("上拉加载");
        if (activity.selectedTab == 0) {// 激活金额
            // RedPacketDetailCallback steps this back if the response carries no data.
            activity.activatedPage += 1;
            activity.loadDetails(1, activity.activatedPage, true);
        } else {
            activity.pendingPage += 1;
            activity.loadDetails(0, activity.pendingPage, true);
        }
    }
}
