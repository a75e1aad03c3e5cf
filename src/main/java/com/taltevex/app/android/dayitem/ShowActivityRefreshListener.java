/*
 * Pull-down handler for ShowActivityPager. It sets the shared page back to 1 before loading, so
 * the reload asks for the first page again.
 */
package com.taltevex.app.android.dayitem;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class ShowActivityRefreshListener implements OnRefreshListener {
    final ShowActivityPager pager;

    ShowActivityRefreshListener(ShowActivityPager pager) {
        this.pager = pager;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pager.page = 1;
        pager.loadShows();
    }
}
