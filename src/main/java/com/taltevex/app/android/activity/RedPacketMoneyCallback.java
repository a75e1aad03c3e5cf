/*
 * Parses the red packet balance response, keeps it as activity.moneyBean and shows its valid money
 * as the deposit balance and its total money as the cumulative amount. Completion and errors do
 * nothing.
 */
package com.taltevex.app.android.activity;

import com.taltevex.app.android.bean.RedPacketMoneyBean;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

class RedPacketMoneyCallback implements ResultCallback {

    final RedPacketInfoActivity activity;

    RedPacketMoneyCallback(RedPacketInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        LogUtil.log("红包余额" + data);
        // moneyBean is kept because WithdrawCallback later sets its valid money to zero.
        activity.moneyBean = new Gson().fromJson(data, RedPacketMoneyBean.class);
        activity.depositBalanceText.setText("¥" + activity.moneyBean.getData().getValid_money());
        activity.allMoneyText.setText("累计红包金额：¥" + activity.moneyBean.getData().getTotal_money());
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(String data) {
    }
}
