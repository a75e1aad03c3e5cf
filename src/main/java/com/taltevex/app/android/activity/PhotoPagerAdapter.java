/*
 * Fills the photo ViewPager with one page per entry in activity.titles. Each page is a plain
 * TextView built with activity.context2 and labelled 测试 followed by its position.
 */
package com.taltevex.app.android.activity;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class PhotoPagerAdapter extends PagerAdapter {

    final ShowPhotoActivity activity;

    PhotoPagerAdapter(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own view, so a view matches its object by identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TextView tv = new TextView(activity.context2);
        tv.setText("测试" + position);
        container.addView(tv);
        return tv;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the TextView that instantiateItem returned, so the cast holds.
        container.removeView((View) object);
    }
}
