package com.taltevex.app.android.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup option for level 5. The level codes used are 0, 1, 2 and 5, not a contiguous range.
 */
class FansFilterMemberListener implements View.OnClickListener {
    final FansActivity activity;
    final PopupWindow window;

    FansFilterMemberListener(FansActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
        activity.selectedLevel = 5;//会员
        // The adapter reset rebuilds pages for level 5 and jumps to page 0, so pageIndex is
        // reapplied afterwards.
        activity.viewPager.setAdapter(activity.pagerAdapter);
        activity.viewPager.setCurrentItem(activity.pageIndex);
        activity.magicIndicator.onPageSelected(activity.pageIndex);
        activity.levelText.setText("会员");
    }
}
