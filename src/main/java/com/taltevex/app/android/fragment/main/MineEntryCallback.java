/*
 * Handles the old-entry reply for MineFragment by writing the fragment's oldEntryUrl field. A
 * successful reply is parsed with Gson into OldEntryBean, and updateOldEntryVisibility runs only
 * after the URL has been set. Completion and error both reset the URL to null and do not refresh
 * visibility.
 */
package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.bean.OldEntryBean;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

class MineEntryCallback implements ResultCallback {
    final MineFragment fragment;
    MineEntryCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.log("onSuccess：" + result);
        OldEntryBean bean = new Gson().fromJson(result, OldEntryBean.class);
        // A null bean or a reply without data clears the URL without refreshing visibility.
        if (bean != null && bean.getData() != null) {
            // Example: is_show 1 keeps data's url, while is_show 0 or any other value stores null
            // before the refresh.
            fragment.oldEntryUrl = bean.getData().getIs_show() == 1 ? bean.getData().getUrl() : null;
            fragment.updateOldEntryVisibility();
        } else {
            fragment.oldEntryUrl = null;
        }
    }

    @Override
    public void onComplete() {
        fragment.oldEntryUrl = null;
    }

    @Override
    public void onError(String error) {
        fragment.oldEntryUrl = null;
    }
}
