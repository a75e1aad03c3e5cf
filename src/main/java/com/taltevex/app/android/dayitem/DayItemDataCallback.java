/*
 * Takes the result of one page load for a ShowActivityPager and writes it into that pager's page
 * counter, list and adapter. A success is parsed with Gson. Page 1 replaces the list and hands it
 * to showShows, while later pages append and notify the adapter. Empty results, completion and
 * errors step the page back when it is above 1, and every path ends the refresh.
 */
package com.taltevex.app.android.dayitem;

import com.taltevex.app.android.bean.DayItemBean;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

import java.util.List;

/**
 * 樱桃圈数据加载回调
 */
class DayItemDataCallback implements ResultCallback {
    final ShowActivityPager host;

    DayItemDataCallback(ShowActivityPager host) {
        this.host = host;
    }

    @Override
    public void onSuccess(String responseString) {
        LogUtil.log("樱桃圈数据   " + responseString);
        try {
            DayItemBean dayItemBean = new Gson().fromJson(responseString, DayItemBean.class);
            List<DayItemBean.DataBean> data = dayItemBean.getData();
            if (data != null && data.size() > 0) {
                // Page 1 is a refresh, so the list reference is replaced rather than appended. For
                // example, page 1 returning 10 items shows exactly those 10.
                if (host.page == 1) {
                    host.showList = data;
                    host.showShows(host.showList);
                } else {
                    host.showList.addAll(data);
                    host.adapter.notifyDataSetChanged();
                }
            } else {
                // An empty later page means there is no more data, so a page-3 request that
                // returns nothing leaves page at 2. Page 1 is never taken below 1.
                if (host.page > 1) {
                    host.page--;
                }
            }
        } catch (Exception e) {
            // A parse failure is only logged, so the list keeps its old contents and the refresh
            // below still ends.
            LogUtil.log(e.toString());
        }
        // finishRefresh with refreshLayout runs after success, completion and error alike.
        host.finishRefresh(host.refreshLayout);
    }

    @Override
    public void onComplete() {
        // A failed load-more steps page back as well, so the next pull-up asks for it again.
        if (host.page > 1) {
            host.page--;
        }
        host.finishRefresh(host.refreshLayout);
    }

    @Override
    public void onError(String error) {
        if (host.page > 1) {
            host.page--;
        }
        host.finishRefresh(host.refreshLayout);
    }
}
