/*
 * Pull-down handler for ShowPager. It sets page back to 1 and reloads, so ShowDataCallback
 * replaces the list instead of appending to it.
 */
package com.taltevex.app.android.dayitem;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class ShowRefreshListener implements OnRefreshListener {
    final ShowPager pager;

    ShowRefreshListener(ShowPager pager) {
        this.pager = pager;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pager.page = 1;
        pager.loadShows();
    }
}
