package com.taltevex.app.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.PayTask;
import com.taltevex.app.android.tools.AppUtils;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.SpUtils;

import java.util.HashMap;
import java.util.Map;

class WebActivityClient extends WebViewClient {
    final WebActivity activity;

    WebActivityClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        LogUtil.log("");
        activity.loadingDialog.dismiss();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.log(url + "");
        boolean ret = false;
        // The http or https prefix is stripped so the rest is handed to the app; if the app is
        // missing or the start throws, ret stays false and the WebView loads the page normally.
        if (url.contains("")) {
            if (AppUtils.isAppInstalled(activity.context,"")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(url.replaceFirst("https://", "").replaceFirst("http://", ""));
                    intent.setData(uri);
                    activity.context.startActivity(intent);
                    ret = true;
                } catch (Exception e) {
                }

            }
        } else if (url.startsWith("") || url.startsWith("tbopen://")) {
            ret = true;
            if (AppUtils.isAppInstalled(activity.context, "")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                activity.context.startActivity(intent);
            } else {
                String currentUrl = activity.getCurrentUrl();
                if (currentUrl == null || (currentUrl != null && !currentUrl.contains("") && !currentUrl.contains("tmall.com"))) {
                    url = url.replaceFirst("", "https://").replaceFirst("tbopen://", "https://");
                    view.loadUrl(url);
                }
            }
        // 如果url有支付宝，直接调用支付宝
        } else if (url.contains("alipay")) {
            // Without Alipay installed, ret stays false and the WebView loads the URL unchanged.
            if (WebActivity.isAlipayInstalled(activity.context)) {
                ret = true;
                PayTask payTask = new PayTask(activity);
                // If PayTask intercepts the URL, the SDK handles the payment and the WebView steps
                // back from that page; otherwise the URL loads here.
                boolean isIntercepted = payTask.payInterceptorWithUrl(url, true, new PayResultCallback(this));
                if (!isIntercepted) {
                    view.loadUrl(url);
                } else {
                    activity.webView.goBack();
                }
            }
        } else if(url.startsWith("weixin://wap/pay?")){
            // weixin pay links are consumed and opened with an ACTION_VIEW intent; a failure to
            // start it is caught and logged.
            ret = true;
            try {
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    activity.context.startActivity(intent);
                   return true;
                }
                Map<String, String> header = new HashMap<>();
                String pay_host = (String) SpUtils.get(activity.context, "pay_host","");
                String host = TextUtils.isEmpty(pay_host) ? "http://wxpay.wxutil.com" : pay_host;
                LogUtil.log("pay_host   "+ pay_host);
                header.put("Referer", host);
                view.loadUrl(url, header);
            } catch (Exception e) {
                LogUtil.log("");
            }
        }
        return ret;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // SSL证书有问题，取消加载
        super.onReceivedSslError(view, handler, error);
    }

}
