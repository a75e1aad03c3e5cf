/*
 * Builds the endpoint addresses for the category, goods, search, detail and coupon APIs. Every
 * method reads the host stored under the "url" preference, passing ApiUrls.apiHost as the default,
 * then appends a fixed path, logs the result and returns it. The host is read again on each call,
 * so a changed preference applies to the next URL built.
 */
package com.taltevex.app.android.pdd.url;

import android.content.Context;

import com.taltevex.app.android.url.ApiUrls;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.SpUtils;

public class PddApiUrls {

    //获取一级分类
    public  String getCategoryUrl(Context context) {
        // The cast assumes the stored value, or the default, is a String.
        String href =(String) SpUtils.get(context,"url", ApiUrls.apiHost)+"/pdd/v1/category/getAll";
        LogUtil.log("test: <--","测试"+href);
        return href;
    }
    //获取新商品列表
    public  String getNewListUrl(Context context) {
        String href =(String) SpUtils.get(context,"url", ApiUrls.apiHost)+"/pdd/v1/goods/getNewList";
        LogUtil.log("test: <--","测试"+href);
        return href;
    }
    public  String getOptListUrl(Context context) {
        String href =(String) SpUtils.get(context,"url", ApiUrls.apiHost)+"/pdd/v1/goods/getOptList";
        LogUtil.log("test: <--","测试"+href);
        return href;
    }
    //搜索商品
    public  String getSearchUrl(Context context) {
        String href =(String) SpUtils.get(context,"url", ApiUrls.apiHost)+"/pdd/v1/goods/search";
        LogUtil.log("test: <--","测试"+href);
        return href;
    }
    //商品详情
    public  String getDetailUrl(Context context) {
        String href =(String) SpUtils.get(context,"url", ApiUrls.apiHost)+"/pdd/v1/goods/detail";
        LogUtil.log("test: <--","测试"+href);
        return href;
    }
    //获取优惠券链接
    public  String getCouponUrl(Context context) {
        String href =(String) SpUtils.get(context,"url", ApiUrls.apiHost)+"/pdd/v1/coupon/getUrl";
        LogUtil.log("test: <--","测试"+href);
        return href;
    }
}
