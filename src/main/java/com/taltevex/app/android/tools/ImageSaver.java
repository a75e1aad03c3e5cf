/*
 * Renders a view hierarchy or a bitmap into an ARGB_8888 bitmap and writes it to a caller-given
 * path as PNG or JPEG at quality 100. Each method draws first, then makes sure the external cache
 * directory exists, opens the output stream, compresses, and recycles the bitmap. Open and write
 * failures show a short toast in the two layout methods and are only printed or dropped in the
 * bitmap method.
 */
package com.taltevex.app.android.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

    public static void saveLayoutAsPng(Context context, RelativeLayout layout, String savePath) {
        // The layout must already be measured and laid out: a zero width or height makes
        // createBitmap throw before anything is written.
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw paints the layout and its children at the layout's own size, so a 720x1280 layout
        // gives a 720x1280 image.
        layout.draw(canvas);
        File folder = context.getExternalCacheDir();
        if (!folder.exists()) {
            folder.mkdirs();
        }
        FileOutputStream outPutStream = null;
        try {
            // An unwritable path or a missing parent directory lands in the catch, leaving
            // outPutStream null so the write block below is skipped.
            outPutStream = new FileOutputStream(savePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
        }
        if (outPutStream != null) {
            try {
                // PNG is lossless, so the quality value has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outPutStream);
                outPutStream.flush();
                outPutStream.close();
                // recycle is reached only after a successful close, so the bitmap must not be used
                // by anything else once this returns.
                bitmap.recycle();
            } catch (IOException e) {
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            }

        }
    }

    public static void saveLayoutAsJpeg(Context context, RelativeLayout layout, String savePath) {
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        layout.draw(canvas);
        File folder = context.getExternalCacheDir();
        if (!folder.exists()) {
            folder.mkdirs();
        }
        FileOutputStream outPutStream = null;
        try {
            outPutStream = new FileOutputStream(savePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // The two toasts end in 1 and 2, telling an open failure from a write failure.
            Toast.makeText(context, "保存失败1", Toast.LENGTH_SHORT).show();

        }
        if (outPutStream != null) {
            try {
                // JPEG stores no alpha channel, so transparency in the layout is not preserved.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outPutStream);
                outPutStream.flush();
                outPutStream.close();
                bitmap.recycle();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(context, "保存失败2", Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * Output is always a 1080x1920 PNG whatever the size of source. Write failures are silent.
     */
    public static void saveBitmapAsPng(Context context, Bitmap source, LinearLayout dst_bg, String savePath) {
        // source is drawn unscaled at the top-left, so a larger source is clipped and a smaller
        // one leaves the rest transparent.
        Bitmap dst = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        Paint paint = new Paint();
        canvas.drawBitmap(source, 0.0F, 0.0F, paint);

        File folder = context.getExternalCacheDir();
        if (!folder.exists()) {
            folder.mkdirs();
        }

        FileOutputStream outPutStream = null;
        try {
            outPutStream = new FileOutputStream(savePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (outPutStream != null) {
            try {
                // PNG keeps the transparent area that source did not cover.
                dst.compress(Bitmap.CompressFormat.PNG, 100, outPutStream);
                outPutStream.flush();
                outPutStream.close();
                dst.recycle();
            } catch (IOException e) {
            }

        }
    }
}
