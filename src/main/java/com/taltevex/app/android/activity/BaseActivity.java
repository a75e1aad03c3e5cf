/*
 * Template base for the screens. onCreate sets the layout from getLayoutResId, may switch the
 * status bar icons to dark, and reloads the cached user. It then calls initData, initViews and
 * initListeners, so subclasses find their views in initData before using them. It also runs an
 * authorisation round trip: a screen registers an AuthCallback, showAuthDialog offers the
 * callback's URL and openAuthWeb starts AuthWebActivity. When needsRefresh is set, the next
 * onResume hands control back through onAuthResumed.
 */
package com.taltevex.app.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.UserInfo;
import com.taltevex.app.android.tools.AppUtils;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.util.SpUtils;
import com.taltevex.app.android.view.AuthDialog;

/**
 * Base of the app's screens: onCreate sets the layout, loads the stored user, then runs
 * initData, initViews and initListeners. Also holds the Taobao authorisation step.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * A field initialiser, so context refers to this activity from construction on.
     */
    public Context context = this;
    public UserInfo.DataBean userData;
    public boolean isLoggedIn;
    /** Set when the user left for authorisation; onResume then calls onAuthResumed. */
    public boolean needsRefresh;
    /**
     * Static, so one dialog is shared by every screen in the process; while it is non-null, no
     * screen shows a new one.
     */
    static AuthDialog authDialog;
    private AuthCallback authCallback;

    public interface AuthCallback {
        String getAuthUrl();

        void onAuthResumed();
    }

    protected abstract int getLayoutResId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract boolean isLightStatusBar();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // The flag exists only from API 23, so older devices keep the default icons.
        if (isLightStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Runs before initData, so subclasses already see userData and isLoggedIn.
        refreshLocalUser();
        initData(savedInstanceState);
        initViews();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsRefresh) {
            // Cleared before the callback, so a later onResume does not repeat it.
            needsRefresh = false;
            onAuthResumed();
        }
    }

    /**
     * Empty default, so screens that register themselves as click listener only override it when
     * they have buttons to handle.
     */
    @Override
    public void onClick(View v) {
    }

    /** Reads the login flag and the cached "user_info" response. */
    public void refreshLocalUser() {
        String userInfo = (String) SpUtils.get(context, "user_info", "");
        // A missing or empty entry, for example before the first login, gives null userData.
        userData = TextUtils.isEmpty(userInfo) ? null : new Gson().fromJson(userInfo, UserInfo.class).getData();
        isLoggedIn = AppUtils.isLoggedIn(context);
    }

    /** Fetches the user from the server; the callback stores it in userData and reruns initViews. */
    public void loadUserInfo() {
        ApiClient.getUserDetail(new BaseUserInfoCallback(this));
    }

    /** Shows the authorisation dialog when an auth URL is pending; false when there is none. */
    public boolean showAuthDialog() {
        String url = getAuthUrl();
        // Null or empty counts as no URL, which is also the case when no AuthCallback is set.
        if (TextUtils.isEmpty(url)) return false;
        if (authDialog == null) {
            authDialog = new AuthDialog(context, R.style.dialog);
            authDialog.setConfirmListener(new AuthDialogCallback(this, url));
            authDialog.show();
        }
        // Still true when a dialog already exists and nothing new is shown.
        return true;
    }

    public void setAuthCallback(AuthCallback callback) {
        authCallback = callback;
    }

    public void openAuthWeb(String url) {
        Intent intent = new Intent(context, AuthWebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    public String getAuthUrl() {
        return authCallback == null ? null : authCallback.getAuthUrl();
    }

    public void onAuthResumed() {
        if (authCallback != null) authCallback.onAuthResumed();
    }
}
