/*
 * Pull-to-refresh for BrandFragment: setting page to 1 before loadBrands makes BrandListCallback
 * replace the brand list instead of appending to it.
 */
package com.taltevex.app.android.fragment.main;

class BrandRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    final BrandFragment fragment;

    BrandRefreshListener(BrandFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        fragment.page = 1;
        fragment.loadBrands();
    }
}
