/*
 * Handles the brand-list response for BrandFragment's paged loading. Page 1 replaces brands and
 * redraws them, and later pages append their filtered entries and push the grown list to the
 * adapter. An empty result or an error steps page back, so the next load-more asks for that page
 * again.
 */
package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.bean.BrandBean;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

import java.util.List;

class BrandListCallback implements ResultCallback {

    final BrandFragment fragment;

    BrandListCallback(BrandFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(String result) {
        LogUtil.log("获取品牌列表" + result);
        try {
            BrandBean brandBean = new Gson().fromJson(result, BrandBean.class);
            List<BrandBean.DataBean> brandList = brandBean.getData();
            if (brandList != null && brandList.size() > 0) {
                // page is 1 after BrandRefreshListener runs, and higher after a load-more has
                // incremented it before this request.
                if (fragment.page == 1) {
                    fragment.brands = fragment.filterBrands(brandList);
                    fragment.showBrands(fragment.brands);
                } else {
                    List<BrandBean.DataBean> moreBrands = fragment.filterBrands(brandList);
                    for (BrandBean.DataBean bean : moreBrands) {
                        LogUtil.log(bean.toString());
                    }
                    fragment.brands.addAll(moreBrands);
                    fragment.brandAdapter.updateBrands(fragment.brands);
                }
            } else {
                // page is only stepped back while above 1, so it never drops below 1. For example,
                // an empty page 3 leaves page at 2.
                if (fragment.page > 1) {
                    fragment.page--;
                }
            }
        } catch (Exception e) {

        }
        // Sits outside the try so the refresh indicator stops even when parsing throws.
        fragment.finishRefresh(fragment.refreshLayout);
    }

    @Override
    public void onComplete() {
        // A failed load-more undoes its page increment too.
        if (fragment.page > 1) {
            fragment.page--;
        }
        fragment.finishRefresh(fragment.refreshLayout);
    }

    @Override
    public void onError(String message) {
        if (fragment.page > 1) {
            fragment.page--;
        }
        fragment.finishRefresh(fragment.refreshLayout);
        LogUtil.log("获取品牌列表失败" + message);
    }
}
