/*
 * Reads the home popup config and, when is_show is 1, loads its image with Picasso into a
 * PopupBitmapTarget, which scales the image and shows the ad dialog. Errors are ignored, so no
 * popup appears.
 */
package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.bean.PopupBean;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

class HomePopupCallback implements ResultCallback {

    final HomeFragment fragment;

    HomePopupCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.log("首页弹框" + result);
        PopupBean content = new Gson().fromJson(result, PopupBean.class);
        if (content != null && content.getData() != null) {
            if (content.getData().getIs_show() == 1) {
                // The target is kept in a fragment field because Picasso holds targets only
                // weakly, and a target kept only in a local could be collected before the bitmap
                // arrives.
                fragment.popupTarget = new PopupBitmapTarget(this, content);
                Picasso.get().load(content.getData().getImg_url()).into(fragment.popupTarget);
            }
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String message) {

    }
}
