/*
 * Applies the goods-detail response to GoodsParticularsActivity. On success it either refreshes
 * only the banner pictures, when the requested or returned id is -1, or fills the title, coupon,
 * price, sales, banner and recommend rows from the parsed data. On failure it drops the item from
 * local storage. An error with code 1001 then moves back to the previous goods in the stack, or
 * closes the screen when none is left.
 */
package com.taltevex.app.android.activity;

import android.text.TextUtils;
import android.view.View;

import com.taltevex.app.android.tools.JsonParser;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.bean.GoodsDetailBean;
import com.taltevex.app.android.util.DaoHelper;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

class GoodsDetailCallback implements ResultCallback {

    final GoodsParticularsActivity activity;
    final String goodsId;

    GoodsDetailCallback(GoodsParticularsActivity activity, String goodsId) {
        this.activity = activity;
        this.goodsId = goodsId;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.log("商品详情" + result);
        // Integer.parseInt throws on a goodsId that is not a decimal integer, so goodsId must hold
        // one.
        if (Integer.parseInt(this.goodsId) == -1 || JsonParser.optJsonInt(result, "id") == -1) {
            GoodsDetailBean detailBean = new Gson().fromJson(result, GoodsDetailBean.class);
            if (detailBean.getData() != null) {
                this.activity.picUrls = detailBean.getData().getPic_list();
                this.activity.updateBanner();
                return;
            }
            return;
        }
        this.activity.detailBean = new Gson().fromJson(result, GoodsDetailBean.class).getData();
        if (this.activity.detailBean != null) {
            this.activity.titleText.setText(this.activity.detailBean.getShort_title());
            this.activity.couponPriceText.setText("券 ¥" + this.activity.detailBean.getCoupon_money());
            this.activity.newPriceText.setText("¥ " + this.activity.formatPrice(this.activity.detailBean.getNow_price()));
            // Shop type "C" gets one marketplace label and any other value gets the other. A null
            // shop type throws here.
            this.activity.oldPriceText.setText((this.activity.detailBean.getShop_type().equals("C") ? "淘宝" : "天猫") + "价 ¥" + this.activity.formatPrice(this.activity.detailBean.getOrg_price()));
            this.activity.salesText.setText("月销量 " + this.activity.detailBean.getSales_num());
            this.activity.picUrls = this.activity.detailBean.getPic_list();
            this.activity.updateBanner();
            // The recommend row is shown only for a non-empty reason.
            if (!TextUtils.isEmpty(this.activity.detailBean.getRecommend_reason())) {
                this.activity.recommendLayout.setVisibility(View.VISIBLE);
                this.activity.recommendText.setText(this.activity.detailBean.getRecommend_reason());
                return;
            }
            this.activity.recommendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(String result) {
        LogUtil.log("商品详情onFail" + result);
        int code = JsonParser.getCode(result);
        if (this.activity.goodsBean != null) {
            // The local record is deleted for every error while goodsBean is set, not only for
            // code 1001.
            DaoHelper.deleteGoodsByNumIid(this.activity.goodsBean.getNum_iid());
            if (code == 1001) {
                LogUtil.log("finish");
                // Example: with a stack of [A, B] and B failing, the stack becomes [A]. A is then
                // made current and removed as well, leaving [] while initViews reloads the screen
                // with empty picUrls.
                this.activity.goodsStack.remove(this.activity.goodsBean);
                if (this.activity.goodsStack.size() > 0) {
                    this.activity.goodsBean = this.activity.goodsStack.get(this.activity.goodsStack.size() - 1);
                    this.activity.goodsStack.remove(this.activity.goodsBean);
                    this.activity.picUrls = new ArrayList();
                    this.activity.initViews();
                    this.activity.scrollView.scrollTo(0, 0);
                    return;
                }
                this.activity.finish();
            }
        }
    }
}
