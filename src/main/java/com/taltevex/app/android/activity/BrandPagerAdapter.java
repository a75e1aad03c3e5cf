/*
 * Supplies BrandActivity's pages as plain views built by BrandListFragment, one per tab title.
 * Each page is built fresh in instantiateItem and removed in destroyItem. Returning POSITION_NONE
 * makes notifyDataSetChanged rebuild every page, which is how a change of price order reloads the
 * list.
 */
package com.taltevex.app.android.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.taltevex.app.android.goods.BrandListFragment;

class BrandPagerAdapter extends PagerAdapter {
    final BrandActivity activity;

    BrandPagerAdapter(BrandActivity activity) {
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
        int pos = position;
        // With price descending, the fourth tab passes the next sort value: position 3 gives pos
        // 4, so the two price directions use different values.
        if (activity.priceDescending && position == 3) {
            pos = position + 1;
        }
        // When no user is loaded, "0" is passed as the user id.
        BrandListFragment fragment = new BrandListFragment(activity.pageContext, activity.userData == null ? "0" :
                activity.userData.getUser_id() + "", activity.brandId + "", pos, 1);
        View view = fragment.createView();
        fragment.initView();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);//删除页卡
    }
}
