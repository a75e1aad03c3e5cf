/*
 * Responds to a pull-up on the category goods grid by loading the page after the last one asked
 * for.
 */
package com.taltevex.app.android.goods;

import android.support.annotation.NonNull;

import com.taltevex.app.android.util.LogUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Pull-up handler. It advances the shared page counter first and then requests that page.
 */
class CategoryGoodsLoadMoreListener implements OnLoadMoreListener {
    final CategoryGoodsPager pager;

    CategoryGoodsLoadMoreListener(CategoryGoodsPager pager) {
        this.pager = pager;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtil.log("上拉加载");
        // The counter is never stepped back here, so each pull-up asks for a new page number even
        // if the previous one came back empty.
        pager.page++;
        pager.loadGoods(pager.page);
    }
}
