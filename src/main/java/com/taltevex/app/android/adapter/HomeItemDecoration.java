package com.taltevex.app.android.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.addapp.pickers.f.b_2;

/**
 * Every item in the horizontal recommend list, the last included, gets the same right offset
 * computed by b_2.a from 5.0F.
 */
class HomeItemDecoration extends RecyclerView.ItemDecoration {
    final HomeAdapter outer;

    HomeItemDecoration(HomeAdapter outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = b_2.a(outer.context, 5.0F);
    }
}
