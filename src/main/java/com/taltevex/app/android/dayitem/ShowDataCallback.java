/*
 * Parses a show-list response and applies it to a ShowPager according to its current page. Page 1
 * replaces the list and the adapter, and later pages append to it. An empty result or a failed
 * request on a later page moves page back by one. Each path ends with finishRefresh so the
 * indicators stop.
 */
package com.taltevex.app.android.dayitem;

import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.bean.ShowShowBean;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

import java.util.List;

class ShowDataCallback implements ResultCallback {
        final ShowPager pager;

        ShowDataCallback(ShowPager pager) {
            this.pager = pager;
        }

        @Override
        public void onSuccess(String response) {

            LogUtil.log("樱桃圈数据   " + response);
            try {
                ShowShowBean showBean = new Gson().fromJson(response, ShowShowBean.class);
                List<ShowShowBean.DataBean> list = showBean.getData();
                if (list != null && list.size() > 0) {
                    // Reads pager.page when the response arrives, so it reflects any change made
                    // after the request was sent.
                    if (pager.page == 1) {
                        pager.showList = list;
                        pager.showShows(pager.showList);
                    } else {
                        pager.showList.addAll(list);
                        pager.adapter.notifyDataSetChanged();
                    }
                } else {
                    if (pager.page > 1) {
                        pager.page--;
                    }
                }
            } catch (Exception e) {
            }
            // Runs even when parsing throws, because the exception is caught above.
            pager.finishRefresh(pager.refreshLayout);
        }

        @Override
        public void onComplete() {
            // A failed load-more steps page back as well, so the next pull-up retries that page.
            if (pager.page > 1) {
                pager.page--;
            }
            pager.finishRefresh(pager.refreshLayout);
        }

        @Override
        public void onError(String error) {
            // Page 1 is never stepped back, so page stays at 1 or more.
            if (pager.page > 1) {
                pager.page--;
            }
            pager.finishRefresh(pager.refreshLayout);
        }

    }
