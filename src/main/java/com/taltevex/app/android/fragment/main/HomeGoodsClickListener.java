/*
 * Opens a goods detail or video screen for a tapped home goods item. Both methods index
 * fragment.goodsList, which HomeGoodsCallback fills, so positions must match that list as the
 * adapter last received it.
 */
package com.taltevex.app.android.fragment.main;

import android.content.Intent;
import android.os.Bundle;

import com.taltevex.app.android.activity.GoodsParticularsActivity;
import com.taltevex.app.android.activity.VideoActivity;
import com.taltevex.app.android.adapter.MainGoodsAdapter;
import com.taltevex.app.android.bean.CommonGoodsBean;
import com.taltevex.app.android.util.ChannelUtils;
import com.umeng.analytics.MobclickAgent;

class HomeGoodsClickListener implements MainGoodsAdapter.OnMainGoodsClickListener {

    final HomeFragment fragment;

    HomeGoodsClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        MobclickAgent.onEvent(fragment.context, "home_goods", ChannelUtils.getMetaValue(fragment.context, "UMENG_CHANNEL"));
        // The whole bean goes to GoodsParticularsActivity as a Serializable under "goods".
        CommonGoodsBean.DataBean bean = fragment.goodsList.get(position);
        Intent intent = new Intent(fragment.context, GoodsParticularsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods", bean);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    @Override
    public void onVideoClick(int position) {
        // Only the movie URL is passed, the activity is started from the context rather than the
        // fragment, and no analytics event is sent.
        Intent intent = new Intent(fragment.context, VideoActivity.class);
        intent.putExtra("video_url", fragment.goodsList.get(position).getMovie_url());
        fragment.context.startActivity(intent);
    }
}
