/*
 * Launch screen that sets up a transparent, edge-to-edge window, asks for external storage access
 * on Android 6.0 and later, and requests the app config through ApiClient with a
 * SplashConfigCallback. When both storage permissions are already held, or the platform is older,
 * the config request is sent and jumpTask is posted to the SplashHandler at once. Otherwise the
 * config request is sent while the permission prompt is shown, and onRequestPermissionsResult
 * either opens MainActivity or shows a PermissionDialog. Pending handler work is dropped in
 * onDestroy.
 */
package com.taltevex.app.android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.taltevex.app.android.R;
import com.taltevex.app.android.util.StatusBarUtil;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.view.PermissionDialog;

public class SplashActivity extends Activity {

    Handler handler = new SplashHandler(this);
    Runnable jumpTask = new SplashCountdownTask(this);
    long delay = 2;
    public static final int PERMISSION_REQUEST_CODE = 1;

    Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When this launch only brought an already running task to the front, the screen closes
        // without repeating the startup steps.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            SplashActivity.this.finish();
            return;
        }

        //透明状态栏
        Window window = getWindow();
        // requestFeature must run before setContentView below, or the framework throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        //透明虚拟导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {     // 5.0以上修改状态栏   清除透明状态栏
            // Clears the translucent bars and lays the content out behind the status and
            // navigation bars, which are then painted transparent.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

        // isFirstLaunch always returns true, so the light-mode branch is the one taken.
        if (isFirstLaunch()) {
            StatusBarUtil.setLightMode(this, StatusBarUtil.getSystemType(this));
        } else {
            StatusBarUtil.setDarkMode(this, StatusBarUtil.getSystemType(this));
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash);
        context = this;
        checkPermissions();
    }

    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {
                fetchConfig();
                handler.post(jumpTask);
            } else {
                // jumpTask is not posted on this path; the permission result decides what happens
                // next.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                fetchConfig();
            }
        } else {
            fetchConfig();
            handler.post(jumpTask);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 每次启动提前请求其他配置
     */
    private void fetchConfig() {
        ApiClient.getConfig(new SplashConfigCallback(this));
    }

    private void onReady() {
    }

    private void onTimeout() {
    }


    private boolean isFirstLaunch() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, so jumpTask cannot run after
        // the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // SplashConfigCallback may already have opened MainActivity and finished this one.
                if (isFinishing()) {
                    break;
                }
                // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE given the
                // request order. A missing or empty array counts as a denial.
                if (null == grantResults || !(grantResults.length > 0) || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //不具备权限
                    Toast.makeText(this, "SD卡状态异常，部分功能暂时无法开启", Toast.LENGTH_SHORT).show();
                    new PermissionDialog(context, R.style.dialog).setPermissionListener(new PermissionDialogListener(SplashActivity.this)).show();
                } else {
                    //具备权限
                    LogUtil.log("跳转mainactivity");
                    // With permission granted, this opens MainActivity and finishes the splash
                    // directly, without jumpTask.
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
