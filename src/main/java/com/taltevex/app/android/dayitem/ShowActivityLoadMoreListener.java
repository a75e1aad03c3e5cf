package com.taltevex.app.android.dayitem;

import android.support.annotation.NonNull;

import com.taltevex.app.android.util.LogUtil;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.b_2;

/**
 * Pull-up handler. It advances the shared page counter and then loads that page.
 */
class ShowActivityLoadMoreListener implements b_2 {
    final ShowActivityPager pager;

    ShowActivityLoadMoreListener(ShowActivityPager pager) {
        this.pager = pager;
    }

    @Override
    public void a(@NonNull l refreshLayout) {
        LogUtil.log("上拉加载");
        pager.page++;
        pager.loadShows();
    }
}
