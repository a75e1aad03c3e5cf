package com.taltevex.app.android.activity;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.d;

/**
 * Refresh trigger that reloads the reward data through the activity.
 */
class FansRewardRefreshListener implements d {
    final FansRewardActivity activity;

    FansRewardRefreshListener(FansRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a_(l refreshlayout) {
        activity.loadRewardData();
    }
}
