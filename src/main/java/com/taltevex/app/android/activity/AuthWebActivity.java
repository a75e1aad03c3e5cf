/*
 * Loads the URL from the "url" extra into a WebView with JavaScript and DOM storage turned on, and
 * covers it with a loading dialog until AuthWebClient reacts. The close button only finishes the
 * activity and sets no result for the caller.
 */
package com.taltevex.app.android.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.view.LoadingDialog;

/**
 * Web page for the Taobao authorisation (extra "url"). The loading dialog shows until the first
 * page finishes (AuthWebClient); the caller picks the result up in its onResume.
 */
public class AuthWebActivity extends BaseActivity {

    private WebView webView;
    private ImageView finishView;
    LoadingDialog loadingDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_auth_web;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.activity_auth_web_wv);
        finishView = (ImageView) findViewById(R.id.activity_auth_web_finish);
    }

    @Override
    protected void initViews() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Shown before loadUrl, so it is already up when the first load begins.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        webView.setWebViewClient(new AuthWebClient(this));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListeners() {
        finishView.setOnClickListener(this);
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_auth_web_finish) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Keeps the dialog from outliving the activity's window. loadingDialog is always set here,
        // because initViews runs inside onCreate.
        loadingDialog.dismiss();
        super.onDestroy();
    }
}
