package com.taltevex.app.android.util;

import android.app.Activity;

/**
 * 应用回到前台时调用；前台标记 is_show 已由调用方写入
 */
public class StatusSync {

    public static void sync(Activity activity) {
        LogUtil.log("sync: " + activity.getClass().getSimpleName());
    }
}
