/*
 * On pull-up, advances the activity's page counter and loads that page, which ObtainListCallback
 * then appends. Starting from page 1, the first pull asks for page 2.
 */
package com.taltevex.app.android.activity;

import android.support.annotation.NonNull;

import com.taltevex.app.android.util.LogUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

class ObtainListLoadMoreListener implements OnLoadMoreListener{
    final ObtainListActivity activity;

    ObtainListLoadMoreListener(ObtainListActivity activity){
        this.activity=activity;
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtil.log("上拉加载");
        activity.page++;
        activity.loadPage(activity.page);
    }
}
