/*
 * Advances the shared page counter of a SearchGoodsPager and requests that page when the user
 * pulls up to load more.
 */
package com.taltevex.app.android.goods;

import android.support.annotation.NonNull;

import com.taltevex.app.android.util.LogUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

class SearchLoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    final SearchGoodsPager searchPager;

    SearchLoadMoreListener(SearchGoodsPager searchPager) {
        this.searchPager = searchPager;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtil.log("上拉加载");
        // Incremented before loading, so the callback is built for the new number, e.g. page 1
        // becomes 2.
        ++searchPager.page;
        //加载下一页
        searchPager.loadGoods(searchPager.page);
    }
}
