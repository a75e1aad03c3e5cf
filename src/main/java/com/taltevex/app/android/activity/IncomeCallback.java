/*
 * Parses the earnings reply with Gson and fills the earnings screen's text views. These cover the
 * balance, current and last month's settled and estimated amounts, today's own and team figures,
 * and the reward totals.
 */
package com.taltevex.app.android.activity;

import com.taltevex.app.android.bean.IncomeBean;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

class IncomeCallback implements ResultCallback {
    private final EarningsActivity activity;

    IncomeCallback(EarningsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("收益" + response);
        Gson gson = new Gson();
        // Gson maps the JSON onto IncomeBean; every value below is read from its single data
        // object.
        IncomeBean incomeBean = gson.fromJson(response, IncomeBean.class);
        IncomeBean.DataBean dataBean = incomeBean.getData();
        // Values are concatenated as they arrive, with no rounding or fixed decimals, so a value
        // of 12.5 shows as ¥12.5.
        activity.depositBalanceText.setText("¥" + dataBean.getRemain_money());
        activity.estimatePricesText.setText("¥" + dataBean.getCur_month_settle());
        activity.closeAccountText.setText("累计结算收益:¥" + dataBean.getTotal_money());

        activity.estimatePriceText.setText("¥" + dataBean.getCur_month_pre());
        activity.accountPriceText.setText("¥" + dataBean.getLast_month_settle());
        activity.ultimoEstimatePriceText.setText("¥" + dataBean.getLast_month_pre());

        activity.newMeEarningText.setText("¥" + dataBean.getToday_own_pre());
        // Appending an empty string turns the order count into text; a raw int passed to setText
        // would be read as a string resource id instead.
        activity.newMePayNumText.setText(dataBean.getToday_own_orders() + "");
        activity.newTeamEarningText.setText("¥" + dataBean.getToday_team_pre());
        // Order counts get no currency sign, unlike the amounts around them.
        activity.newTeamPayNumText.setText(dataBean.getToday_team_orders() + "");

        activity.sharePriceText.setText("¥" + dataBean.getInvite_new_reward());
        activity.shopkeeperPriceText.setText("¥" + dataBean.getInvite_shopper_reward());
        activity.teamPriceText.setText("¥" + dataBean.getTeam_reward());
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onComplete() {

    }
}
