/*
 * Shares a list of images to one of three targets on a worker thread, with every element of items,
 * from index 0, resolved to a File. It fills ShareLauncher's static sharedFiles list, converts it
 * to file URIs in order, and starts an ACTION_SEND_MULTIPLE intent aimed at a fixed component.
 * File items are kept only if they exist, while string items are added as resolved in both
 * branches.
 */
package com.taltevex.app.android.tools;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

final class ShareImagesTask implements Runnable {

    /**
     * Values other than FRIEND and TIMELINE take the QQ branch.
     */
    final int shareType;
    /**
     * Strings go through ShareHelper.getImageFile; anything else is cast to File.
     */
    final Object[] items;
    final Activity activity;

    ShareImagesTask(final int shareType, Object[] items, Activity activity) {
        this.shareType = shareType;
        this.items = items;
        this.activity = activity;
    }

    @Override
    public void run() {
        // After clearing, sharedFiles holds only this run's files; items of a path string and a
        // missing File gives one entry.
        ShareLauncher.sharedFiles.clear();
        if (shareType == ShareLauncher.FRIEND || shareType == ShareLauncher.TIMELINE) {
            try {
                for (int i = 0; i < items.length; i++) {
                    if (items[i] instanceof String) {
                        File f = ShareHelper.getImageFile(activity, (String) items[i]);
                        try {
                            ShareLauncher.sharedFiles.add(f);
                        } catch (Exception e) {
                            continue;
                        }
                    } else {
                        File f = (File) items[i];
                        if (f.exists()) {
                            ShareLauncher.sharedFiles.add(f);
                        }
                    }
                }
                Intent intent = new Intent();
                if (shareType == ShareLauncher.FRIEND) {
                    // If this activity is missing, startActivity throws and the catch below prints
                    // the stack trace.
                    ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                    intent.setComponent(comp);
                } else {
                    ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                    intent.setComponent(comp);
                    // Kdescription goes only with the timeline target, as an empty string.
                    intent.putExtra("Kdescription", "");
                }
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("image");
                ArrayList<Uri> imageUris = new ArrayList<>();
                for (File f : ShareLauncher.sharedFiles) {
                    try {
                        // URIs follow list order, so the share keeps the order of items.
                        imageUris.add(Uri.fromFile(f));
                    } catch (Exception e) {
                        continue;
                    }
                }
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                activity.startActivity(intent);
            } catch (Exception e) {
                // Unlike ShareFileTask, the failure is only printed, not logged through LogUtil.
                e.printStackTrace();
            }
        } else {
            // No try surrounds this branch, so a ClassCastException or a failing startActivity
            // propagates out of run and ends the worker thread.
            ArrayList<Uri> imageUris = new ArrayList<>();
            for (int i = 0; i < items.length; i++) {
                if (items[i] instanceof String) {
                    File f = ShareHelper.getImageFile(activity, (String) items[i]);
                    try {
                        ShareLauncher.sharedFiles.add(f);
                    } catch (Exception e) {
                        continue;
                    }
                } else {
                    File f = (File) items[i];
                    if (f.exists()) {
                        ShareLauncher.sharedFiles.add(f);
                    }
                }
            }

            for (File f : ShareLauncher.sharedFiles) {
                try {
                    imageUris.add(Uri.fromFile(f));
                } catch (Exception e) {
                    continue;
                }
            }
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            intent.setType("image");
            // The chooser is titled with the literal string and wraps the intent aimed at the
            // component above.
            activity.startActivity(Intent.createChooser(intent, "分享图片"));
        }
    }
}
