/*
 * Opens the goods details screen when an item in the pager's grid is tapped, putting the tapped
 * item into the intent as a serializable extra under the key "goods".
 */
package com.taltevex.app.android.pdd.goods;

import android.content.Intent;
import android.os.Bundle;

import com.taltevex.app.android.activity.GoodsParticularsActivity;
import com.taltevex.app.android.bean.PddCommonGoodsBean;
import com.taltevex.app.android.pdd.adapter.PddGoodsAdapter;

import java.util.List;

class GoodsClickListener implements PddGoodsAdapter.GoodsClickListener {
    final GoodsPagerView owner;
    final List goods;

    GoodsClickListener(GoodsPagerView goodsPagerView, List goods) {
        this.owner = goodsPagerView;
        this.goods = goods;
    }

    @Override
    public void onVideoClick(int position) {

    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the list given at construction; GoodsListCallback appends later
        // pages to that same list object, so items loaded after the first page resolve here too.
        PddCommonGoodsBean.DataBean bean = (PddCommonGoodsBean.DataBean) goods.get(position);
        Intent intent = new Intent(owner.context, GoodsParticularsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods", bean);
        intent.putExtras(bundle);
        owner.context.startActivity(intent);
    }

}
