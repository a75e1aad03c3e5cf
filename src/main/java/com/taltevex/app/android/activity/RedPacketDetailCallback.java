/*
 * Turns one JSON page of red packet details into rows in RedPacketInfoActivity's shared
 * recyclerView. Page 1 puts in a new list and adapter, and later pages append to the list kept for
 * that type and hand it back to the existing adapter. allDetailList serves type 0 and detailList
 * serves type 1, so each tab keeps its own rows. When the response has no data object, the page
 * counter is stepped back so the next load-more asks for the same page again.
 */
package com.taltevex.app.android.activity;

import android.view.View;
import android.widget.RadioButton;

import com.taltevex.app.android.adapter.RedPacketDetailAdapter;
import com.taltevex.app.android.bean.RedPacketDetailBean;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

/**
 * Handles one page of red packet detail. tabType 0 sets the label of tab button 1 and rolls back
 * pendingPage; tabType 1 sets the label of tab button 0 and rolls back activatedPage.
 */
class RedPacketDetailCallback implements ResultCallback {

    final RedPacketInfoActivity activity;
    final int tabType;
    final boolean showList;
    final int page;

    RedPacketDetailCallback(RedPacketInfoActivity activity, int tabType, boolean showList, int page) {
        this.activity = activity;
        this.tabType = tabType;
        this.showList = showList;
        this.page = page;
    }

    @Override
    public void onSuccess(String data) {
        RedPacketDetailBean bean = new Gson().fromJson(data, RedPacketDetailBean.class);
        if (tabType == 0 && bean.getData() != null) {
            // For type 0 the rows are touched only when showList is set. Otherwise only the label
            // of tab button 1 is updated.
            if (showList) {
                if (page == 1) {
                    LogUtil.log("未激活红包明细" + data);
                    activity.allDetailList = bean.getData().getDetail();
                    activity.allAdapter = new RedPacketDetailAdapter(activity.context, activity.allDetailList);
                    activity.recyclerView.setAdapter(activity.allAdapter);
                } else {
                    // Appending relies on an earlier page 1 response of the same type having
                    // created allDetailList and allAdapter.
                    activity.allDetailList.addAll(bean.getData().getDetail());
                    activity.allAdapter.setDetails(activity.allDetailList);
                }
                activity.recyclerView.setVisibility(View.VISIBLE);
            }
            ((RadioButton) activity.tabGroup.getChildAt(1))
                    .setText("¥" + bean.getData().getTotal_money() + "\n待激活金额");
        } else if (tabType == 1 && bean.getData() != null) {
            if (page == 1) {
                LogUtil.log("激活红包明细" + data);
                activity.detailList = bean.getData().getDetail();
                activity.detailAdapter = new RedPacketDetailAdapter(activity.context, activity.detailList);
                activity.recyclerView.setAdapter(activity.detailAdapter);
            } else {
                activity.detailList.addAll(bean.getData().getDetail());
                activity.detailAdapter.setDetails(activity.detailList);
            }
            ((RadioButton) activity.tabGroup.getChildAt(0))
                    .setText("¥" + bean.getData().getTotal_money() + "\n成功邀请金额");
            activity.recyclerView.setVisibility(View.VISIBLE);
        } else {
            if (tabType == 0) {
                activity.pendingPage -= 1;
            } else {
                activity.activatedPage -= 1;
            }
            // An empty first page hides the list when showList is set. An empty later page leaves
            // the rows already loaded.
            if (page == 1 && showList) {
                activity.recyclerView.setVisibility(View.GONE);
            }
        }
        // finishRefreshAndLoad runs after every outcome: success, completion and error.
        activity.finishRefreshAndLoad();
    }

    @Override
    public void onComplete() {
        // onComplete and onError only end the refresh and load-more animations. They do not step
        // the page counter back.
        activity.finishRefreshAndLoad();
    }

    @Override
    public void onError(String data) {
        activity.finishRefreshAndLoad();
    }
}
