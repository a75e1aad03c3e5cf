/*
 * Restarts a search from page 1 on pull-to-refresh, so the page 1 callback replaces the list
 * rather than appending to it.
 */
package com.taltevex.app.android.goods;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

class SearchRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    final SearchGoodsPager searchPager;

    SearchRefreshListener(SearchGoodsPager searchPager) {
        this.searchPager = searchPager;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        searchPager.page = 1;
        searchPager.loadGoods(searchPager.page);
    }
}
