/*
 * Handles the reply to the category request. A successful JSON body is parsed with Gson and, when
 * it holds at least one category, passed to PDDMainActivity.showClassify; the other two outcomes
 * only write a log line.
 */
package com.taltevex.app.android.pdd.activity;

import com.taltevex.app.android.bean.PddClassifyBean;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

import java.util.List;

class ClassifyCallback implements ResultCallback {
    final PDDMainActivity activity;

    ClassifyCallback(PDDMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.log("拼多多分类   " + result);
        Gson gson = new Gson();
        PddClassifyBean classifyBean = gson.fromJson(result, PddClassifyBean.class);
        List<PddClassifyBean.DataBean> beans = classifyBean.getData();
        // An empty or missing data list leaves whatever category grid is already on screen.
        if (beans != null && beans.size() > 0) {
            activity.showClassify(beans);
        }
    }

    @Override
    public void onComplete() {
        LogUtil.log("拼多多分类   失败");
    }

    @Override
    public void onError(String e) {
        LogUtil.log("拼多多分类onFail   " + e);
    }
}
