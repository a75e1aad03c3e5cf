/*
 * Switches the orders ViewPager to the tapped tab's position; OrdersPageChangeListener then moves
 * the indicator to match.
 */
package com.taltevex.app.android.activity;

import android.view.View;

class OrdersTabClickListener implements View.OnClickListener{
    final OrdersTitleAdapter adapter;
    final int position;

    OrdersTabClickListener(OrdersTitleAdapter adapter,int position){
        this.adapter=adapter;
        this.position=position;
    }
    @Override
    public void onClick(View view) {
        adapter.activity.viewPager.setCurrentItem(position);
    }
}
