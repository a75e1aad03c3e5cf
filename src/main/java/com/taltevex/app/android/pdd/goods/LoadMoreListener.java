/*
 * Requests the next page of goods whenever the refresh layout asks for more.
 */
package com.taltevex.app.android.pdd.goods;

import android.support.annotation.NonNull;

import com.taltevex.app.android.util.LogUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    final GoodsPagerView owner;

    LoadMoreListener(GoodsPagerView goodsPagerView) {
        this.owner = goodsPagerView;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtil.log("上拉加载");
        // Pre-increment raises the shared counter before the request, so after page 1 the first
        // pull asks for page 2.
        owner.loadPage(++owner.page);
    }
}
