/*
 * Gives subclasses getContext and getActivity accessors that return the activity itself, and a
 * window setup step they call after setting their content. On API 23 and up the status bar turns
 * white with dark icons; on older devices nothing changes.
 */
package com.taltevex.app.android.abstraction;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Base of the other-version screens: they set their own content view in onCreate and call
 * initBase or initWindow after it.
 */
public class BaseActivity extends AppCompatActivity {

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    protected void initBase() {
        initWindow();
    }

    /** White status bar with dark icons. */
    protected void initWindow() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
