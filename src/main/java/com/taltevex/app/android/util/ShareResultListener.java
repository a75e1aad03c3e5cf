/*
 * Umeng share listener used by ShareUtil.shareImage. Only a finished share is logged, with its
 * platform. Start, error and cancel are ignored, so failures give no feedback.
 */
package com.taltevex.app.android.util;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享回调
 */
final class ShareResultListener implements UMShareListener {
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        LogUtil.log(share_media.toString());
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
