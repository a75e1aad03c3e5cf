/*
 * Gives each cell of the two-column search grid its margins based on its adapter position,
 * converting dp to pixels through ConvertUtils.
 */
package com.taltevex.app.android.goods;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.addapp.pickers.util.ConvertUtils;

class SearchItemDecoration extends RecyclerView.ItemDecoration {
    final SearchGoodsPager pager;

    SearchItemDecoration(SearchGoodsPager pager) {
        this.pager = pager;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //得到当前条目的位置
        int itemPosition = parent.getChildAdapterPosition(view);
        int standHeight;
        int standWidth;
        // Odd positions are the right column, with 4dp inner left and 10dp outer right; even
        // positions mirror this. Side-by-side cells therefore sit 8dp apart with 10dp at each
        // edge, and every cell gets 8dp below. A position of -1 gives -1 % 2 == -1 in Java and
        // takes the even branch.
        if (itemPosition % 2 == 1) {//单数量表示条目在右边
            standHeight = ConvertUtils.toPx(pager.context, 8.0F);
            standWidth = ConvertUtils.toPx(pager.context, 4.0F);
            outRect.bottom =standHeight;
            outRect.left =standWidth;
            outRect.right = ConvertUtils.toPx(pager.context, 10.0F);
        } else {
            standHeight = ConvertUtils.toPx(pager.context, 8.0F);
            standWidth = ConvertUtils.toPx(pager.context, 4.0F);
            outRect.bottom =standHeight;
            outRect.right =standWidth;
            outRect.left = ConvertUtils.toPx(pager.context, 10.0F);
        }
    }
}
