package com.taltevex.app.android.dayitem;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.d;

/**
 * Pull-down handler. It resets the page to 1 before reloading.
 */
class ShowActivityRefreshListener implements d {
    final ShowActivityPager pager;

    ShowActivityRefreshListener(ShowActivityPager pager) {
        this.pager = pager;
    }

    @Override
    public void a_(l refreshLayout) {
        pager.page = 1;
        pager.loadShows();
    }
}
