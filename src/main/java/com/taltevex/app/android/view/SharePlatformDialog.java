/*
 * Shows a full-width sheet pinned to the bottom of the screen and turns a tap on one of its rows
 * into a single listener call. The image list is used only to print its count, and the optional
 * listener is read at click time. Every tap, including cancel and a tap with no listener set, ends
 * by dismissing the dialog.
 */
package com.taltevex.app.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.tools.ShareLauncher;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * Bottom sheet for sharing a set of images: WeChat friends, moments or QQ. The listener gets the
 * platform and the matching ShareLauncher target (FRIEND, TIMELINE, QQ); the sheet then closes.
 */
public class SharePlatformDialog extends Dialog implements View.OnClickListener {

    /**
     * Only its size is read, when the content is built in onCreate, so it must be non-null by the
     * time the dialog is shown.
     */
    private final List<String> images;
    /**
     * May stay null, and then taps only close the sheet.
     */
    private PlatformListener listener;

    public SharePlatformDialog(Context context, List<String> images, int themeResId) {
        super(context, themeResId);
        this.images = images;
    }

    /**
     * Returns this so the call can be chained after the constructor; because onClick reads the
     * field on each tap, it may also be set after show().
     */
    public SharePlatformDialog setShareListener(PlatformListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Removing the decor view's padding lets the sheet reach both screen edges; without it the
        // theme's insets would keep a gap despite MATCH_PARENT.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        // The changed width and height only take effect once the attributes are written back here.
        window.setAttributes(params);
        // Three platform rows and the cancel row share this dialog as their click handler; the
        // count label above them reads images.size(), so two images give a label built around the
        // number 2.
        setContentView(R.layout.dialog_share_platform);
        ((TextView) findViewById(R.id.dialog_share_platform_count)).setText("共" + images.size() + "张图片");
        findViewById(R.id.dialog_share_platform_wx_friend).setOnClickListener(this);
        findViewById(R.id.dialog_share_platform_wx_circle).setOnClickListener(this);
        findViewById(R.id.dialog_share_platform_qq).setOnClickListener(this);
        findViewById(R.id.dialog_share_platform_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the three platform ids reach the listener; the cancel id matches no branch and
        // simply falls through to dismiss.
        if (listener != null) {
            if (id == R.id.dialog_share_platform_wx_friend) {
                listener.onPlatformSelected(SHARE_MEDIA.WEIXIN, ShareLauncher.FRIEND);
            } else if (id == R.id.dialog_share_platform_wx_circle) {
                listener.onPlatformSelected(SHARE_MEDIA.WEIXIN_CIRCLE, ShareLauncher.TIMELINE);
            } else if (id == R.id.dialog_share_platform_qq) {
                listener.onPlatformSelected(SHARE_MEDIA.QQ, ShareLauncher.QQ);
            }
        }
        // Dismissed after the listener returns, so the listener can still use the dialog's context
        // while it runs.
        dismiss();
    }

    public interface PlatformListener {
        void onPlatformSelected(SHARE_MEDIA platform, int index);
    }
}
