/*
 * Receives the bitmap that Picasso loads for a share. It hands that bitmap to ShareImageTask,
 * together with the layout to capture, the output file path and the share choice, and the task
 * composes and saves the image off the UI thread.
 */
package com.taltevex.app.android.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.taltevex.app.android.util.LogUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareImageTarget implements Target {
    final CreatShareActivity activity;
    final LinearLayout layout;
    final String filePath;
    /**
     * When true, the saved image is shown in a preview dialog; otherwise it is shared to media
     * using shareType.
     */
    final boolean showDialog;
    final SHARE_MEDIA media;
    final int shareType;

    ShareImageTarget(CreatShareActivity activity, LinearLayout layout, String filePath, boolean showDialog, SHARE_MEDIA media, int shareType) {
        this.activity = activity;
        this.layout = layout;
        this.filePath = filePath;
        this.showDialog = showDialog;
        this.media = media;
        this.shareType = shareType;
    }


    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        new ShareImageTask(this, bitmap).execute();
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // A failed load only logs, so no share or preview follows.
        LogUtil.log("分享失败" + e.getMessage());
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
