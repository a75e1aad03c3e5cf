/*
 * Shows the registration dialog layout as an activity; it loads no data, sets up no views or
 * listeners, and returns false from isLightStatusBar.
 */
package com.taltevex.app.android.activity;

import android.os.Bundle;

import com.taltevex.app.android.R;

/**
 * <pre>
 *     desc   : 注册对话框
 * </pre>
 */
public class DialogActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_register;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }
}
