/*
 * Handles the coupon response for the other goods source on the detail page. It stores the parsed
 * PddCouponBean on the activity and sets the share button text and commission rows from the stored
 * user's level only. Unlike GoodsCouponCallback, there is no authorization check.
 */
package com.taltevex.app.android.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.bean.PddCouponBean;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

class GoodsPddCouponCallback implements ResultCallback {
    final GoodsParticularsActivity activity;

    GoodsPddCouponCallback(GoodsParticularsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.log("高效转链onSuccess   " + result);
        activity.pddCoupon = new Gson().fromJson(result, PddCouponBean.class);
        if (activity.userData == null) {
            // If no user is stored, it first tries to reload the local user; the check below runs
            // again on the result.
            activity.refreshLocalUser();
        }
        // A level below 1, or no stored user, hides the commission rows, and the button shows
        // plain share text.
        if (activity.userData == null || activity.userData.getUser_level() < 1) {//普通会员
            activity.statusCommissionLayout.setVisibility(View.GONE);
            activity.commissionText.setText("分享");
        } else {
            activity.vipCommissionText.setText("超级会员佣金：¥" + activity.pddCoupon.getData().getVip_commission());
            activity.shopperCommissionText.setText("城市合伙人佣金：¥" + activity.pddCoupon.getData().getShopper_commission());
            // Level 1 shows the vip amount and strikes the shopper row; level 2 or more does the
            // reverse. The highlight colour is the hex value here, not a colour resource.
            if (activity.userData.getUser_level() == 1) {
                activity.commissionText.setText("分享赚¥" + activity.pddCoupon.getData().getVip_commission());
                // setFlags replaces the paint flags, leaving strike-through plus anti-aliasing on
                // the grey row.
                activity.shopperCommissionText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                activity.shopperCommissionText.setTextColor(Color.parseColor("#989494"));
                activity.vipCommissionText.setTextColor(Color.parseColor("#ff1b3c"));
            } else {
                activity.commissionText.setText("分享赚¥" + activity.pddCoupon.getData().getShopper_commission());
                activity.vipCommissionText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                activity.vipCommissionText.setTextColor(Color.parseColor("#989494"));
                activity.shopperCommissionText.setTextColor(Color.parseColor("#ff1b3c"));
            }
            activity.statusCommissionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String result) {
        // Errors are only logged; the button and rows keep their earlier state.
        LogUtil.log("高效转链onFail   " + result);
    }
}
