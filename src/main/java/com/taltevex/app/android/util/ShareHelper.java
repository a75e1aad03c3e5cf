/*
 * Helpers for sharing a deal: a system share chooser for its title, a snapshot of a view as a
 * share image, decoding an image file and filling a text template.
 */
package com.taltevex.app.android.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.taltevex.app.android.bean.ShareBean;
import com.umeng.socialize.media.UMImage;

/**
 * 分享相关的工具方法
 */
public class ShareHelper {

    /**
     * 用系统分享发送商品标题
     */
    public static void share(Activity activity, ShareBean shareBean) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareBean.dealBean.title);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * 把 view 当前的样子画成分享图片
     */
    public static UMImage createShareImage(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new UMImage(view.getContext(), bitmap);
    }

    public static Bitmap decodeBitmap(String path) {
        // Returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 文案中的 %tpwd% 换成口令
     */
    public static String formatDesc(String desc, String tpwd) {
        // Replaces every occurrence, and matches it literally, not as a regex.
        return desc.replace("%tpwd%", tpwd);
    }
}
