/*
 * Parses the share detail reply into the activity's detailShareBean, shows its text, and draws the
 * same share URL as a 200 by 200 QR code into two image views. Any exception while parsing or
 * drawing is only logged, and the views keep what they showed.
 */
package com.taltevex.app.android.activity;

import com.taltevex.app.android.bean.DetailShareBean;
import com.taltevex.app.android.tools.QrCodeUtils;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

class ShareDataCallback implements ResultCallback {
    private final CreatShareActivity activity;

    ShareDataCallback(CreatShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            LogUtil.log("分享   " + response);
            Gson gson = new Gson();
            // The bean is stored on the activity before the views are filled, so a later failure
            // still leaves the parsed data there.
            activity.detailShareBean = gson.fromJson(response, DetailShareBean.class);
            //分享页面详情
            String text = activity.detailShareBean.getData().getText();

            String[] txtList = text.split("\n");
            activity.shareText.setText(text);
            //二维码
            activity.qrCodeImage.setImageBitmap(QrCodeUtils.createQrBitmapSized(activity.detailShareBean.getData().getUrl(), 200, 200));
            // Both image views get their own freshly generated bitmap rather than sharing one.
            activity.qrCodeImageAlt.setImageBitmap(QrCodeUtils.createQrBitmapSized(activity.detailShareBean.getData().getUrl(), 200, 200));
        } catch (Exception e) {
            LogUtil.log("分享数据异常");
        }

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onComplete() {

    }
}
