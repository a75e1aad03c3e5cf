/*
 * Starts image shares: it checks that the target can be reached, then runs ShareFileTask or
 * ShareImagesTask on a new background thread, and those tasks fill the package-private sharedFiles
 * list and launch the share activity. When the check fails, a toast is shown on the calling thread
 * instead.
 */
package com.taltevex.app.android.tools;

import android.app.Activity;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareLauncher {

    public static final int FRIEND = 0;
    public static final int TIMELINE = 1;
    public static final int QQ = 2;

    /**
     * Shared by both task types and rewritten on every run, so it holds the files of the most
     * recent share.
     */
    static List<File> sharedFiles = new ArrayList<>();

    public static void shareImagesWithFile(int targetType, Activity activity, Object[] images, File targetFile) {
        // QQ passes with no installation check; other targets need one of the two ShareHelper
        // checks to succeed.
        if (targetType == QQ || ShareHelper.isWechatInstalled(activity) || ShareHelper.isWechatAvailable(activity)) {
            Runnable task = new ShareFileTask(targetType, images, targetFile, activity);
            // A new plain Thread per call, with no pool or cancellation.
            new Thread(task).start();
        } else if (targetType == QQ) {
            Toast.makeText(activity, "您还没有安装QQ", Toast.LENGTH_SHORT).show();
        } else {
            // The toast is made on the calling thread, so this needs to be called from a thread
            // with a Looper, such as the UI thread.
            Toast.makeText(activity, "您还没有安装微信", Toast.LENGTH_SHORT).show();
        }
    }


    public static void shareImages(int targetType, Activity activity, Object[] images) {
        if (targetType == QQ || ShareHelper.isWechatInstalled(activity) || ShareHelper.isWechatAvailable(activity)) {
            Runnable task = new ShareImagesTask(targetType, images, activity);
            new Thread(task).start();
        } else if (targetType == QQ) {
            Toast.makeText(activity, "您还没有安装QQ", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "您还没有安装微信", Toast.LENGTH_SHORT).show();
        }
    }

}
