/*
 * Builds one goods list page per tab of AreaGoodsActivity, choosing the page class from the
 * activity's fields each time a page is created. The activity's tabTitles, hasType, status and
 * priceDescending are read live on every call, so the adapter keeps no copy of them. Each page
 * object creates its view and then runs initView before the view is added to the container. The
 * view itself is returned as the page key, which isViewFromObject and destroyItem rely on.
 */
package com.taltevex.app.android.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.taltevex.app.android.goods.BrandGoodsPagerFragment;
import com.taltevex.app.android.goods.CategoryGoodsPager;
import com.taltevex.app.android.goods.GoodsPagerFragment;
import com.taltevex.app.android.goods.TodayNewGoodsPager;
import com.taltevex.app.android.pdd.goods.GoodsPagerView;

class AreaGoodsPagerAdapter extends PagerAdapter {
    /**
     * Last page view built; it is overwritten on every instantiateItem, so it refers to the newest
     * page, not the visible one.
     */
    private View currentView;
    final AreaGoodsActivity activity;

    AreaGoodsPagerAdapter(final AreaGoodsActivity activity) {
        super();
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
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // changed activity fields reach pages that already exist.
        return POSITION_NONE;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int pos = position;
        // Once priceDescending is set, the fourth tab (position 3) requests index 4, so index 3 is
        // skipped. All other positions pass through unchanged.
        if (activity.priceDescending && position == 3) {
            pos = 4;
        }
        // hasType wins over status; then status 0, 3 and 4 pick their own pages, and any other
        // status, such as 1 or 2, falls to the brand page.
        if (activity.hasType) {
            // With no stored user, the id string is "0"; otherwise the numeric id is turned into a
            // string by concatenation.
            GoodsPagerFragment goodsPagerFragment = new GoodsPagerFragment(activity.pageContext, activity.userData == null ? "0" : activity.userData.getUser_id() + "", activity.goodsType, pos, 1);
            currentView = goodsPagerFragment.createView();
            goodsPagerFragment.initView();
            container.addView(currentView);
        } else if (activity.status == 0) {
            CategoryGoodsPager goodsPager = new CategoryGoodsPager(activity.pageContext, activity.userData == null ? "0" : activity.userData.getUser_id() + "", activity.cateId, pos, 1);
            currentView = goodsPager.createView();
            goodsPager.initView();
            container.addView(currentView);
        } else if (activity.status == 3) {
            TodayNewGoodsPager goodsPager = new TodayNewGoodsPager(activity.pageContext, activity.userData == null ? "0" : activity.userData.getUser_id() + "", pos, 1);
            currentView = goodsPager.createView();
            goodsPager.initView();
            container.addView(currentView);
        }  else if (activity.status == 4) { //拼多多
            // Unlike the other branches, this page gets optId and no user id.
            GoodsPagerView goodsPagerView = new GoodsPagerView(activity.pageContext, activity.optId, pos, 1);
            currentView = goodsPagerView.createView();
            goodsPagerView.initView();
            container.addView(currentView);
        } else {
            BrandGoodsPagerFragment brandGoodsPagerFragment = new BrandGoodsPagerFragment(activity.pageContext, activity.userData == null ? "0" : activity.userData.getUser_id() + "", activity.bannerId, pos, 1);
            currentView = brandGoodsPagerFragment.createView();
            brandGoodsPagerFragment.initView();
            container.addView(currentView);
        }
        return currentView;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so it can be removed directly.
        container.removeView((View) object);
    }
}
