package com.taltevex.app.android.pdd.activity;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.d;

/**
 * Reloads from page 1, including categories, through initViews.
 */
class LoadMoreListener implements d {
    final PDDMainActivity activity;

    LoadMoreListener(PDDMainActivity where) {
        activity = where;
    }

    @Override
    public void a_(l refreshlayout) {
        activity.initViews();
    }
}
