/*
 * Fills the paged list on ObtainListActivity from a Gson-parsed response and ends the refresh or
 * load-more animation whatever the outcome. The activity's page field, which the refresh and
 * load-more listeners set before calling loadPage, decides whether the data replaces the list or
 * is appended to it.
 */
package com.taltevex.app.android.activity;

import com.taltevex.app.android.adapter.ObtainListAdapter;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.bean.ObtainListBean;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

class ObtainListCallback implements ResultCallback{
    final ObtainListActivity activity;

    ObtainListCallback(ObtainListActivity activity){
        this.activity=activity;
    }
    @Override
    public void onSuccess(String result) {
        LogUtil.log("提现列表" + result);
        ObtainListBean obtainListBean = new Gson().fromJson(result, ObtainListBean.class);
        // Page 1 installs a new adapter on the list; later pages append to it.
        if (activity.page == 1 || activity.obtainList == null) {
            // A null list also takes this branch, so a later page that arrives with no earlier
            // list starts the list afresh.
            activity.obtainList = obtainListBean.getData();
            activity.recyclerView.setAdapter(new ObtainListAdapter(activity.context, activity.obtainList));
        } else if (obtainListBean.getData() != null) {
            activity.obtainList.addAll(obtainListBean.getData());
            // This works because the adapter built on page 1 holds this same list object; for
            // example, 10 new items on top of 20 give 30 rows after the notify.
            activity.recyclerView.getAdapter().notifyDataSetChanged();
        }
        activity.finishRefresh(activity.refreshLayout);
    }

    @Override
    public void onComplete() {
        activity.finishRefresh(activity.refreshLayout);
    }

    @Override
    public void onError(String result) {
        activity.finishRefresh(activity.refreshLayout);
    }
}
