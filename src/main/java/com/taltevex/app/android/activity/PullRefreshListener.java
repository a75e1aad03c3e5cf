/*
 * On pull-down, resets the page counter of the tab now shown to 1 and reloads it through
 * loadDetails. Tab 0 reloads type 1 via activatedPage and the other tab reloads type 0 via
 * pendingPage, so the callback replaces the list.
 */
package com.taltevex.app.android.activity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class PullRefreshListener implements OnRefreshListener {

    final RedPacketInfoActivity activity;

    PullRefreshListener(RedPacketInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (activity.selectedTab == 0) {// 激活金额
            activity.activatedPage = 1;
            activity.loadDetails(1, activity.activatedPage, true);
        } else {
            activity.pendingPage = 1;
            activity.loadDetails(0, activity.pendingPage, true);
        }
    }
}
