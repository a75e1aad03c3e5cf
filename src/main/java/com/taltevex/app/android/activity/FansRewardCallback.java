package com.taltevex.app.android.activity;

import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.adapter.FansRewardAdapter;
import com.taltevex.app.android.bean.FansRewardBean;
import com.taltevex.app.android.view.EmptyViewHelper;
import com.google.gson.Gson;

import java.util.List;

/**
 * Handles the reward list request. finishRefreshing runs on completion, on error, and on success
 * whenever parsing yields a bean.
 */
class FansRewardCallback implements ResultCallback {
    final FansRewardActivity activity;

    FansRewardCallback(FansRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        FansRewardBean fansRewardBean = new Gson().fromJson(result, FansRewardBean.class);
        // A null bean skips both the list update and the finishRefreshing call.
        if (fansRewardBean != null) {
            List<FansRewardBean.DataBean> list = fansRewardBean.getData();
            // Only a non-empty list replaces the adapter. A null or empty list shows the
            // empty-state message instead.
            if (list != null && list.size() > 0) {
                EmptyViewHelper.hideEmptyView(activity.contentLayout);
                activity.rewardList = list;
                activity.rewardAdapter = new FansRewardAdapter(activity.context, activity.rewardList);
                activity.recyclerView.setAdapter(activity.rewardAdapter);
            } else {
                EmptyViewHelper.showEmptyView(activity.context, activity.contentLayout, "本月暂无团队奖励", null);
            }
            activity.finishRefreshing();
        }
    }

    @Override
    public void onComplete() {
        activity.finishRefreshing();
    }

    @Override
    public void onError(String result) {
        activity.finishRefreshing();
    }
}
