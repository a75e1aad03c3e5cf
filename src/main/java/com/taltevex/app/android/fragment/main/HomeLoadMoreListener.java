package com.taltevex.app.android.fragment.main;

import android.support.annotation.NonNull;

import com.taltevex.app.android.util.LogUtil;

class HomeLoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    final HomeFragment fragment;

    HomeLoadMoreListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        LogUtil.log("上拉加载");
        // HomeGoodsCallback steps the page back only for a failed request, so an empty page still
        // leaves it advanced.
        fragment.page++;
        fragment.loadGoods(fragment.page);
    }
}
