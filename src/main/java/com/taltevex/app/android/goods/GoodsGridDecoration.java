/*
 * Spaces grid items in alternating pairs. Every item gets 8 below. Odd adapter positions get 4 on
 * the left and 10 on the right, and even positions get the mirror, so position 0 gets left 10 and
 * right 4. All values go through ConvertUtils.toPx with the owner's context.
 */
package com.taltevex.app.android.goods;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.addapp.pickers.util.ConvertUtils;

class GoodsGridDecoration extends RecyclerView.ItemDecoration {
        final CategoryGoodsPager owner;

        GoodsGridDecoration(CategoryGoodsPager owner) {
            this.owner = owner;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int index = parent.getChildAdapterPosition(view);

            outRect.bottom = ConvertUtils.toPx(owner.context, 8.0F);
            // NO_POSITION is -1, and -1 % 2 is -1 in Java, so such a view falls to the even
            // branch.
            if (index % 2 == 1) {
                outRect.left = ConvertUtils.toPx(owner.context, 4.0F);
                outRect.right = ConvertUtils.toPx(owner.context, 10.0F);
            } else {
                outRect.right = ConvertUtils.toPx(owner.context, 4.0F);
                outRect.left = ConvertUtils.toPx(owner.context, 10.0F);
            }

        }
    }
