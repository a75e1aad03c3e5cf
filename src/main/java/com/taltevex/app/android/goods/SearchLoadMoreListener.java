package com.taltevex.app.android.goods;

import android.support.annotation.NonNull;

import com.taltevex.app.android.util.LogUtil;
import com.scwang.smartrefresh.layout.a.l;

class SearchLoadMoreListener implements com.scwang.smartrefresh.layout.d.b_2 {
    final SearchGoodsPager searchPager;

    SearchLoadMoreListener(SearchGoodsPager searchPager) {
        this.searchPager = searchPager;
    }

    @Override
    public void a(@NonNull l refreshLayout) {
        LogUtil.log("上拉加载");
        // Empty results never step the page back, so repeated pulls past the end keep raising it.
        ++searchPager.page;
        //加载下一页
        searchPager.loadGoods(searchPager.page);
    }
}
