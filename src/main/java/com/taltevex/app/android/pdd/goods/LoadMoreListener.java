package com.taltevex.app.android.pdd.goods;

import android.support.annotation.NonNull;

import com.taltevex.app.android.util.LogUtil;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.b_2;

class LoadMoreListener implements b_2 {
    final GoodsPagerView owner;

    LoadMoreListener(GoodsPagerView goodsPagerView) {
        this.owner = goodsPagerView;
    }

    @Override
    public void a(@NonNull l refreshLayout) {
        LogUtil.log("上拉加载");
        // The page is incremented before the request, so the first call after page 1 fetches page
        // 2.
        owner.loadPage(++owner.page);
    }
}
