/*
 * Offers to search the clipboard text when the app returns to the foreground, at most once for
 * each distinct text.
 */
package com.taltevex.app.android.util;

import android.app.Activity;

import com.taltevex.app.android.R;
import com.taltevex.app.android.view.SeekDialog;

/**
 * 应用回到前台时调用；前台标记 is_show 已由调用方写入。剪贴板里有新的文字时，询问是否搜索它
 */
public class StatusSync {

    public static void sync(Activity activity) {
        LogUtil.log("sync: " + activity.getClass().getSimpleName());
        String text = ClipboardUtil.readClipboard(activity);
        // "copy" holds the text the app copied itself, or the text already offered
        if (text == null || text.trim().isEmpty() || text.equals(SpUtils.get(activity, "copy", ""))) {
            return;
        }
        // Saved before the dialog shows, so the same text is not offered again even if the user
        // dismisses it. The hint shows the raw text, and the search uses the trimmed text.
        SpUtils.put(activity, "copy", text);
        new SeekDialog(activity, R.style.dialog).setHintText(text).setListener(new SeekGoodsLauncher(activity, text.trim())).show();
    }
}
