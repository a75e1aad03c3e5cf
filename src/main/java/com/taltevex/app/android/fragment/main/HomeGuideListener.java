package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.util.LogUtil;

class HomeGuideListener implements zhy.com.highlight.interfaces.HighLightInterface.OnClickCallback {

    final HomeFragment fragment;

    HomeGuideListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * On a guide tap, events are reported before next() is called on guideHighlight.
     */
    @Override
    public void onClick() {
        LogUtil.log("onClick");
        fragment.reportEvents();
        fragment.guideHighlight.next();
    }
}
