/*
 * Pull-to-refresh for HomeFragment: it calls loadAll and, unlike BrandRefreshListener, does not
 * set page itself.
 */
package com.taltevex.app.android.fragment.main;

class HomeRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        fragment.loadAll();
    }
}
