/*
 * Once the highlight layer has been laid out, adds a single highlight with a guide tip on the
 * fragment_main_ll_seek view and shows it.
 */
package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.R;
import com.taltevex.app.android.guide.GuideTipLayout;

class HomeHighlightListener implements zhy.com.highlight.interfaces.HighLightInterface.OnLayoutCallback {

    final HomeFragment fragment;

    HomeHighlightListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayouted() {
        // guideShown is set before showing, so later layout callbacks do not add the highlight
        // again.
        if (!fragment.guideShown) {
            fragment.guideShown = true;
            fragment.guideHighlight.addHighLight(R.id.fragment_main_ll_seek, R.layout.new_dialog, new GuideTipLayout(fragment.context), new zhy.com.highlight.shape.RectLightShape());
            fragment.guideHighlight.show();
        }
    }
}
