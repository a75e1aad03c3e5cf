package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.util.LogUtil;

class MineGuideDismissListener implements zhy.com.highlight.a.a_2.a_3 {
    final MineFragment fragment;
    MineGuideDismissListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The test event is posted before shareGuide.g() is called.
     */
    @Override
    public void a() {
        LogUtil.log("onClick");
        fragment.postTestEvent();
        fragment.shareGuide.g();
    }
}
