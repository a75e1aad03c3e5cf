/*
 * Spaces the cells of the two-column today-new grid, using the pager's context to turn dp values
 * into pixels.
 */
package com.taltevex.app.android.goods;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.addapp.pickers.util.ConvertUtils;

class TodayNewGoodsSpacingDecoration extends RecyclerView.ItemDecoration {
    private final TodayNewGoodsPager host;

    TodayNewGoodsSpacingDecoration(TodayNewGoodsPager host) {
        this.host = host;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION (-1) gives -1 % 2 == -1, so such views fall into the else branch.
        int itemPosition = parent.getChildAdapterPosition(view);
        outRect.bottom = ConvertUtils.toPx(host.context, 8f);
        //item的左右边距设置,2列的
        if (itemPosition % 2 == 1) {
            outRect.left = ConvertUtils.toPx(host.context, 4f);
            outRect.right = ConvertUtils.toPx(host.context, 10f);
        } else {
            outRect.right = ConvertUtils.toPx(host.context, 4f);
            outRect.left = ConvertUtils.toPx(host.context, 10f);
        }

    }
}
