/*
 * Holds share channel names and copies share text to the system clipboard.
 */
package com.taltevex.app.android.share;

import android.content.ClipboardManager;
import android.content.Context;

public class ShareConstants {

    /**
     * Channel names a caller can pass as the channel argument.
     */
    public static final String SHARE_WECHAT = "wechat";
    public static final String SHARE_QQ = "qq";

    /**
     * Puts the share text on the clipboard, so it can be pasted in the target app.
     */
    public static void prepareShareText(Context context, String text, String channel) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // setText replaces whatever the clipboard held.
        cmb.setText(text);
    }
}
