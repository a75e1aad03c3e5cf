package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.bean.ClassifyBean;
import com.taltevex.app.android.tools.ResultCallback;
import com.google.gson.Gson;

class HomeClassifyCallback implements ResultCallback {

    final HomeFragment fragment;

    HomeClassifyCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        ClassifyBean classifyBean = new Gson().fromJson(result, ClassifyBean.class);
        fragment.classifies = classifyBean.getData();
        // classifies is stored even when it is null or empty, but the tabs are rebuilt only when
        // it has entries.
        if (fragment.classifies != null && fragment.classifies.size() > 0) {
            fragment.showClassify(fragment.classifies);
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String message) {

    }
}
