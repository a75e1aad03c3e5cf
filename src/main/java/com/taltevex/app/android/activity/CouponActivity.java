/*
 * Opens a URL passed in the intent, either by handing it to another app through an ACTION_VIEW
 * intent or by loading it in an embedded WebView. initData reads the url, title and type extras
 * and binds the views. initViews chooses the route, sets the title and configures the WebView with
 * JavaScript, DOM storage, a cache-first policy, and a client and key listener bound to this
 * activity. Tapping the close icon finishes the activity.
 */
package com.taltevex.app.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.tools.AppUtils;
import com.taltevex.app.android.util.LogUtil;

public class CouponActivity extends BaseActivity {

    private ImageView closeIcon;
    private TextView titleView;
    WebView webView;

    private String url;
    private String title;
    private String type;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        webView = (WebView) findViewById(R.id.activity_coupon_wv);
        titleView = (TextView) findViewById(R.id.activity_coupon_title);
        closeIcon = (ImageView) findViewById(R.id.activity_coupon_iv);
    }

    @Override
    protected void initViews() {
        LogUtil.log(url);
        // The external route needs both checks to pass. The url and type extras must be non-null
        // because both are dereferenced in this method.
        if (AppUtils.isAppInstalled(context, "") && type.equals("")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                url = url.replaceFirst("https://", "");
                url = url.replaceFirst("http://", "");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                context.startActivity(intent);
                // Runs only if startActivity did not throw, so the activity stays open when no app
                // handles the intent.
                finish();
            } catch (Exception e) {
                // The extra is read again because url was rewritten above; the original URL is
                // then loaded in the WebView instead.
                url = getIntent().getStringExtra("url");
                webView.loadUrl(url);
            }
        } else if (type.equals("")) {
            webView.loadUrl(url);
        } else { // defalt load url
            webView.loadUrl(url);
        }
        // A null or empty title leaves whatever text the layout already shows.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // LOAD_CACHE_ELSE_NETWORK uses cached copies even when they are expired and goes to the
        // network only when nothing is cached.
        WebSettings webSettings = webView.getSettings();

        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        // 开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new CouponWebViewClient(this));
        // Key events on the WebView go to a CouponKeyListener bound to this activity.
        webView.setOnKeyListener(new CouponKeyListener(this));
    }


    @Override
    protected void initListeners() {
        closeIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_coupon_iv:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

}
