/*
 * Shares a given file plus further images to one of three targets on a worker thread. It fills
 * ShareLauncher's static sharedFiles list, turns each file into a file URI, and starts an
 * ACTION_SEND_MULTIPLE intent aimed at a fixed component. The given file takes the place of
 * items[0], so items supplies slot 0 only as a count and the extra images from index 1 on.
 * sharedFiles is cleared at the start of every run and holds this run's files afterwards.
 */
package com.taltevex.app.android.tools;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.taltevex.app.android.util.LogUtil;

import java.io.File;
import java.util.ArrayList;

final class ShareFileTask implements Runnable {

    /**
     * One of ShareLauncher.FRIEND, TIMELINE or QQ; any value other than the first two takes the QQ
     * branch.
     */
    final int shareType;
    /**
     * Each element is a String, resolved by ShareHelper.getImageFile, or a File; anything else
     * throws ClassCastException at the cast.
     */
    final Object[] items;
    final File file;
    final Activity activity;

    ShareFileTask(final int shareType, Object[] items, File file, Activity activity) {
        this.shareType = shareType;
        this.items = items;
        this.file = file;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Cleared first so files from an earlier share, by this task or ShareImagesTask, are not
        // sent again.
        ShareLauncher.sharedFiles.clear();
        if (shareType == ShareLauncher.FRIEND || shareType == ShareLauncher.TIMELINE) {
            try {
                for (int i = 0; i < items.length; i++) {
                    // the first slot is taken by the given file
                    if (i == 0) {
                        // items[0] is never read: items of length 3 shares file, items[1] and
                        // items[2], and an empty items array shares nothing, not even file.
                        ShareLauncher.sharedFiles.add(file);
                    } else {
                        if (items[i] instanceof String) {
                            File f = ShareHelper.getImageFile(activity, (String) items[i]);
                            try {
                                // In this branch files that do not exist are dropped, and an
                                // exception while checking skips just that item.
                                if (f.exists()) {
                                    ShareLauncher.sharedFiles.add(f);
                                }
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
                }
                Intent intent = new Intent();
                if (shareType == ShareLauncher.FRIEND) {
                    // The explicit component sends the intent to one activity of the
                    // com.tencent.mm package; if it is absent, startActivity throws and the outer
                    // catch logs it.
                    ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                    intent.setComponent(comp);
                } else {
                    ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                    intent.setComponent(comp);
                    // Kdescription is sent as an empty string for the timeline target only.
                    intent.putExtra("Kdescription", "");
                }
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("image");
                ArrayList<Uri> imageUris = new ArrayList<>();
                for (File f : ShareLauncher.sharedFiles) {
                    try {
                        imageUris.add(Uri.fromFile(f));
                    } catch (Exception e) {
                        continue;
                    }
                }
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                // Started directly, without a chooser, from the worker thread that ShareLauncher
                // created.
                activity.startActivity(intent);
            } catch (Exception e) {
                LogUtil.log(e.getMessage());
                e.printStackTrace();
            }
        } else {
            // This branch has no outer try, so an exception such as a failed cast propagates out
            // of run.
            ArrayList<Uri> imageUris = new ArrayList<>();
            for (int i = 0; i < items.length; i++) {
                if (i == 0) {
                    LogUtil.log(file.toString());
                    ShareLauncher.sharedFiles.add(file);
                } else {

                    if (items[i] instanceof String) {
                        File f = ShareHelper.getImageFile(activity, (String) items[i]);
                        try {
                            // Unlike the branch above, string-derived files are added without an
                            // existence check; File items still are checked.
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
            }

            for (File f : ShareLauncher.sharedFiles) {
                try {
                    imageUris.add(Uri.fromFile(f));
                } catch (Exception e) {
                    continue;
                }
            }
            Intent intent = new Intent();
            // The intent goes to an activity of the com.tencent.mobileqq package and, unlike the
            // other branch, is wrapped in a chooser before starting.
            ComponentName comp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            intent.setType("image");
            activity.startActivity(Intent.createChooser(intent, "分享图片"));
        }
    }
}
