/*
 * Supplies the goods search pages for SeekGoodsActivity's ViewPager, one page per entry in
 * activity.titles. Each page is a new SearchGoodsPager built from the activity's context, keyword,
 * type and user. getItemPosition always answers POSITION_NONE, so a notifyDataSetChanged from
 * GoodsTabClickListener drops and rebuilds every page and a reversed price order takes effect at
 * once.
 */
package com.taltevex.app.android.activity;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.taltevex.app.android.goods.SearchGoodsPager;

class GoodsPagerAdapter extends PagerAdapter {

    final SeekGoodsActivity activity;

    GoodsPagerAdapter(SeekGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager that no existing page is still valid, so each
        // notifyDataSetChanged destroys and re-instantiates the pages instead of keeping them.
        return POSITION_NONE;
    }

    private View currentView;

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int pos = position;
        // While priceDescending is set, tab 3 is built with pos 4. Other tabs pass their own
        // position. Pages always start at 1, and a missing userData sends user id 0.
        if (activity.priceDescending && position == 3) {
            pos = 4;
        }
        SearchGoodsPager pager = new SearchGoodsPager(activity.context, activity.keyword,
                pos, 1, activity.userData == null ? 0 : activity.userData.getUser_id(),
                activity.type);
        currentView = pager.createView();
        pager.initView();
        container.addView(currentView);
        return currentView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
