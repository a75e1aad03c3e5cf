/*
 * Spaces the grid cells: 8 below every item, 10 at each column's outer edge and 4 toward the other
 * column, so columns sit 4 + 4 = 8 apart, all passed through ConvertUtils.toPx.
 */
package com.taltevex.app.android.pdd.goods;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.addapp.pickers.util.ConvertUtils;

class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    final GoodsPagerView owner;

    GridSpacingDecoration(GoodsPagerView goodsPagerView) {
        this.owner = goodsPagerView;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.bottom = ConvertUtils.toPx(owner.context, 8.0F);
        // Odd adapter positions sit in the right column of the two-column grid, so position 3 gets
        // left 4 and right 10.
        if (position % 2 == 1) {
            outRect.left = ConvertUtils.toPx(owner.context, 4.0F);
            outRect.right = ConvertUtils.toPx(owner.context, 10.0F);
        } else {
            outRect.right = ConvertUtils.toPx(owner.context, 4.0F);
            outRect.left = ConvertUtils.toPx(owner.context, 10.0F);
        }
    }
}
