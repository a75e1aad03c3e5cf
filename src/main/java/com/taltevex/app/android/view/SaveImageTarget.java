/*
 * A Picasso target that saves a downloaded image through ImagePreviewDialog. Both outcomes first
 * remove the target from the dialog's pendingTargets, which ends the strong reference that kept it
 * alive during the download. A loaded bitmap is then written by saveBitmap and confirmed with a
 * toast, while a failure is only logged.
 */
package com.taltevex.app.android.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.taltevex.app.android.util.LogUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;

class SaveImageTarget implements Target {
    final ImagePreviewDialog dialog;

    SaveImageTarget(ImagePreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        try {
            dialog.pendingTargets.remove(this);
            LogUtil.log("保存图片...");
            // An IOException skips the toast, so success is shown only after the write has
            // returned normally.
            dialog.saveBitmap(bitmap);
            Toast.makeText(dialog.context, "保存成功", Toast.LENGTH_SHORT).show();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable drawable) {
        try {
            dialog.pendingTargets.remove(this);
            // The exception may be null, in which case only the fixed message is logged.
            LogUtil.log("下载图片失败！" + (e != null ? e.toString() : ""));
        } catch (Exception ee) {
        }
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }
}
