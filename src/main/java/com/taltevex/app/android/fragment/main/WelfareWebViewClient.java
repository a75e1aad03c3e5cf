/*
 * Web client for WelfareFragment's WebView; returning false from shouldOverrideUrlLoading lets the
 * WebView load each navigated URL itself.
 */
package com.taltevex.app.android.fragment.main;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WelfareWebViewClient extends WebViewClient {

    final WelfareFragment fragment;

    WelfareWebViewClient(WelfareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }
}
