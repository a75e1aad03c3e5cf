package com.taltevex.app.android.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.taltevex.app.android.pager.MessagePager;

class MessagePagerAdapter extends PagerAdapter {

    View currentView;

    final MessageActivity activity;

    MessagePagerAdapter(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.tabTitles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so notifyDataSetChanged recreates all of them.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh MessagePager is built per position. currentView holds only the last one
        // instantiated, which may be an offscreen neighbour.
        MessagePager messagePager = new MessagePager(this.activity.context, position);
        this.currentView = messagePager.createView();
        messagePager.initView();
        container.addView(this.currentView);
        return this.currentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
