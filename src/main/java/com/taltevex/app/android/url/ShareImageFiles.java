/*
 * Builds a new .png path in the app's external cache directory, named from the current time in
 * milliseconds.
 */
package com.taltevex.app.android.url;

import android.content.Context;

public class ShareImageFiles {

    /**
     * 获取图片路径
     */
    public static String getShareImagePath(Context context) {
        return context.getExternalCacheDir().getPath() + "/ssk_" + System.currentTimeMillis() + ".png";
    }

}
