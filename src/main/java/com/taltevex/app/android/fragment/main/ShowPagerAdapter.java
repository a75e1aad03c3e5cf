/*
 * Pager adapter for ShowFragment with one page per entry in the fragment's titles list. Page 0 is
 * built by ShowActivityPager, which needs the host activity to be a BaseActivity, and every other
 * index gets a new ShowPager. A fresh view is built and added on each instantiateItem call and
 * removed again on destroyItem.
 */
package com.taltevex.app.android.fragment.main;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.taltevex.app.android.activity.BaseActivity;
import com.taltevex.app.android.dayitem.ShowActivityPager;
import com.taltevex.app.android.dayitem.ShowPager;

class ShowPagerAdapter extends PagerAdapter {

final ShowFragment fragment;
    /**
     * Holds only the view built by the most recent instantiateItem call.
     */
    private View currentView;
    ShowPagerAdapter(ShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;

    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so a
        // changed titles list is shown.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        if (position == 0) {
            // The cast throws ClassCastException if the host activity is not a BaseActivity.
            ShowActivityPager activityPager = new ShowActivityPager(fragment.context, (BaseActivity) fragment.getActivity());
            currentView = activityPager.createView();
            activityPager.initView();
        } else {
            ShowPager showPager = new ShowPager(fragment.context, fragment.getActivity());
            currentView = showPager.createView();
            showPager.initView();
        }
        // The page is added to the container before it is returned, and isViewFromObject relies on
        // this by treating the returned view as the key.
        container.addView(currentView);
        return currentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
