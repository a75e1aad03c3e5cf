/*
 * After a withdraw request with code 0, shows the server message and sets both the shown deposit
 * balance and the kept moneyBean's valid money to zero. Other codes, errors and completion change
 * nothing.
 */
package com.taltevex.app.android.activity;

import android.widget.Toast;

import com.taltevex.app.android.tools.JsonParser;
import com.taltevex.app.android.tools.ResultCallback;

class WithdrawCallback implements ResultCallback {

    final RedPacketInfoActivity activity;

    WithdrawCallback(RedPacketInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        if (JsonParser.getCode(data) == 0) {
            Toast.makeText(activity.context, JsonParser.getMsg(data), Toast.LENGTH_SHORT).show();
            // This needs moneyBean to have been loaded by RedPacketMoneyCallback first.
            activity.moneyBean.getData().setValid_money(0.0);
            activity.depositBalanceText.setText("¥0");
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(String data) {
    }
}
