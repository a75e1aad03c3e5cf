package com.taltevex.app.android.fragment.main;

class BrandRefreshListener implements com.scwang.smartrefresh.layout.d.d {

    final BrandFragment fragment;

    BrandRefreshListener(BrandFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void a_(com.scwang.smartrefresh.layout.a.l refreshLayout) {
        // Page 1 makes BrandListCallback replace the brand list instead of appending to it.
        fragment.page = 1;
        fragment.loadBrands();
    }
}
