/*
 * Turns taps in the search results grid into screen launches. An item tap sends the whole goods
 * object to the detail activity, and a video tap sends its movie URL to the video activity. The
 * element is read by tapped position from the list given at construction.
 */
package com.taltevex.app.android.goods;

import android.content.Intent;
import android.os.Bundle;

import com.taltevex.app.android.activity.GoodsParticularsActivity;
import com.taltevex.app.android.activity.VideoActivity;
import com.taltevex.app.android.adapter.MainGoodsAdapter;
import com.taltevex.app.android.bean.CommonGoodsBean;

import java.util.List;

/**
 * Opens goods screens for SearchGoodsPager grid items. The items list must hold only
 * CommonGoodsBean.DataBean, or the casts below throw ClassCastException.
 */
class SearchGoodsClickListener implements MainGoodsAdapter.OnMainGoodsClickListener {
    private final SearchGoodsPager host;
    /**
     * A raw List, so each read needs a cast. It has to be the same instance the adapter displays,
     * or tapped positions point at the wrong goods.
     */
    private final List items;

    SearchGoodsClickListener(SearchGoodsPager host, List items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        CommonGoodsBean.DataBean bean = (CommonGoodsBean.DataBean) items.get(position);
        Intent intent = new Intent(host.context, GoodsParticularsActivity.class);
        Bundle bundle = new Bundle();
        // This compiles only because DataBean is Serializable. The "goods" key is shared by every
        // listener here that opens GoodsParticularsActivity.
        bundle.putSerializable("goods", bean);
        intent.putExtras(bundle);
        // No new-task flag is set, so host.context must be able to start an activity directly.
        host.context.startActivity(intent);
    }

    @Override
    public void onVideoClick(int position) {
        Intent intent = new Intent(host.context, VideoActivity.class);
        // The URL may be null and is passed on as is.
        intent.putExtra("video_url", ((CommonGoodsBean.DataBean) items.get(position)).getMovie_url());
        host.context.startActivity(intent);
    }
}
