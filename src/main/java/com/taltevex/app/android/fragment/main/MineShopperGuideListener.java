package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.R;
import com.taltevex.app.android.guide.GuideTipLayout;

/**
 * Attaches the shopper tip to shareGuide.
 */
class MineShopperGuideListener implements zhy.com.highlight.a.a_2.b_2 {
    final MineFragment fragment;
    MineShopperGuideListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        // Runs only once guideShown is already true, for example after MineShareGuideListener has
        // set it.
        if (fragment.guideShown) {
            fragment.guideShown = true;
            fragment.shareGuide.a(R.id.fragment_mine_shopper, R.layout.new_dialog_shopper,
                    new GuideTipLayout(fragment.context), new zhy.com.highlight.c.d());
            fragment.shareGuide.h();
        }
    }
}
