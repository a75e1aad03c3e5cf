package com.taltevex.app.android.dayitem;

import android.support.annotation.NonNull;

import com.taltevex.app.android.util.LogUtil;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.b_2;

/**
 * Pull-up handler. It advances the page first; the callback steps it back if that page comes back
 * empty.
 */
class ShowLoadMoreListener implements b_2 {
    final ShowPager pager;

    ShowLoadMoreListener(ShowPager pager) {
        this.pager = pager;
    }

    @Override
    public void a(@NonNull l refreshLayout) {
        LogUtil.log("上拉加载");
        pager.page++;
        pager.loadShows();
    }
}
