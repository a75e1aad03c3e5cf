/*
 * Turns taps on a goods grid cell into screen launches. A cell tap opens the details activity with
 * the tapped bean in its extras, and a video tap opens the video activity with that bean's movie
 * URL. Both index the list handed in at construction and start the activity from the pager's
 * context.
 */
package com.taltevex.app.android.goods;

import android.content.Intent;
import android.os.Bundle;

import com.taltevex.app.android.activity.GoodsParticularsActivity;
import com.taltevex.app.android.activity.VideoActivity;
import com.taltevex.app.android.adapter.MainGoodsAdapter;
import com.taltevex.app.android.bean.CommonGoodsBean;

import java.util.List;

//商品按钮点击事件
class GoodsItemClickListener implements MainGoodsAdapter.OnMainGoodsClickListener {

    final CategoryGoodsPager pager;
    /**
     * Raw list whose elements are cast to CommonGoodsBean.DataBean when read, so a position
     * outside it or an element of another type throws.
     */
    final List goods;

    GoodsItemClickListener(CategoryGoodsPager pager, List goods) {
        this.pager = pager;
        this.goods = goods;
    }

    @Override
    public void onItemClick(int position) {
        CommonGoodsBean.DataBean dataBean = (CommonGoodsBean.DataBean) goods.get(position);
        Intent intent = new Intent(pager.context, GoodsParticularsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods",dataBean);
        intent.putExtras(bundle);
        pager.context.startActivity(intent);
    }

    @Override
    public void onVideoClick(int position) {
        Intent intent = new Intent(pager.context, VideoActivity.class);
        intent.putExtra("video_url",((CommonGoodsBean.DataBean)goods.get(position)).getMovie_url());
        pager.context.startActivity(intent);
    }
}
