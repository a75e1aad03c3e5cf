package com.taltevex.app.android.fragment.main;

import android.support.annotation.NonNull;

import com.taltevex.app.android.util.LogUtil;

class BrandLoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    final BrandFragment fragment;

    BrandLoadMoreListener(BrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        LogUtil.log("上拉加载");
        // The page is advanced before loading. BrandListCallback steps it back if that page comes
        // back empty or the request fails.
        fragment.page++;
        fragment.loadBrands();
    }
}
