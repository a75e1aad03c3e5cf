package com.taltevex.app.android.goods;

import com.scwang.smartrefresh.layout.a.l;

class SearchRefreshListener implements com.scwang.smartrefresh.layout.d.d {
    final SearchGoodsPager searchPager;

    SearchRefreshListener(SearchGoodsPager searchPager) {
        this.searchPager = searchPager;
    }

    @Override
    public void a_(l refreshLayout) {
        // Page 1 makes the callbacks replace the list and rebuild the adapter.
        searchPager.page = 1;
        searchPager.loadGoods(searchPager.page);
    }
}
