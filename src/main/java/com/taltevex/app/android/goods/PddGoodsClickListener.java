/*
 * Opens the detail screen for a tapped item in SearchGoodsPager's grid, passing the
 * PddCommonGoodsBean.DataBean from the list at that position.
 */
package com.taltevex.app.android.goods;

import android.content.Intent;
import android.os.Bundle;

import com.taltevex.app.android.activity.GoodsParticularsActivity;
import com.taltevex.app.android.bean.PddCommonGoodsBean;
import com.taltevex.app.android.pdd.adapter.PddGoodsAdapter;

import java.util.List;

class PddGoodsClickListener implements PddGoodsAdapter.GoodsClickListener {
    private final SearchGoodsPager host;
    /**
     * Entries are cast to PddCommonGoodsBean.DataBean by adapter position, so this must be the
     * list the adapter shows.
     */
    private final List items;

    PddGoodsClickListener(SearchGoodsPager host, List items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        PddCommonGoodsBean.DataBean bean = (PddCommonGoodsBean.DataBean) items.get(position);
        Intent intent = new Intent(host.context, GoodsParticularsActivity.class);
        Bundle bundle = new Bundle();
        // Sent under the same "goods" key as the other goods click listeners.
        bundle.putSerializable("goods", bean);
        intent.putExtras(bundle);
        host.context.startActivity(intent);
    }

    @Override
    public void onVideoClick(int position) {

    }
}
