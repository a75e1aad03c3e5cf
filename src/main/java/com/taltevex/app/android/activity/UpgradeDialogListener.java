package com.taltevex.app.android.activity;

import com.taltevex.app.android.R;
import com.taltevex.app.android.adapter.RewardListAdapter;
import com.taltevex.app.android.view.HintDialog;

/**
 * 奖励详情列表项点击监听
 */
class UpgradeDialogListener implements RewardListAdapter.OnStatusClickListener {

    final RewardListCallback parent;

    UpgradeDialogListener(RewardListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onStatusClick() {
        // The message depends on activity.type: 1 gets the payment or settlement text, any other
        // value gets the upgrade text. The dialog is kept in hintDialog so CountdownTask can dismiss
        // it.
        parent.activity.hintDialog = new HintDialog(parent.activity.context, R.style.dialog)
                .setHintText(parent.activity.type == 1 ? "当前用户单笔付款金额未达到15元或订单未结算" : "升级为城市合伙人后城市合伙人奖励可提现");
        parent.activity.hintDialog.show();
    }
}
