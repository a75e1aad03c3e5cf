/*
 * Intercepts navigation in the coupon web view so that app scheme links leave the page. A weixin
 * payment link or a pinduoduo link is handed to another app through an ACTION_VIEW intent. All
 * other URLs load in the web view as usual. Returning true tells the web view not to load the URL
 * itself.
 */
package com.taltevex.app.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taltevex.app.android.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

class CouponWebViewClient extends WebViewClient {
    private final CouponActivity activity;

    CouponWebViewClient(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.log(url);
        //如果是支付链接手动处理
        if (url.startsWith("weixin://wap/pay?")) {
            try {
                if (url.startsWith("weixin://wap/pay?")) {
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    // If no installed app handles the scheme, startActivity throws and the catch
                    // below only logs, so the page stays where it was.
                    activity.context.startActivity(intent);
                } else {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "http://wxpay.wxutil.com");
                    view.loadUrl(url, extraHeaders);
                }
            } catch (Exception e) {
                LogUtil.log("未安装微信");
                //检测到微信未安装
            }
            // The payment link is consumed even when the launch failed, so the web view never
            // tries to load the weixin scheme itself.
            return true;
        } else if (url.startsWith("pinduoduo://")) {
            try {
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(myIntent);
                // Finishing after the hand-off means coming back from the other app does not
                // return to this page; if the launch throws, finish is skipped and the page stays
                // open.
                activity.finish();
            } catch (Exception ignored) {

            }
            return true;
        }
        // False lets the web view load http and other ordinary URLs itself.
        return false;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // the default handling cancels the load on certificate errors
        super.onReceivedSslError(view, handler, error);
    }
}
