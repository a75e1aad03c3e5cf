/*
 * Turns a choice in the radio group into the order filter: the first button sets selectedIndex to
 * 1, any other button sets it to 2, and currentPage becomes 1. Setting the adapter again makes the
 * pager build new OrderPagers with those values, and then the pager and indicator go back to the
 * tab last recorded.
 */
package com.taltevex.app.android.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.taltevex.app.android.util.LogUtil;

class OrdersRadioListener implements RadioGroup.OnCheckedChangeListener{
    final OrdersActivity activity;

    OrdersRadioListener(OrdersActivity activity){
        this.activity=activity;
    }
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        View radioButton = radioGroup.findViewById(checkedId);
        // The child index is used rather than the view id, so the mapping depends on the buttons'
        // order in the group.
        int radioId = radioGroup.indexOfChild(radioButton);
        activity.currentPage = 1;
        if (radioId == 0) {
            activity.selectedIndex = 1;

        } else {
            activity.selectedIndex = 2;

        }
        activity.viewPager.setAdapter(activity.pagerAdapter);
        LogUtil.log("page_index:" + activity.selectedTabPosition);
        activity.viewPager.setCurrentItem(activity.selectedTabPosition);
        activity.magicIndicator.onPageSelected(activity.selectedTabPosition);
    }
}
