/*
 * Spaces the two-column goods grid. Every card gets a bottom gap, and the outer side of each
 * column gets a wider margin than the inner side.
 */
package com.taltevex.app.android.pdd.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.addapp.pickers.util.ConvertUtils;

class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    final PDDMainActivity activity;

    GridSpacingDecoration(PDDMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        outRect.bottom = ConvertUtils.toPx(activity.context, 8.0F);
        // Odd adapter positions are the right column. Position 1 gets 4 on the left and 10 on the
        // right, while position 0 gets 10 and 4, so the two inner halves add up to an 8 gap that
        // matches the bottom one.
        if (pos % 2 == 1) {
            outRect.left = ConvertUtils.toPx(activity.context, 4.0F);
            outRect.right = ConvertUtils.toPx(activity.context, 10.0F);
        } else {
            outRect.right = ConvertUtils.toPx(activity.context, 4.0F);
            outRect.left = ConvertUtils.toPx(activity.context, 10.0F);
        }
    }
}
