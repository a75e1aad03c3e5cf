package com.taltevex.app.android.goods;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.addapp.pickers.f.b_2;

class SearchItemDecoration extends RecyclerView.ItemDecoration {
    final SearchGoodsPager pager;

    SearchItemDecoration(SearchGoodsPager pager) {
        this.pager = pager;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //得到当前条目的位置
        int itemPosition = parent.getChildAdapterPosition(view);
        // A view with no adapter position gives -1. In Java, -1 % 2 is -1, so it takes the
        // left-column branch.
        int standHeight;
        int standWidth;
        // Odd positions are the right column: 4dp on the inner side, 10dp on the outer side, 8dp
        // below.
        if (itemPosition % 2 == 1) {//单数量表示条目在右边
            standHeight = b_2.a(pager.context, 8.0F);
            standWidth = b_2.a(pager.context, 4.0F);
            outRect.bottom =standHeight;
            outRect.left =standWidth;
            outRect.right = b_2.a(pager.context, 10.0F);
        } else {
            standHeight = b_2.a(pager.context, 8.0F);
            standWidth = b_2.a(pager.context, 4.0F);
            outRect.bottom =standHeight;
            outRect.right =standWidth;
            outRect.left = b_2.a(pager.context, 10.0F);
        }
    }
}
