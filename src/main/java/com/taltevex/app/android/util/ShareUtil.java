package com.taltevex.app.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

/**
 * 分享工具类
 */
public class ShareUtil {

    /**
     * 分享图片
     */
    public static void shareImage(Activity activity, SHARE_MEDIA platform, UMImage image) {
        // The result only reaches ShareResultListener, which logs success and ignores error and
        // cancel.
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(image)
                .setCallback(new ShareResultListener())
                .share();
    }

    /**
     * open wechat
     */
    public static void openWeChat(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        final Uri uri = Uri.parse("weixin://");
        intent.setData(uri);
        // Checking for a handler first avoids ActivityNotFoundException when WeChat is missing and
        // shows a toast instead.
        final List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);// 获取所有intent-filter为weixin://的activity
        final boolean hasWechat = !list.isEmpty(); // 判断是否安装了微信
        if (hasWechat) {
            // No new-task flag is set, so context needs to be an Activity.
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "请先安装微信~", Toast.LENGTH_LONG).show();
        }
    }

}
