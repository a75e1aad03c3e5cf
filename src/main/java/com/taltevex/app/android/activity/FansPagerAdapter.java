/*
 * Supplies FansActivity's ViewPager with one FansPager view per tab title. Each page is built from
 * the tab position, the activity's selectedLevel and the user's level. Because getItemPosition
 * returns POSITION_NONE, resetting the adapter in the filter listeners makes every page rebuild
 * with the new level.
 */
package com.taltevex.app.android.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.taltevex.app.android.pager.FansPager;

class FansPagerAdapter extends PagerAdapter {
    final FansActivity activity;
    View currentView;

    FansPagerAdapter(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.tabTitles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With no stored user, the user level passed in is 0.
        FansPager fansPager = new FansPager(activity.context, position, activity.selectedLevel, activity.userData != null ? activity.userData.getUser_level() : 0);
        currentView = fansPager.createView();
        fansPager.initView();
        // The page view is added to the container before it is returned as the page key.
        container.addView(currentView);
        return currentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
