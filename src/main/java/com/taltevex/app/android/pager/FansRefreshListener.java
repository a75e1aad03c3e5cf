/*
 * On pull-to-refresh, resets the FansPager to page 1 and reloads, so FansCallback replaces the
 * list instead of appending to it.
 */
package com.taltevex.app.android.pager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 加载刷新监听
 */
class FansRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    final FansPager fansPager;

    FansRefreshListener(FansPager fansPager) {
        this.fansPager = fansPager;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fansPager.page = 1;
        fansPager.loadPage();
    }
}
