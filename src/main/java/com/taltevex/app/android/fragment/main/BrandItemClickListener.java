/*
 * Turns taps in the brand list into navigation: a brand row opens BrandActivity and a goods cell
 * inside a brand opens GoodsParticularsActivity. Both handlers index the fragment's brands list,
 * which BrandListCallback fills, so positions must match that list as the adapter last received
 * it. Each navigation also sends an analytics event tagged with the UMENG_CHANNEL meta value.
 */
package com.taltevex.app.android.fragment.main;

import android.content.Intent;
import android.os.Bundle;

import com.taltevex.app.android.activity.BrandActivity;
import com.taltevex.app.android.activity.GoodsParticularsActivity;
import com.taltevex.app.android.adapter.BrandAdapter;
import com.taltevex.app.android.bean.BrandBean;
import com.taltevex.app.android.bean.CommonGoodsBean;
import com.taltevex.app.android.util.ChannelUtils;
import com.taltevex.app.android.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

class BrandItemClickListener implements BrandAdapter.OnBrandClickListener {

    final BrandFragment fragment;

    BrandItemClickListener(BrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        LogUtil.log("跳转到品牌店铺" + position);
        BrandBean.DataBean bean = fragment.brands.get(position);
        // Brands with an id below -1 are ignored. Any other id, including -1, opens the store page
        // with the id, title and image as extras.
        if (bean.getBrand_id() >= -1) {
            MobclickAgent.onEvent(fragment.context, "brand_shopping", ChannelUtils.getMetaValue(fragment.context, "UMENG_CHANNEL"));
            Intent intent = new Intent(fragment.context, BrandActivity.class);
            intent.putExtra("brand_id", bean.getBrand_id());
            intent.putExtra("title", bean.getTitle());
            intent.putExtra("img", bean.getImg());
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onSubItemClick(int parent, int childPosition) {
        LogUtil.log("品牌:" + parent + "   商品:" + childPosition);
        if (fragment.brands != null) {
            MobclickAgent.onEvent(fragment.context, "brand_goods", ChannelUtils.getMetaValue(fragment.context, "UMENG_CHANNEL"));
            // parent selects the brand and childPosition the goods entry within that brand's
            // brand_goods list. The goods bean travels as a Serializable under "goods".
            CommonGoodsBean.DataBean bean = fragment.brands.get(parent).getBrand_goods().get(childPosition);
            Intent intent = new Intent(fragment.context, GoodsParticularsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("goods", bean);
            intent.putExtras(bundle);
            fragment.context.startActivity(intent);
        }
    }
}
