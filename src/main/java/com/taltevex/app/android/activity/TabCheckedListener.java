package com.taltevex.app.android.activity;

import android.view.View;
import android.widget.RadioGroup;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final RedPacketInfoActivity activity;

    TabCheckedListener(RedPacketInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View radioButton = group.findViewById(checkedId);
        activity.selectedTab = group.indexOfChild(radioButton);
        // Switching restarts the tab at page 1, so the callback replaces its list. Tab 0 pages
        // with activatedPage and requests type 1. Tab 1 uses pendingPage and type 0.
        if (activity.selectedTab == 0) {
            activity.activatedPage = 1;
            activity.loadDetails(1, activity.activatedPage, true);
        } else {
            activity.pendingPage = 1;
            activity.loadDetails(0, activity.pendingPage, true);
        }
    }
}
