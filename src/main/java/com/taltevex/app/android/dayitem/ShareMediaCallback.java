/*
 * Reacts to a platform picked in SharePlatformDialog by sharing the file at path. A single item is
 * sent as one UMImage through ShareUtil.shareImage. More items go to ShareLauncher together with
 * host.shareImages and the chosen position.
 */
package com.taltevex.app.android.dayitem;

import com.taltevex.app.android.tools.ShareLauncher;
import com.taltevex.app.android.util.ShareUtil;
import com.taltevex.app.android.view.SharePlatformDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.List;

/**
 * 分享媒体平台选择回调
 */
class ShareMediaCallback implements SharePlatformDialog.PlatformListener {
    final List items;
    final ShowActivityPager host;
    final String path;

    ShareMediaCallback(ShowActivityPager host, List items, String path) {
        this.host = host;
        this.items = items;
        this.path = path;
    }

    @Override
    public void onPlatformSelected(final SHARE_MEDIA platform, final int position) {
        // items is only used for its size here; the file shared is always path.
        if (items.size() == 1) {
            UMImage image = new UMImage(host.context, new File(path));
            ShareUtil.shareImage(host.activity, platform, image);
            return;
        }
        ShareLauncher.shareImagesWithFile(position, host.activity, host.shareImages, new File(path));
    }
}
