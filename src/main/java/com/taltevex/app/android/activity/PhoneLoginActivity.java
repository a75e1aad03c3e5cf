/*
 * Logs in with phone number and password. Both fields are trimmed and must be non-empty before
 * loginByPhone is sent, and PhoneLoginCallback receives the reply. fetchUserData and
 * postLoginEvent are the follow-up steps: one requests the user detail with a callback that
 * carries the token, the other posts a "login" event through AppSingleton. A link opens
 * ModifyPwdActivity with status 1.
 */
package com.taltevex.app.android.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taltevex.app.android.R;
import com.taltevex.app.android.tools.AppSingleton;
import com.taltevex.app.android.util.ApiClient;

public class PhoneLoginActivity extends BaseActivity {

    /**
     * Read from the launching intent's extras. The intent must carry a Bundle, because getExtras()
     * returns null otherwise and this line throws.
     */
    int index;

    private EditText phoneEdit;
    private EditText pwdEdit;
    private ImageView finishImage;
    private TextView loginText;
    private TextView modifyPwdText;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        index = getIntent().getExtras().getInt("index");

        phoneEdit = findViewById(R.id.activity_phone_login_et_phone);
        pwdEdit = findViewById(R.id.activity_phone_login_et_pwd);

        finishImage = findViewById(R.id.activity_phone_login_finish);
        loginText = findViewById(R.id.activity_phone_login_tv_login);
        modifyPwdText = findViewById(R.id.activity_phone_login_tv_modify_pwd);
    }

    @Override
    protected void initViews() {
        // setFlags replaces all of the paint's flags, so anti-aliasing is listed again next to the
        // underline.
        modifyPwdText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void initListeners() {
        loginText.setOnClickListener(this);
        modifyPwdText.setOnClickListener(this);
        finishImage.setOnClickListener(this);
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_phone_login_finish:
                finish();
                break;

            case R.id.activity_phone_login_tv_login:
                String phone = phoneEdit.getText().toString().trim();
                String pwd = pwdEdit.getText().toString().trim();

                // The phone is checked first, so with both fields empty only the phone prompt is
                // shown.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                } else {
                    login(phone, pwd);
                }
                break;

            case R.id.activity_phone_login_tv_modify_pwd:
                Intent intent = new Intent(context, ModifyPwdActivity.class);
                intent.putExtra("status", 1);
                startActivity(intent);
                break;
        }
    }

    private void login(String phone, String pwd) {
        ApiClient.loginByPhone(phone, pwd, new PhoneLoginCallback(this));
    }

    final void fetchUserData(String token) {
        // The token goes to LoginUserInfoCallback, not into the request itself.
        ApiClient.getUserDetail( new LoginUserInfoCallback(this, token));
    }

    final void postLoginEvent() {
        // Posts the plain string "login" on the app-wide AppSingleton instance, so other
        // components can react to the login.
        AppSingleton.getInstance().post("login");
    }
}
