/*
 * Handles the coupon-info response for GoodsWebActivity by choosing what the coupon and share bar
 * shows from two integer fields of the JSON. A tb_auth of 0 takes precedence: the bean is stored
 * and the authorization dialog opens without status being read. Otherwise status 1 and 2 both
 * store the bean and show the commission layout, differing only in the coupon text. Status 3 shows
 * the no-commission layout without parsing. Errors and completion are ignored.
 */
package com.taltevex.app.android.activity;

import android.view.View;

import com.taltevex.app.android.tools.JsonParser;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.bean.CouponInfoBean;
import com.google.gson.Gson;

class CouponInfoCallback implements ResultCallback {

    final GoodsWebActivity activity;

    CouponInfoCallback(GoodsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        if (JsonParser.optJsonInt(result, "tb_auth") == 0) {
            this.activity.couponInfo = new Gson().fromJson(result, CouponInfoBean.class);
            this.activity.showAuthDialog();
            return;
        }
        int status = JsonParser.optJsonInt(result, "status");
        if (status == 1) {
            this.activity.couponInfo = new Gson().fromJson(result, CouponInfoBean.class);
            CouponInfoBean.DataBean dataBean = this.activity.couponInfo.getData();
            // Users with a level above 0 see the commission amount on the share button. With no
            // stored user, or at level 0, it gets the plain label.
            this.activity.shareView.setText(this.activity.userData != null && this.activity.userData.getUser_level() > 0 ? "分享赚¥" + dataBean.getCommission() : "分享");
            this.activity.couponView.setText("领" + dataBean.getCoupon_money() + "元优惠券");
            this.activity.couponUrlsLayout.setVisibility(View.GONE);
            this.activity.commissionLayout.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            this.activity.couponInfo = new Gson().fromJson(result, CouponInfoBean.class);
            CouponInfoBean.DataBean dataBean = this.activity.couponInfo.getData();
            this.activity.shareView.setText(this.activity.userData != null && this.activity.userData.getUser_level() > 0 ? "分享赚¥" + dataBean.getCommission() : "分享");
            this.activity.couponView.setText("暂无优惠券");
            this.activity.couponUrlsLayout.setVisibility(View.GONE);
            this.activity.commissionLayout.setVisibility(View.VISIBLE);
        } else if (status == 3) {
            // Status 3 leaves couponInfo as it was, and any other status changes nothing on
            // screen.
            this.activity.couponUrlsLayout.setVisibility(View.GONE);
            this.activity.noCommissionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(String result) {
    }
}
