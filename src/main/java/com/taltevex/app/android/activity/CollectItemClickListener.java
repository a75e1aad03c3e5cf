/*
 * Opens GoodsParticularsActivity for a goods item tapped in SollectActivity's collection list. The
 * tapped GoodsDataBean is converted into the bean type stored under the "goods" key. One shop type
 * becomes a PddCommonGoodsBean.DataBean and every other type becomes a CommonGoodsBean.DataBean.
 * The detail screen is started for a result with request code 7.
 */
package com.taltevex.app.android.activity;

import android.content.Intent;
import android.os.Bundle;

import com.taltevex.app.android.adapter.GoodsAdapter;
import com.taltevex.app.android.bean.CommonGoodsBean;
import com.taltevex.app.android.bean.GoodsDataBean;
import com.taltevex.app.android.bean.PddCommonGoodsBean;

import java.util.ArrayList;
import java.util.List;

class CollectItemClickListener implements GoodsAdapter.OnGoodsClickListener {

    final SollectActivity activity;
    /**
     * Raw list of GoodsDataBean items; the adapter's position indexes into it directly.
     */
    final List goodsList;

    CollectItemClickListener(SollectActivity activity, List goodsList) {
        this.activity = activity;
        this.goodsList = goodsList;
    }

    @Override
    public void onGoodsClick(int position) {
        GoodsDataBean goodsData = (GoodsDataBean) goodsList.get(position);
        Intent intent = new Intent(activity.context, GoodsParticularsActivity.class);
        Bundle bundle = new Bundle();

        if (goodsData.getShop_type().equals("")){
            // Prices arrive as strings and are parsed to float here, so price text that is not a
            // number throws NumberFormatException.
            PddCommonGoodsBean.DataBean item = new PddCommonGoodsBean.DataBean(goodsData.getId(), goodsData.getShort_title(), goodsData.getPic_url(), goodsData
                    .getCoupon_money(), Float.parseFloat(goodsData.getOrg_price()), Float.parseFloat(goodsData.getNow_price()), goodsData.getSales_num(),
                    goodsData.getCommission(), null);
            bundle.putSerializable("goods", item);
        }else {
            List<CommonGoodsBean.DataBean> dataBeanList = new ArrayList<>();
            CommonGoodsBean.DataBean dataBean = new CommonGoodsBean.DataBean(goodsData.getId(), goodsData.getNum_iid(), goodsData.getNow_price(), goodsData
                    .getOrg_price(), goodsData.getPic_url(), goodsData.getShort_title(), goodsData.getSales_num(), goodsData.getCoupon_money(), goodsData
                    .getShop_type(), goodsData.getMovie_url(), goodsData.getCommission());
            dataBeanList.add(dataBean);
            // The item is wrapped in a one-element list inside a CommonGoodsBean and read back at
            // index 0, which yields the same dataBean.
            CommonGoodsBean commonGoodsBean = new CommonGoodsBean();
            commonGoodsBean.setData(dataBeanList);
            bundle.putSerializable("goods", commonGoodsBean.getData().get(0));
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 7);
    }
}
