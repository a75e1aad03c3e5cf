/*
 * Hosts a web page whose URL and title come from intent extras. JavaScript, DOM storage and mixed
 * content are enabled, and a JsBridge is exposed to the page as "android". A loading dialog is
 * shown before the load starts, and WebActivityClient, given this activity, receives the page
 * events. Closing through the close button or any key press sets result code 998 for the caller.
 */
package com.taltevex.app.android.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.util.LogUtil;

public class WebActivity extends BaseActivity {

    WebView webView;
    com.android.tu.loadingdialog.LoadingDailog loadingDialog;
    private String url;
    private String title;
    private TextView titleView;
    private ImageView closeButton;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = this.getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        webView = findViewById(R.id.activity_web_wv);
        titleView = findViewById(R.id.activity_web_title);
        closeButton = findViewById(R.id.activity_web_iv);
    }

    /**
     * Returns the page the web view shows now, which can differ from the url extra after redirects
     * or navigation.
     */
    public String getCurrentUrl() {
        return webView.getUrl();
    }

    @Override
    protected void initViews() {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // The bridge is added before loadUrl, so the first page can already call
        // android.closeWebPage and android.openShareActivity.
        webView.addJavascriptInterface(new JsBridge(), "android");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);     // 存储web缓存数据
        loadingDialog = new com.android.tu.loadingdialog.LoadingDailog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        // The dialog can be cancelled by back or by a touch outside it, so the user need not wait
        // for the page.
        loadingDialog.show();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Since Lollipop the default blocks http resources on https pages; this setting allows
            // them.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The client is set before loading, so the first navigation already goes through
        // WebActivityClient.
        webView.setWebViewClient(new WebActivityClient(this));
        webView.loadUrl(url);
        LogUtil.log(url);
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void initListeners() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_web_iv:
                // On the page titled 福利社, the close button first steps back from a page whose URL
                // contains "xieyi", and closes only otherwise.
                if (title != null && title.equals("福利社")) {
                    if (webView.canGoBack() && webView.getUrl().contains("xieyi")) {
                        webView.goBack();
                    } else {
                        setResult(998);
                        finish();
                    }
                } else {
                    setResult(998);
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press, not only back, sets 998 before the default handling, which finishes the
        // activity on back.
        setResult(998);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 支付宝是否安装
     */
    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // resolveActivity returns null when no installed activity handles the alipays scheme.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Methods marked JavascriptInterface are callable from page script; the WebView runs them on a
     * background thread, not the UI thread.
     */
    class JsBridge {

        @JavascriptInterface
        public void closeWebPage() {
            // Only reloads user info through the inherited loadUserInfo; the activity itself stays
            // open.
            loadUserInfo();
        }

        @JavascriptInterface
        public void openShareActivity() {
            startActivity(new Intent(context, DetailShareActivity.class));
        }
    }
}
