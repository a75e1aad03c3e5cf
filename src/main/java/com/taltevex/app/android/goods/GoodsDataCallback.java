/*
 * Applies one page of goods from a JSON response to a CategoryGoodsPager. The page number is fixed
 * when the callback is built, so the result is judged by the page that was requested rather than
 * the pager's current page. Page 1 replaces the list through showGoods; later pages append and
 * push the whole list to the adapter.
 */
package com.taltevex.app.android.goods;

import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.bean.CommonGoodsBean;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class GoodsDataCallback implements ResultCallback {
        final CategoryGoodsPager pager;
        final int page;

        GoodsDataCallback(CategoryGoodsPager pager, int page) {
            this.pager = pager;
            this.page = page;
        }

        @Override
        public void onSuccess(String response) {
            LogUtil.log("一级分类下商品列表" + response);
            CommonGoodsBean goodsBean = new Gson().fromJson(response, CommonGoodsBean.class);

            List<CommonGoodsBean.DataBean> list = goodsBean.getData();
            boolean hasData = list != null && list.size() > 0;
            if (hasData) {
                if (page == 1) {
                    pager.goodsList = list;
                    pager.showGoods(list);
                } else {
                    if (pager.goodsList == null) {
                        pager.goodsList = new ArrayList();
                    }
                    pager.goodsList.addAll(list);
                    if (pager.adapter != null) {
                        pager.adapter.updateGoods(pager.goodsList);
                    }
                }
            }
            // The flag is true only for an empty later page. Page 3 with no data passes true,
            // while page 1 with no data passes false and leaves the list untouched.
            pager.finishLoading(pager.refreshLayout, !hasData && page > 1);
        }

        @Override
        public void onComplete() {
            pager.finishLoading(pager.refreshLayout, true);
        }

        @Override
        public void onError(String error) {
            pager.finishLoading(pager.refreshLayout, true);
            LogUtil.log("一级分类下商品列表" + error);
        }
    }
