/*
 * Fills RewardActivity's reward list from one page of JSON and keeps activity.page in line with
 * what was really loaded. Each success updates the invite count and total money labels, then
 * replaces or appends the rows. Empty later pages and failures step page back by one, never below
 * 1, so the next load-more asks for that page again. Every path ends with finishRefreshAndLoad.
 */
package com.taltevex.app.android.activity;

import com.taltevex.app.android.adapter.RewardListAdapter;
import com.taltevex.app.android.bean.RewardBean;
import com.taltevex.app.android.tools.ResultCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 合伙人奖励明细回调
 */
class RewardListCallback implements ResultCallback {

    final RewardActivity activity;

    RewardListCallback(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        RewardBean.DataBean bean = new Gson().fromJson(data, RewardBean.class).getData();
        activity.totalCountView.setText("累计邀请：" + bean.getTotal_count() + "位");
        activity.totalMoneyView.setText("有效累计奖励金：¥" + bean.getTotal_money());
        List<RewardBean.DataBean.DetailBean> detail = bean.getDetail();
        if (detail != null && detail.size() > 0) {
            // Page 1, or a later page while no adapter exists yet (page 1 failed or was empty),
            // replaces the list and adapter. Later pages append.
            if (activity.page == 1 || activity.rewardAdapter == null) {
                activity.details = detail;
                activity.rewardAdapter = new RewardListAdapter(activity.context, activity.type, activity.details);
                activity.recyclerView.setAdapter(activity.rewardAdapter);
            } else {
                // Guards addAll in case details was never set.
                if (activity.details == null) {
                    activity.details = new ArrayList<>();
                }
                activity.details.addAll(detail);
                activity.rewardAdapter.setRewards(activity.details);
            }
        } else {
            if (activity.page > 1) {// 没有数据了
                activity.page -= 1;
            }
        }
        // The listener is set again after every response, so a tap on a row's status opens the
        // hint dialog through UpgradeDialogListener.
        if (activity.rewardAdapter != null)
            activity.rewardAdapter.setListener(new UpgradeDialogListener(this));
        activity.finishRefreshAndLoad();
    }

    @Override
    public void onComplete() {
        // The request failed. Stepping page back lets the next load-more ask for it again.
        if (activity.page > 1) {
            activity.page -= 1;
        }
        activity.finishRefreshAndLoad();
    }

    @Override
    public void onError(String data) {
        if (activity.page > 1) {
            activity.page -= 1;
        }
        activity.finishRefreshAndLoad();
    }
}
