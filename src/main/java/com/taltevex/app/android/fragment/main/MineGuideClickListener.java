package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.util.LogUtil;

class MineGuideClickListener implements zhy.com.highlight.a.a_2.a_3 {
final MineFragment fragment;
    MineGuideClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * memberGuide.g() is called before showShareGuide(), so the member step always runs first.
     */
    @Override
    public void a() {
        LogUtil.log("onClick");
        fragment.memberGuide.g();
        fragment.showShareGuide();
    }
}
