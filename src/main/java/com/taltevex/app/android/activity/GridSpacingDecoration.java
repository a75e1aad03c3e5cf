/*
 * Spaces HighCommissionActivity's goods grid as two columns. Every item gets a bottom gap of 8,
 * converted through ConvertUtils.toPx, and sides of 10 at the outer edge and 4 toward the other
 * column.
 */
package com.taltevex.app.android.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.addapp.pickers.util.ConvertUtils;

class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    final HighCommissionActivity activity;

    GridSpacingDecoration(HighCommissionActivity highCommissionActivity) {
        this.activity = highCommissionActivity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.bottom = ConvertUtils.toPx(this.activity.context, 8.0f);
        // Odd positions count as the right column. Position 3 gets 4 on the left and 10 on the
        // right, position 2 the reverse, so the two inner sides add up to a gap of 8.
        if (position % 2 == 1) {
            outRect.left = ConvertUtils.toPx(this.activity.context, 4.0f);
            outRect.right = ConvertUtils.toPx(this.activity.context, 10.0f);
            return;
        }
        outRect.right = ConvertUtils.toPx(this.activity.context, 4.0f);
        outRect.left = ConvertUtils.toPx(this.activity.context, 10.0f);
    }
}
