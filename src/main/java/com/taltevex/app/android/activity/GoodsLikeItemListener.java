/*
 * Opens a tapped recommended goods item inside the same detail activity. It makes the item the
 * current goodsBean and pushes it onto goodsStack. Then it clears picUrls, rebuilds the views and
 * scrolls to the top.
 */
package com.taltevex.app.android.activity;

import com.taltevex.app.android.adapter.GoodsParticularsAdapter;
import com.taltevex.app.android.bean.CommonGoodsBean;

import java.util.ArrayList;
import java.util.List;

class GoodsLikeItemListener implements GoodsParticularsAdapter.OnGoodsClickListener {
    final GoodsLikeCallback outer;
    final List data;

    GoodsLikeItemListener(GoodsLikeCallback outer, List data) {
        this.outer = outer;
        this.data = data;
    }

    @Override
    public void onItemClick(int position) {
        outer.activity.goodsBean = (CommonGoodsBean.DataBean) data.get(position);
        // Pushing here lets GoodsCouponCallback's 1003 path pop back to this item.
        outer.activity.goodsStack.add((CommonGoodsBean.DataBean)data.get(position));
        // A fresh list is set before initViews, so the image list is rebuilt for the new item.
        outer.activity.picUrls = new ArrayList<String>();
        outer.activity.initViews();
        outer.activity.scrollView.scrollTo(0, 0);

    }
}
