/*
 * Builds one OrderPager view per tab title for the orders ViewPager, passing each page the
 * activity's current page, selected date, selected index, the tab position and the constant 1.
 * getItemPosition returns POSITION_NONE, so notifyDataSetChanged recreates every page rather than
 * keeping old views. When a listener sets the adapter again, the new pages read the updated filter
 * fields.
 */
package com.taltevex.app.android.activity;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.taltevex.app.android.order.OrderPager;

class OrdersPagerAdapter extends PagerAdapter {
    final OrdersActivity activity;

    OrdersPagerAdapter(OrdersActivity activity){
        this.activity=activity;
    }
    /**
     * Holds only the most recently instantiated page.
     */
    View view;

    @Override
    public int getCount() {
        return activity.tabTitles.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        OrderPager pager = new OrderPager(activity.context, activity.currentPage, activity.selectedDate,
                activity.selectedIndex, position,1);
        view = pager.createView();
        pager.initView();
        container.addView(view);
        // The view itself is the key object, which is what isViewFromObject's identity test
        // expects.
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
