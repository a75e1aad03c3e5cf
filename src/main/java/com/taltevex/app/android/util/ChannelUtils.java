/*
 * Reads the build's channel tag from application meta-data, and the version name and code from the
 * installed package info. Every accessor funnels into getMetaData or getPackageInfo. These swallow
 * lookup failures and fall back to null, an empty name or zero.
 */
package com.taltevex.app.android.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 渠道与版本信息：渠道取自 AndroidManifest 的 meta-data，版本取自 PackageInfo
 */
public class ChannelUtils {

    /**
     * The meta-data key that the one-argument getChannel reads.
     */
    private static final String CHANNEL_KEY = "UMENG_CHANNEL";

    public static String getChannel(Context context) {
        return getMetaData(context, CHANNEL_KEY);
    }

    /**
     * Same as getMetaValue and getMetaData, for any key.
     */
    public static String getChannel(Context context, String metaKey) {
        return getMetaData(context, metaKey);
    }

    public static String getMetaValue(Context context, String metaKey) {
        return getMetaData(context, metaKey);
    }

    /**
     * 读取 application 节点下的 meta-data，没有时返回 null
     */
    public static String getMetaData(Context context, String metaKey) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(metaKey) != null) {
                // String.valueOf turns a numeric meta-data value, such as an integer, into its
                // text.
                return String.valueOf(metaData.get(metaKey));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Gives an empty string instead of null when the package cannot be found.
        return info != null ? info.versionName : "";
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    /**
     * Flags of 0 ask only for the basic package info, which includes the version fields.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
