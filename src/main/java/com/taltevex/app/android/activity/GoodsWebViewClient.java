/*
 * Drives GoodsWebActivity's WebView: it cancels pages with SSL errors, loads each http or https
 * link itself in the same view, and builds urlHistory. Two flags carry state between callbacks.
 * onPageStarted sets loadUninterrupted and clears lastLoadFinished, an override clears
 * loadUninterrupted, and onPageFinished copies it into lastLoadFinished. A clicked link is
 * recorded only when that flag shows the current page finished uninterrupted. Every http link
 * matching a preset also shows the coupon panels.
 */
package com.taltevex.app.android.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taltevex.app.android.bean.WebUrlBean;
import com.taltevex.app.android.util.DaoHelper;

class GoodsWebViewClient extends WebViewClient {
    final GoodsWebActivity activity;

    GoodsWebViewClient(GoodsWebActivity goodsWebActivity) {
        this.activity = goodsWebActivity;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling stops the load of any page whose certificate check fails.
        sslErrorHandler.cancel();
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        // loadUninterrupted marks a load that no override has interrupted. lastLoadFinished stays
        // false until that load finishes.
        this.activity.loadUninterrupted = true;
        this.activity.lastLoadFinished = false;
        Uri uri = Uri.parse(url);
        String itemId = uri.getQueryParameter("id");
        Log.e("test", url + "====onPageStarted====");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // lastLoadFinished is true only if no override cleared loadUninterrupted since this page
        // started. Redirects fired mid-load are therefore not added to history.
        this.activity.lastLoadFinished = this.activity.loadUninterrupted;
        Log.e("test", url + "====onPageFinished====");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Log.e("test", url + "====shouldOverrideUrlLoading====");
        String itemId;
        // Both prefix checks accept the same URLs, since any https URL also starts with http.
        if (url.startsWith("https") || url.startsWith("http")) {
            if (this.activity.containsAny(url, this.activity.presetUrls)) {
                this.activity.sourceUrl = url;
                this.activity.hintView.setVisibility(View.VISIBLE);
                this.activity.couponUrlsLayout.setVisibility(View.VISIBLE);
            } else {
                this.activity.hintView.setVisibility(View.GONE);
                this.activity.couponUrlsLayout.setVisibility(View.GONE);
                this.activity.commissionLayout.setVisibility(View.GONE);
                this.activity.noCommissionLayout.setVisibility(View.GONE);
            }
        }
        if (url.startsWith("http") || url.startsWith("https")) {
            this.activity.loadUninterrupted = false;
            // The URL is loaded here and true is returned below, so the WebView never follows a
            // link on its own. URLs with other schemes also get true and are not loaded at all.
            this.activity.webView.loadUrl(url);
            Uri uri = Uri.parse(url);
            itemId = uri.getQueryParameter("id");
            if (this.activity.lastLoadFinished) {
                if (this.activity.urlHistory.size() > 0) {
                    boolean sameAsLast;
                    String lastItemId = Uri.parse(this.activity.urlHistory.get(this.activity.urlHistory.size() - 1)).getQueryParameter("id");
                    // a new entry needs a different item id and a url other than the last recorded one
                    if ((TextUtils.isEmpty(itemId) || TextUtils.isEmpty(lastItemId) || !itemId.equals(lastItemId)) && !this.activity.urlHistory.get(this.activity.urlHistory.size() - 1).equals(url)) {
                        sameAsLast = false;
                    } else {
                        sameAsLast = true;
                    }
                    if (!sameAsLast) {
                        Log.e("test", "加载中" + url);
                        this.activity.urlHistory.add(url);
                        // Each recorded URL is saved with the activity's current title, so storage
                        // mirrors urlHistory.
                        DaoHelper.saveWebUrl(new WebUrlBean(null, url, this.activity.title));
                    }
                } else {
                    // An empty history always takes the URL as its first entry.
                    Log.e("test", "加载中" + url);
                    this.activity.urlHistory.add(url);
                    DaoHelper.saveWebUrl(new WebUrlBean(null, url, this.activity.title));
                }
            }
        }
        return true;
    }
}
