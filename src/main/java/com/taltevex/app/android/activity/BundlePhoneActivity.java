/*
 * Finishes registration for a user whose social-login profile arrives as the Serializable "wxInfo"
 * extra, by adding a phone number, SMS code, password and optional invite code. Get-code checks
 * the phone and asks the server for a code, with PhoneCodeCallback taking the reply.
 * countdownRunnable, posted on handler, drives the resend timer from countdownSeconds. Commit
 * checks the fields again, disables the button and calls ApiClient.register with
 * BindPhoneCallback. fetchUserInfo then carries the returned token on to PhoneBindCallback.
 */
package com.taltevex.app.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.WXUserInfo;
import com.taltevex.app.android.util.ApiClient;

/**
 * Registers a new WeChat user (extra "wxInfo") by binding a phone: SMS code, password and an
 * optional inviter id. On success the token is stored and the user detail loaded, which opens
 * the main screen (PhoneBindCallback).
 */
public class BundlePhoneActivity extends BaseActivity {

    private ImageView finishView;
    private EditText phoneInput;
    private EditText codeInput;
    private EditText pwdInput;
    private EditText inviteInput;
    TextView getCodeView;
    View commitView;

    private WXUserInfo wxInfo;
    int countdownSeconds = 60;
    /**
     * Created on the main thread with the activity, so runnables posted to it run on the UI
     * thread.
     */
    Handler handler = new Handler();
    Runnable countdownRunnable = new PhoneCodeCountdownTask(this);

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bundle_phone;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        wxInfo = (WXUserInfo) getIntent().getSerializableExtra("wxInfo");
        finishView = (ImageView) findViewById(R.id.activity_bundle_phone_finish);
        phoneInput = (EditText) findViewById(R.id.activity_bundle_phone_et_phone);
        codeInput = (EditText) findViewById(R.id.activity_bundle_phone_et_code);
        pwdInput = (EditText) findViewById(R.id.activity_bundle_phone_et_pwd);
        inviteInput = (EditText) findViewById(R.id.activity_bundle_phone_et_invite);
        getCodeView = (TextView) findViewById(R.id.activity_bundle_phone_get_code);
        commitView = findViewById(R.id.activity_bundle_phone_commit);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        finishView.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        commitView.setOnClickListener(this);
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown step so it cannot run after the screen is gone.
        handler.removeCallbacks(countdownRunnable);
    }

    @Override
    public void onClick(View v) {
        // Read before the switch, so every branch, even the close button, reads the phone field.
        String phone = phoneInput.getText().toString().trim();
        switch (v.getId()) {
            case R.id.activity_bundle_phone_finish:
                finish();
                break;
            case R.id.activity_bundle_phone_get_code:
                // Accepts exactly 11 characters starting with 1. For example, "13800000000"
                // passes, while "1380000000" (10 characters) and "23800000000" fail.
                if (phone.length() != 11 || !phone.startsWith("1")) {
                    Toast.makeText(context, "手机号码不合法", Toast.LENGTH_SHORT).show();
                } else {
                    ApiClient.sendVerifyCode(phone, new PhoneCodeCallback(this));
                }
                break;
            case R.id.activity_bundle_phone_commit:
                String code = codeInput.getText().toString().trim();
                String pwd = pwdInput.getText().toString().trim();
                // The same phone rule as the code request, followed by the code and then the
                // password; the first failing check shows its toast and stops.
                if (phone.length() != 11 || !phone.startsWith("1")) {
                    Toast.makeText(context, "手机号码不合法", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(code)) {
                    Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                } else {
                    // The callbacks make the button clickable again.
                    commitView.setClickable(false);
                    // The invite code is sent trimmed and may be empty. The numeric sex is turned
                    // into a string by concatenation.
                    ApiClient.register(wxInfo.getUnionid(), wxInfo.getOpenid(), wxInfo.getNickname(), wxInfo.getHeadimgurl(),
                            phone, code, pwd, inviteInput.getText().toString().trim(), "",
                            wxInfo.getSex() + "", wxInfo.getProvince(), wxInfo.getCity(), new BindPhoneCallback(this));
                }
                break;
        }
    }

    /** Loads the new user's detail with the token the registration returned. */
    final void fetchUserInfo(String token) {
        ApiClient.getUserDetail(new PhoneBindCallback(this, token));
    }
}
