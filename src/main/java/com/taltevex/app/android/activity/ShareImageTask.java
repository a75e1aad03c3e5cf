/*
 * Composes a share image on a background thread. An 800 by 1180 white canvas gets the loaded
 * bitmap at the top and, from y 800 down, a snapshot of the target's layout scaled to 800 wide.
 * The result is written as PNG to the target's file path. doInBackground returns "1" on success or
 * "0" on failure, and onPostExecute passes that to onImageSaved, which previews or shares the file
 * on the UI thread.
 */
package com.taltevex.app.android.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.widget.Toast;

import com.taltevex.app.android.R;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.view.ImagePreviewDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class ShareImageTask extends AsyncTask {
    private final ShareImageTarget callback;
    private final Bitmap sourceBitmap;

    ShareImageTask(ShareImageTarget callback, Bitmap bitmap) {
        this.callback = callback;
        sourceBitmap = bitmap;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return composeImage(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onImageSaved((String) result);
    }

    protected String composeImage(Object[] bitmaps) {
        LogUtil.log("有图片");
        //合成的二维码
        Bitmap composeBitmap = Bitmap.createBitmap(800, 1180, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(composeBitmap);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawRect(0.0F, 0.0F, composeBitmap.getWidth(), composeBitmap.getHeight(), paint);
        // The source bitmap is drawn unscaled at the origin; a source taller than 800 is partly
        // covered by the snapshot drawn at y 800.
        canvas.drawBitmap(sourceBitmap, 0.0F, 0.0F, paint);
        //画二维码
        Bitmap bitmap = Bitmap.createBitmap(callback.layout.getWidth(), callback.layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas layoutCanvas = new Canvas(bitmap);
        callback.layout.draw(layoutCanvas);
        Bitmap qrBitmap = callback.activity.scaleBitmap(bitmap, 800);
        // With a source 800 high, for example, the snapshot sits directly below it, and anything
        // below y 1180 is cut off.
        canvas.drawBitmap(qrBitmap, 0.0F, 800.0F, paint);
        String status = "0";
        File path = callback.activity.context.getExternalCacheDir();
        if (!path.exists()) {
            path.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(callback.filePath);
        } catch (FileNotFoundException e) {
            // This runs on the worker thread: the failure is reported by onImageSaved.
            e.printStackTrace();
            // Returning here skips compression, so the status stays "0".
            return status;
        }
        try {
            if (out != null) {
                // PNG is lossless, so the quality value of 100 does not change the output.
                composeBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            }
            if (composeBitmap.isRecycled()) {
                composeBitmap.recycle();
            }
            if (bitmap.isRecycled()) {
                bitmap.recycle();
            }
            // The status becomes "1" only after compress, flush and close all finished without an
            // IOException.
            status = "1";
        } catch (IOException e) {
            e.printStackTrace();
        }
        return status;
    }


    /**
     * Called from onPostExecute, so it runs on the UI thread and may show dialogs and toasts.
     */
    protected void onImageSaved(String status) {
        super.onPostExecute(status);
        if (status.equals("1")) {
            if (callback.showDialog) {
                // The preview is skipped while the activity is finishing, so no dialog is attached
                // to a closing window.
                if (!callback.activity.isFinishing()) {
                    new ImagePreviewDialog(callback.activity.context, R.style.dialog)
                            .setImagePath(callback.filePath)
                            .show();
                }
            } else {
                // shareWithImages receives the saved file path, so the share uses the composed
                // image rather than the raw download.
                callback.activity.shareWithImages(callback.media, callback.shareType, callback.filePath);
            }
        } else {
            Toast.makeText(callback.activity.context, "高清图生成失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
