/*
 * Opens GoodsParticularsActivity for a tapped goods card, passing the whole goods bean in the
 * intent.
 */
package com.taltevex.app.android.pdd.activity;

import android.content.Intent;
import android.os.Bundle;

import com.taltevex.app.android.activity.GoodsParticularsActivity;
import com.taltevex.app.android.bean.PddCommonGoodsBean;
import com.taltevex.app.android.pdd.adapter.PddGoodsAdapter;

import java.util.List;

class GoodsClickHandler implements PddGoodsAdapter.GoodsClickListener {
    final PDDMainActivity activity;
    /**
     * On page one this is the same list object as goodsData. GoodsLoadCallback appends later pages
     * to that object, so positions past the first page still resolve here.
     */
    final List goods;

    GoodsClickHandler(PDDMainActivity activity, List goods) {
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public void onItemClick(int position) {
        PddCommonGoodsBean.DataBean bean = (PddCommonGoodsBean.DataBean) goods.get(position);
        Intent intent = new Intent(activity.context, GoodsParticularsActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable requires the bean to be Serializable; the receiving activity must read
        // it under the key goods.
        bundle.putSerializable("goods", bean);
        intent.putExtras(bundle);
        activity.context.startActivity(intent);
    }

    @Override
    public void onVideoClick(int position) {

    }
}
