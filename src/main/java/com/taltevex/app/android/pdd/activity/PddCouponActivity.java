package com.taltevex.app.android.pdd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.taltevex.app.android.R;
import com.taltevex.app.android.activity.BaseActivity;
import com.taltevex.app.android.util.LogUtil;

/**
 * 拼多多优惠券页面
 */
public class PddCouponActivity extends BaseActivity {
    /**
     * Package-private so CouponKeyListener can check the WebView's history and step back through
     * it.
     */
    WebView webView;
    private String url;
    private String couponType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_coupon_pdd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        couponType = intent.getStringExtra("type");
        webView = findViewById(R.id.activity_coupon_pdd_wv);
    }

    @Override
    protected void initViews() {
        LogUtil.log("安装了拼多多" + url);
        webView.loadUrl(url);
        WebSettings webSettings=webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // The cancelable and cancel-outside settings let the user dismiss the dialog before the
        // page finishes loading.
        LoadingDailog loadingDialog = new LoadingDailog.Builder(this).setMessage("加载中...").setCancelable(true).setCancelOutside(true).create();
        loadingDialog.show();
        webView.setWebViewClient(new CouponWebViewClient(this, loadingDialog));
        webView.setOnKeyListener(new CouponKeyListener(this));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

}
