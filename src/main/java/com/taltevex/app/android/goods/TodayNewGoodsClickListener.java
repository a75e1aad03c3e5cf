/*
 * Routes taps in the today-new goods grid. An item tap opens the goods detail screen with the item
 * as a Serializable extra, and a video tap opens the video screen with the item's movie URL. Items
 * are looked up by position in the list the pager gave both this listener and the adapter, and
 * every launch goes through the pager's context.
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
 * Opens goods or video screens for TodayNewGoodsPager items. The items list must hold only
 * CommonGoodsBean.DataBean.
 */
class TodayNewGoodsClickListener implements MainGoodsAdapter.OnMainGoodsClickListener {
    private final TodayNewGoodsPager host;
    private final List items;

    TodayNewGoodsClickListener(TodayNewGoodsPager host, List items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        // The position must lie within the list, or get throws before any intent is built.
        CommonGoodsBean.DataBean bean = (CommonGoodsBean.DataBean) items.get(position);
        Intent intent = new Intent(host.context, GoodsParticularsActivity.class);
        Bundle bundle = new Bundle();
        // This compiles only because DataBean is Serializable. "goods" is the key shared with the
        // other detail-opening listeners.
        bundle.putSerializable("goods", bean);
        intent.putExtras(bundle);
        host.context.startActivity(intent);
    }

    @Override
    public void onVideoClick(int position) {
        Intent intent = new Intent(host.context, VideoActivity.class);
        // The list must contain the position; otherwise get throws IndexOutOfBoundsException.
        intent.putExtra("video_url",((CommonGoodsBean.DataBean)items.get(position)).getMovie_url());
        host.context.startActivity(intent);
    }
}
