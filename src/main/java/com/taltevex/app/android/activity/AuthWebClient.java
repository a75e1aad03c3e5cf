/*
 * WebView client for AuthWebActivity that keeps each navigation inside the same WebView. It also
 * dismisses the activity's loading dialog when a page finishes loading.
 */
package com.taltevex.app.android.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taltevex.app.android.util.LogUtil;

class AuthWebClient extends WebViewClient {
    final AuthWebActivity activity;

    AuthWebClient(AuthWebActivity activity) {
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

        // Loading the URL here and returning true keeps links inside this WebView. Otherwise they
        // would be handed to an outside browser or app.
        view.loadUrl(url);

        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // SSL证书有问题，取消加载
        super.onReceivedSslError(view, handler, error);
    }

}
