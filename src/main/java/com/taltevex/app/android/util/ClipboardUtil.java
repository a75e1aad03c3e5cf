/*
 * Writes text to the system clipboard, shows a toast and keeps a copy under the preference key
 * "copy". It also reads the first clip item back as text.
 */
package com.taltevex.app.android.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ClipboardUtil {

    /**
     * 复制文本到剪切板
     *
     * @param text    文本内容
     * @param context context
     * @param tips    成功提示内容，可空
     */
    public static void copyText(String text, Context context, String tips) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(text);
        // The same text is also stored through SpUtils under "copy", so the app keeps its own
        // record apart from the clipboard.
        SpUtils.put(context, "copy", text);
        Toast.makeText(context, TextUtils.isEmpty(tips) ? "复制成功" : tips, Toast.LENGTH_SHORT).show();
    }

    /**
     * 读取剪切板文字
     *
     * @param context context
     * @return String
     */
    public static String readClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null) {
            // Only the first item of the primary clip is read. With no primary clip, the method
            // returns null.
            ClipData.Item item = clip.getItemAt(0);
            // 剪切板内容可能不是文字
            CharSequence itemText = item.getText();
            return itemText != null ? itemText.toString() : null;
        } else {
            return null;
        }
    }

}
