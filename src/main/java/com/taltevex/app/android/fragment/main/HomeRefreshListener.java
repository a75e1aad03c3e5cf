package com.taltevex.app.android.fragment.main;

class HomeRefreshListener implements com.scwang.smartrefresh.layout.d.d {

    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a_(com.scwang.smartrefresh.layout.a.l refreshLayout) {
        // Pull-to-refresh reloads every home section through loadAll, not only the goods.
        fragment.loadAll();
    }
}
