/*
 * Loads the goods detail images into the activity's detail list. A non-empty list shows the detail
 * section and fills a DetailImageAdapter with the URLs. An empty list, a parsing exception,
 * onComplete and onError each call loadGoodsStatus on the activity.
 */
package com.taltevex.app.android.activity;

import android.view.View;

import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.adapter.DetailImageAdapter;
import com.taltevex.app.android.bean.DetailBean;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

import java.util.List;

class GoodsDetailImagesCallback implements ResultCallback {
    final GoodsParticularsActivity activity;

    GoodsDetailImagesCallback(GoodsParticularsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            LogUtil.log("详情图片：" + result);
            DetailBean detailBean = new Gson().fromJson(result, DetailBean.class);
            List<String> imgList = detailBean.getData();
            // A null or empty list counts the same as no images.
            if (imgList != null && imgList.size() > 0) {
                activity.detailLayout.setVisibility(View.VISIBLE);
                DetailImageAdapter adapter = new DetailImageAdapter(activity.context, imgList);
                activity.detailRecycler.setAdapter(adapter);
            } else {
                activity.loadGoodsStatus();
            }
        } catch (Exception e) {
            activity.loadGoodsStatus();
        }
    }

    @Override
    public void onComplete() {
        activity.loadGoodsStatus();
    }

    @Override
    public void onError(String result) {
        activity.loadGoodsStatus();
    }
}
