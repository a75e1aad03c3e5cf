/*
 * Handles the coupon link response for a goods detail page. On success it stores the parsed
 * CouponBean on the activity. It then sets the share button text and the two commission rows from
 * tb_auth and the user level. On a 1003 error it drops the current goods item and either shows the
 * previous one from goodsStack or closes the activity.
 */
package com.taltevex.app.android.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.taltevex.app.android.R;
import com.taltevex.app.android.tools.JsonParser;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.bean.CouponBean;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

class GoodsCouponCallback implements ResultCallback {
    final GoodsParticularsActivity activity;

    GoodsCouponCallback(GoodsParticularsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.log("高效转链onSuccess   " + result);
        activity.couponBean = new Gson().fromJson(result, CouponBean.class);

        // Cases: tb_auth 0 gives hidden rows with share-earn text; a level below 1 gives hidden
        // rows with plain share text; level 1 shows the vip amount and strikes the shopper row;
        // level 2 or more shows the shopper amount and strikes the vip row.
        if (activity.couponBean.getData().getTb_auth() == 0) { //未授权淘宝
            activity.statusCommissionLayout.setVisibility(View.GONE);
            activity.commissionText.setText("分享赚");
        } else {//已授权淘宝
            if (activity.couponBean.getData().getUser_level() < 1) {//普通会员
                activity.statusCommissionLayout.setVisibility(View.GONE);
                activity.commissionText.setText("分享");
            } else {

                activity.vipCommissionText.setText("超级会员佣金：¥" + activity.couponBean.getData().getVip_commission());
                activity.shopperCommissionText.setText("城市合伙人佣金：¥" + activity.couponBean.getData().getShopper_commission());

                if (activity.couponBean.getData().getUser_level() == 1) {//超级会员

                    activity.commissionText.setText("分享赚¥" + activity.couponBean.getData().getVip_commission());
                    // setFlags replaces the paint's flags, so this row gets strike-through plus
                    // anti-aliasing, and the highlighted row keeps whatever flags it had.
                    activity.shopperCommissionText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    activity.shopperCommissionText.setTextColor(Color.parseColor("#989494"));
                    activity.vipCommissionText.setTextColor(activity.getResources().getColor(R.color.common_red));
                } else {

                    activity.commissionText.setText("分享赚¥" + activity.couponBean.getData().getShopper_commission());
                    activity.vipCommissionText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    activity.vipCommissionText.setTextColor(Color.parseColor("#989494"));
                    activity.shopperCommissionText.setTextColor(activity.getResources().getColor(R.color.common_red));
                }
                // Rows are shown only after both texts and colours are set.
                activity.statusCommissionLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String result) {
        LogUtil.log("高效转链onFail   " + result);
        int code = JsonParser.getCode(result);
        LogUtil.log("code   " + code);
        // Only code 1003 changes the screen; any other error code is just logged.
        if (code == 1003) {
            LogUtil.log("finish");
            // Example: the stack holds A, B, C and current C fails. C is removed, B becomes
            // current and is also taken off, leaving only A. The page then reloads B and scrolls
            // to the top.
            activity.goodsStack.remove(activity.goodsBean);
            if (activity.goodsStack.size() > 0) {
                activity.goodsBean = activity.goodsStack.get(activity.goodsStack.size() - 1);
                activity.goodsStack.remove(activity.goodsBean);
                activity.picUrls = new ArrayList<String>();
                activity.initViews();
                activity.scrollView.scrollTo(0, 0);
            } else {
                // With no earlier item left, the activity closes.
                activity.finish();
            }

        }
    }
}
