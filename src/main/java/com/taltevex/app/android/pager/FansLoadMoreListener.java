/*
 * Handles pull-up on the fans list by incrementing the FansPager's page and requesting it;
 * FansCallback steps the page back if that page is empty.
 */
package com.taltevex.app.android.pager;

import android.support.annotation.NonNull;

import com.taltevex.app.android.util.LogUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 上拉加载监听
 */
class FansLoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    final FansPager fansPager;

    FansLoadMoreListener(FansPager fansPager) {
        this.fansPager = fansPager;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtil.log("上拉加载");
        ++fansPager.page;
        fansPager.loadPage();
    }
}
