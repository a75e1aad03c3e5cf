package com.taltevex.app.android.pdd.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.tu.loadingdialog.LoadingDailog;
import com.taltevex.app.android.util.LogUtil;

class CouponWebViewClient extends WebViewClient {
    final PddCouponActivity activity;
    final LoadingDailog loadingDialog;

    CouponWebViewClient(PddCouponActivity activity, LoadingDailog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs for every finished page, not only the first; the dialog is the one shown by
        // PddCouponActivity.initViews.
        loadingDialog.dismiss();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.log(url);
        // A link with this scheme is opened with ACTION_VIEW. If startActivity throws, the
        // exception is dropped and the page stays open. Returning true keeps the WebView from
        // trying to load the scheme itself.
        if (url != null && url.startsWith("pinduoduo://")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
                activity.finish();
            } catch (Exception t) {
            }
            return true;
        }
        view.loadUrl(url);
        return false;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // the default handling cancels loads with invalid certificates
        super.onReceivedSslError(view, handler, error);
    }
}
