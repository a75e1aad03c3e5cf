/*
 * Layout callback that adds the shopper tip to MineFragment's shopperGuide and shows it. Unlike
 * the share listener, it acts only when guideShown is already true, and MineShareGuideListener
 * sets that flag on its first run.
 */
package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.R;
import com.taltevex.app.android.guide.GuideTipLayout;

/**
 * Attaches the shopper tip to shopperGuide.
 */
class MineShopperGuideListener implements zhy.com.highlight.interfaces.HighLightInterface.OnLayoutCallback {
    final MineFragment fragment;
    MineShopperGuideListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayouted() {
        if (fragment.guideShown) {
            fragment.guideShown = true;
            fragment.shopperGuide.addHighLight(R.id.fragment_mine_shopper, R.layout.new_dialog_shopper,
                    new GuideTipLayout(fragment.context), new zhy.com.highlight.shape.RectLightShape());
            fragment.shopperGuide.show();
        }
    }
}
