/*
 * Resets or changes a password with a verification code sent to a phone number. The status extra
 * sets where the number comes from: 1 means it is typed into phoneInput, and any other value uses
 * the stored user's phone, shown masked. The get-code button checks the number and calls
 * ApiClient.sendResetCode. The commit button checks the number, the code and both password fields,
 * then calls ApiClient.setPassword; each request gets its own callback holding this activity.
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
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.util.LogUtil;

public class ModifyPwdActivity extends BaseActivity {
    private EditText phoneInput;
    private TextView phoneText;
    private EditText codeInput;
    private EditText newPwdInput;
    private EditText confirmPwdInput;
    private TextView commitButton;
    TextView getCodeButton;
    int status;
    long countdownSeconds = 60;
    Handler handler = new Handler();
    Runnable countdownRunnable = new CountdownRunnable(this);
    private ImageView finishView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getExtras must be non-null here. A missing status key gives 0, which takes the
        // stored-phone path and so needs userData.
        status = getIntent().getExtras().getInt("status");
        phoneInput = (EditText) findViewById(R.id.activity_modify_pwd_et_phone);
        phoneText = (TextView) findViewById(R.id.activity_modify_pwd_tv_phone);
        finishView = (ImageView) findViewById(R.id.activity_modify_pwd_finish);
        codeInput = (EditText) findViewById(R.id.activity_modify_pwd_et_code);
        newPwdInput = (EditText) findViewById(R.id.activity_modify_pwd_et_new_pwd);
        confirmPwdInput = (EditText) findViewById(R.id.activity_modify_pwd_et_checkout_pwd);
        commitButton = (TextView) findViewById(R.id.activity_modify_pwd_commit);
        getCodeButton = (TextView) findViewById(R.id.activity_modify_pwd_get_code);
    }

    @Override
    protected void initViews() {
        // status 1: the phone number is typed in; otherwise the user's own number is shown masked
        if (status == 1) {
            phoneText.setVisibility(View.GONE);
        } else {
            phoneInput.setVisibility(View.GONE);
            // Only numbers of at least 11 characters are masked. For 12345678901 the text becomes
            // 123****8901, keeping characters 0 to 2 and 7 to 10; anything past the eleventh
            // character is dropped.
            if (!TextUtils.isEmpty(userData.getPhone()) && userData.getPhone().length() >= 11) {
                String phone = userData.getPhone().substring(0, 3) + "****" + userData.getPhone().substring(7, 11);
                phoneText.setText(phone);
            }
        }
    }

    @Override
    protected void initListeners() {
        commitButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        finishView.setOnClickListener(this);
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_modify_pwd_finish:
                finish();
                break;
            case R.id.activity_modify_pwd_get_code:
                // phone is declared in this case but is also assigned by the commit case below,
                // since both share the switch scope.
                String phone = "";
                if (status == 1) {
                    phone = phoneInput.getText().toString().trim();
                } else {
                    phone = userData.getPhone();
                }
                LogUtil.log(phone);
                // A valid number is exactly 11 characters and starts with 1; on failure a toast is
                // shown and no code is sent.
                if (TextUtils.isEmpty(phone) || (phone.length() != 11) || !phone.startsWith("1")) {
                    Toast.makeText(context, "\u624b\u673a\u53f7\u7801\u4e0d\u5408\u6cd5", Toast.LENGTH_SHORT).show();
                    break;
                }
                sendCode(phone);
                break;
            case R.id.activity_modify_pwd_commit:
                if (status == 1) {
                    phone = phoneInput.getText().toString().trim();
                } else {
                    phone = userData.getPhone();
                }
                String code = codeInput.getText().toString().trim();
                String newPwd = newPwdInput.getText().toString().trim();
                String confirmPwd = confirmPwdInput.getText().toString().trim();
                // Checks run in the order phone, code, new password, match. The first failure
                // shows a toast and stops before any request.
                if (TextUtils.isEmpty(phone) || (phone.length() != 11) || !phone.startsWith("1")) {
                    Toast.makeText(context, "\u624b\u673a\u53f7\u7801\u4e0d\u5408\u6cd5", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(newPwd)) {
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Both passwords were trimmed above, so they are compared without leading or
                // trailing spaces.
                if (!newPwd.equals(confirmPwd)) {
                    Toast.makeText(context, "\u4e24\u6b21\u8f93\u5165\u5bc6\u7801\u4e0d\u4e00\u81f4", Toast.LENGTH_SHORT).show();
                    break;
                }
                resetPassword(phone, code, newPwd);
                break;
        }
    }

    private void sendCode(String phoneNumber) {
        ApiClient.sendResetCode(phoneNumber, new ModifyPwdCallback(this));
    }

    private void resetPassword(String phone, String code, String newPwd) {
        ApiClient.setPassword(phone, code, newPwd, new ModifyPwdResultCallback(this));
    }
}
