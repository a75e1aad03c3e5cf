/*
 * Applies one team-list response to a FansPager. On each success it sets the three member-count
 * labels, then replaces the list on page 1, appends on later pages, or steps the page back when a
 * later page is empty, and finally finishes loading.
 */
package com.taltevex.app.android.pager;

import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.bean.FansListBean;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队管理的请求回调
 */
class FansCallback implements ResultCallback {

    final FansPager pager;

    FansCallback(FansPager pager) {
        this.pager = pager;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.log("粉丝列表" + result);
        FansListBean.DataBean data = new Gson().fromJson(result, FansListBean.class).getData();
        // Requires a data object in the response; the counts are read from it before the list is
        // checked.
        pager.fansText.setText("会员：" + data.getNormal_vip_count() + "位");
        pager.vipText.setText("超级会员：" + data.getVip_count() + "位");
        pager.shopperText.setText("城市合伙人：" + data.getShopper_count() + "位");
        List<FansListBean.DataBean.DetailBean> detail = data.getDetail();
        boolean hasList = detail != null && detail.size() > 0;
        if (hasList) {
            // Reads pager.page at response time, not the page the request was sent for.
            if (pager.page == 1) {//第一页  初始化
                pager.fansList = detail;
                pager.showList(pager.fansList);
            } else {//加载更多
                if (pager.fansList == null) {
                    pager.fansList = new ArrayList<>();
                }
                pager.fansList.addAll(detail);
                if (pager.adapter != null) {
                    pager.adapter.setFansList(pager.fansList);
                }
            }
        } else {
            if (pager.page > 1) {
                // Stepping back lets the next load-more ask for the same page again.
                --pager.page;
            }
        }
        // Evaluated after the step back: an empty page 2 drops to 1 and gives false, ending the
        // refresh, while an empty page 3 drops to 2 and gives true, marking no more data.
        pager.finishLoading(pager.refreshLayout, !hasList && pager.page > 1);
    }

    @Override
    public void onComplete() {
        pager.finishLoading(pager.refreshLayout, true);
    }

    @Override
    public void onError(String error) {
        pager.finishLoading(pager.refreshLayout, true);
    }
}
