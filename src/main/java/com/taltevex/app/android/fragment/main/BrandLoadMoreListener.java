package com.taltevex.app.android.fragment.main;

import android.support.annotation.NonNull;

import com.taltevex.app.android.util.LogUtil;

class BrandLoadMoreListener implements com.scwang.smartrefresh.layout.d.b_2 {

    final BrandFragment fragment;

    BrandLoadMoreListener(BrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.l refreshLayout) {
        LogUtil.log("上拉加载");
        // The page is advanced before loading. BrandListCallback steps it back if that page comes
        // back empty.
        fragment.page++;
        fragment.loadBrands();
    }
}
