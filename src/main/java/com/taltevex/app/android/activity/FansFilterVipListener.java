package com.taltevex.app.android.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup option for level 1. It dismisses, rebuilds pages and restores the last page, like the
 * other options.
 */
class FansFilterVipListener implements View.OnClickListener {
    final FansActivity activity;
    final PopupWindow window;

    FansFilterVipListener(FansActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
        activity.selectedLevel = 1;//超级会员
        // The adapter reset rebuilds pages for level 1 and jumps to page 0, so pageIndex is
        // reapplied afterwards.
        activity.viewPager.setAdapter(activity.pagerAdapter);
        activity.viewPager.setCurrentItem(activity.pageIndex);
        activity.magicIndicator.onPageSelected(activity.pageIndex);
        activity.levelText.setText("超级会员");
    }
}
