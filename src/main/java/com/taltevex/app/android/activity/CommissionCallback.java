/*
 * Handles the commission query response: it parses the JSON into EndCommissionBean, shows the
 * formatted total after a yuan sign, hands the detail list to a new CommissionAdapter on the
 * activity's list, and sets the tab label from the showAll flag and month it was built with.
 * Errors and completion are ignored.
 */
package com.taltevex.app.android.activity;

import com.taltevex.app.android.adapter.CommissionAdapter;
import com.taltevex.app.android.bean.EndCommissionBean;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.NumberFormatUtil;
import com.google.gson.Gson;

import java.util.List;

class CommissionCallback implements ResultCallback {
    final CommissionActivity activity;
    final boolean showAll;
    final String month;

    CommissionCallback(CommissionActivity activity, boolean showAll, String month) {
        this.activity = activity;
        this.showAll = showAll;
        this.month = month;
    }

    @Override
    public void onSuccess(String response) {
        EndCommissionBean bean = new Gson().fromJson(response, EndCommissionBean.class);
        EndCommissionBean.DataBean data = bean.getData();
        String money = NumberFormatUtil.formatDecimal(data.getTotal_money());
        activity.priceText.setText("¥" + money);
        List<EndCommissionBean.DataBean.DetailBean> detail = data.getDetail();
        CommissionAdapter commissionAdapter = new CommissionAdapter(activity.context, detail);
        activity.recyclerView.setAdapter(commissionAdapter);
        if (showAll) {
            activity.allTab.setText("全部");
        } else {
            // When showAll is false, month must contain a hyphen, and the text after the first
            // hyphen becomes the label, so a month string ending in "-7" shows as "7月".
            String[] split = month.split("-");
            activity.allTab.setText(split[1] + "月");
        }
    }

    @Override
    public void onError(String config) {

    }

    @Override
    public void onComplete() {

    }
}
