package com.taltevex.app.android.fragment.main;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.addapp.pickers.util.ConvertUtils;

class HomeItemDecoration extends RecyclerView.ItemDecoration {

    final HomeFragment fragment;

    HomeItemDecoration(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Item 0 gets no spacing. With item 0 full width, odd positions fall in the left column
        // and even positions in the right. Each item gets 10 on its outer side, 4 on its inner
        // side and 8 below, all passed through ConvertUtils.toPx.
        if (position > 0) {
            outRect.bottom = ConvertUtils.toPx(fragment.context, 8);
            if (position % 2 == 0) {
                outRect.left = ConvertUtils.toPx(fragment.context, 4);
                outRect.right = ConvertUtils.toPx(fragment.context, 10);
            } else {
                outRect.right = ConvertUtils.toPx(fragment.context, 4);
                outRect.left = ConvertUtils.toPx(fragment.context, 10);
            }

        }
    }
}
