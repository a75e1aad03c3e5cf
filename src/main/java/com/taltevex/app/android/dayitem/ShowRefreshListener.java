package com.taltevex.app.android.dayitem;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.d;

/**
 * Pull-down handler. It resets the page to 1 so the next result replaces the list.
 */
class ShowRefreshListener implements d {
    final ShowPager pager;

    ShowRefreshListener(ShowPager pager) {
        this.pager = pager;
    }

    @Override
    public void a_(l refreshLayout) {
        pager.page = 1;
        pager.loadShows();
    }
}
