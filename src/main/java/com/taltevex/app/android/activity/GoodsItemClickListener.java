/*
 * Handles taps on HighCommissionActivity's goods grid. An item tap opens GoodsParticularsActivity
 * with the tapped goods, and a video tap opens VideoActivity with that item's movie URL. Both
 * index the list given at construction by the adapter position, and its elements are cast to
 * CommonGoodsBean.DataBean.
 */
package com.taltevex.app.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.taltevex.app.android.adapter.MainGoodsAdapter;
import com.taltevex.app.android.bean.CommonGoodsBean;

import java.util.List;

class GoodsItemClickListener implements MainGoodsAdapter.OnMainGoodsClickListener {
    final HighCommissionActivity activity;
    final List list;

    GoodsItemClickListener(HighCommissionActivity highCommissionActivity, List list) {
        this.activity = highCommissionActivity;
        this.list = list;
    }

    @Override
    public void onItemClick(int position) {
        // Users at level 1 get a toast asking them to upgrade instead of the details screen.
        // userData must be non-null here or this line throws.
        if (this.activity.userData.getUser_level() != 1) {
            CommonGoodsBean.DataBean goods = (CommonGoodsBean.DataBean) this.list.get(position);
            Intent intent = new Intent(this.activity.context, GoodsParticularsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("goods", goods);
            intent.putExtras(bundle);
            this.activity.context.startActivity(intent);
            return;
        }
        Toast.makeText(this.activity.context, "请升级城市合伙人", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onVideoClick(int position) {
        Intent intent = new Intent(this.activity.context, VideoActivity.class);
        intent.putExtra("video_url", ((CommonGoodsBean.DataBean) this.list.get(position)).getMovie_url());
        this.activity.context.startActivity(intent);
    }
}
