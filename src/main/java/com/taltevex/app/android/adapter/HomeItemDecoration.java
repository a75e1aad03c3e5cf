package com.taltevex.app.android.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.addapp.pickers.util.ConvertUtils;

/**
 * Every item in the horizontal recommend list, the last included, gets the same right offset
 * computed by ConvertUtils.toPx from 5.0F.
 */
class HomeItemDecoration extends RecyclerView.ItemDecoration {
    final HomeAdapter outer;

    HomeItemDecoration(HomeAdapter outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = ConvertUtils.toPx(outer.context, 5.0F);
    }
}
