package com.taltevex.app.android.pdd.activity;

import android.support.annotation.NonNull;

import com.taltevex.app.android.util.LogUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Advances pageNum and loads the next goods page, which GoodsLoadCallback appends.
 */
class LoadMoreListener implements OnLoadMoreListener {
    final PDDMainActivity activity;

    LoadMoreListener(PDDMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        LogUtil.log("上拉加载");
        // Incremented before the request. An empty response leaves it advanced, so the next pull
        // asks for the page after it; GoodsLoadCallback steps it back after a failed one.
        activity.pageNum++;
        activity.loadGoods();
    }
}
