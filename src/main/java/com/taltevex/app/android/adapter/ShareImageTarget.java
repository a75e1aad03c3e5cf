/*
 * A Picasso Target that combines a loaded image and a rendered view into one PNG for sharing. When
 * the image loads, it paints an 800 by 1180 white canvas and draws the image at the top-left
 * without scaling. It then renders the given LinearLayout to its own bitmap and draws that, after
 * adapter.scaleBitmap, starting at y = 800. The result is written to filePath, and the adapter's
 * listener receives onShareImages with the items, the position and the path.
 */
package com.taltevex.app.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.taltevex.app.android.util.LogUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

class ShareImageTarget implements Target {
    final int position;
    final Context context;
    final LinearLayout layout;
    final String filePath;
    final List items;
    final ShowAdapter adapter;

    ShareImageTarget(ShowAdapter adapter, LinearLayout layout, Context context, String path, List items, int position){
      this.adapter = adapter;
        this.layout = layout;
        this.context = context;
        filePath = path;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        LogUtil.log("有图片");
        // A height of 1180 leaves 380 pixels below the y = 800 line for the layout bitmap; any
        // part it does not cover stays white.
        Bitmap shareBitmap = Bitmap.createBitmap(800, 1180, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shareBitmap);
        Paint paint = new Paint();
        //想要改成什么颜色的背景，在这里修改颜色值即可
        paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawRect(0, 0, shareBitmap.getWidth(), shareBitmap.getHeight(), paint);
        // The image is drawn at its own pixel size. Anything wider than 800 is cut off by the
        // canvas, and anything below y = 800 is covered by the layout drawn next.
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // The layout must already be measured and laid out, because Bitmap.createBitmap throws
        // IllegalArgumentException for a zero width or height.
        Bitmap layoutBitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas layoutCanvas = new Canvas(layoutBitmap);
        layout.draw(layoutCanvas);
        // The layout is drawn last, so it sits on top of the image where the two overlap.
        canvas.drawBitmap(adapter.scaleBitmap(layoutBitmap,800), 0, 800, paint);
        FileOutputStream fos = null;
        File file = context.getExternalCacheDir();
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            // If opening fails, only a toast is shown. The bitmaps are still recycled, and
            // onShareImages still fires with filePath.
            fos = new FileOutputStream(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败1", Toast.LENGTH_SHORT).show();
        }
        // If flush or close throws IOException, the recycling and the onShareImages call below are
        // skipped and only a toast is shown.
        try {
            if (fos != null) {
                // PNG is lossless, so the quality argument of 100 is ignored.
                shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();

            }

            // Recycling frees the pixel memory right away; neither bitmap is used after this
            // point.
            if (!shareBitmap.isRecycled()) {
                shareBitmap.recycle();
            }
            if (!layoutBitmap.isRecycled()) {
                layoutBitmap.recycle();
            }
           adapter.listener.onShareImages(items,position,filePath);

        } catch (IOException e) {
            Toast.makeText(context, "保存失败2", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable drawable) {

        LogUtil.log("分享失败"+e.getMessage());
        // A failed load reports onShareEnd, never onShareImages.
        adapter.listener.onShareEnd();
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {

    }
}
