/*
 * Writes a Bitmap as a PNG file into a given folder, by default the public Pictures directory. It
 * can then ask the media scanner to index the file and toast the result. saveDir is computed once,
 * when the class loads, and ends with a slash so a name can be appended to it.
 */
package com.taltevex.app.android.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存
 */
public class ImageUtil {

    /**
     * 保存目录（相册），以 "/" 结尾
     */
    public static String saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/";

    /**
     * 把 bitmap 存为 dir + name 的 PNG 文件；notify 为 true 时通知相册并提示结果
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String dir, String name, boolean notify) {
        // Missing parent folders are created first. A file of the same name is overwritten, since
        // FileOutputStream truncates it.
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, name);
        boolean saved = false;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect here; saved comes from
            // compress, not from the write.
            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (notify) {
            if (saved) {
                // The scan runs only for a written file, so the gallery can list it; the toast
                // below reports both outcomes.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
            Toast.makeText(context, saved ? "保存成功" : "保存失败", Toast.LENGTH_SHORT).show();
        }
        return saved;
    }
}
