/*
 * Prepares images for sharing and checks whether WeChat is present on the device.
 */
package com.taltevex.app.android.tools;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;
import com.taltevex.app.android.url.ShareImageFiles;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Helpers for ShareLauncher and its tasks. getImageFile runs on their worker thread.
 */
class ShareHelper {

    /**
     * Downloads the image at url into a new file in the external cache folder. On failure the
     * returned file does not exist.
     */
    static File getImageFile(Activity activity, String url) {
        File file = new File(ShareImageFiles.getShareImagePath(activity));
        FileOutputStream out = null;
        try {
            // Picasso's get() loads synchronously and throws when called on the main thread, so
            // this method has to run on a worker thread.
            Bitmap bitmap = Picasso.get().load(url).get();
            out = new FileOutputStream(file);
            // PNG is lossless and ignores the quality value, so 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    static boolean isWechatInstalled(Activity activity) {
        try {
            // Looks the package name up directly; NameNotFoundException means it is not installed.
            activity.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    static boolean isWechatAvailable(Activity activity) {
        // Asks the WeChat SDK instead, using the app id from ShareConfig.
        return WXAPIFactory.createWXAPI(activity, ShareConfig.wechatAppId).isWXAppInstalled();
    }
}
