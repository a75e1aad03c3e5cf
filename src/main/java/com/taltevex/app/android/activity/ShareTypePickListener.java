/*
 * Applies the share text type picked in the wheel: it stores the index on the activity, shows the
 * matching label from shareTextTypes and saves the index under "share_text_type".
 */
package com.taltevex.app.android.activity;

import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.SpUtils;

import cn.addapp.pickers.listeners.OnItemPickListener;

class ShareTypePickListener implements OnItemPickListener{
    final MyInfoActivity activity;

    ShareTypePickListener(MyInfoActivity activity){
        this.activity=activity;
    }
    @Override
    public void onItemPicked(int index, Object item) {
        LogUtil.log("选择分享类型:" + index);

        activity.shareTextType = index;
        // out-of-range picks fall back to the first type
        if (activity.shareTextType < 0 || activity.shareTextType >= activity.shareTextTypes.length) {
            activity.shareTextType = 0;
        }
        activity.typeText.setText(activity.shareTextTypes[activity.shareTextType]);
        SpUtils.put(activity.context, "share_text_type", index);
    }
}
