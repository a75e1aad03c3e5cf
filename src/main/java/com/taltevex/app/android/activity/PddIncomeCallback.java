/*
 * Parses the pdd earnings reply with Gson and writes last month's, the current month's and today's
 * own and team figures into the earnings screen's pdd text views.
 */
package com.taltevex.app.android.activity;

import com.taltevex.app.android.bean.PddIncomeBean;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

class PddIncomeCallback implements ResultCallback {
    private final EarningsActivity activity;

    PddIncomeCallback(EarningsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("拼多多会员收益   " + response);
        Gson gson = new Gson();
        PddIncomeBean pddIncomeBean = gson.fromJson(response, PddIncomeBean.class);
        // Each line calls getData again on the same parsed bean; amounts get a yuan sign and no
        // formatting, so a value of 8.3 appears as ¥8.3.
        activity.pddAccountPriceText.setText("¥" + pddIncomeBean.getData().getPdd_last_month_settle());
        activity.pddUltimoEstimatePriceText.setText("¥" + pddIncomeBean.getData().getPdd_last_month_pre());
        activity.pddEstimatePricesText.setText("¥" + pddIncomeBean.getData().getPdd_cur_month_settle());
        activity.pddEstimatePriceText.setText("¥" + pddIncomeBean.getData().getPdd_cur_month_pre());
        activity.pddNewMeEarningText.setText("¥" + pddIncomeBean.getData().getPdd_today_own_pre());
        activity.pddNewTeamEarningText.setText("¥" + pddIncomeBean.getData().getPdd_today_team_pre());
        // Order counts become text by appending an empty string, which keeps setText from treating
        // an int as a resource id.
        activity.pddNewMePayNumText.setText(pddIncomeBean.getData().getPdd_today_own_orders() + "");
        activity.pddNewTeamPayNumText.setText(pddIncomeBean.getData().getPdd_today_team_orders() + "");
    }

    /**
     * Errors and completion leave the pdd views unchanged.
     */
    @Override
    public void onError(String message) {

    }

    @Override
    public void onComplete() {

    }
}
