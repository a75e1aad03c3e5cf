/*
 * Registers a new account with a phone number, an SMS verification code and an invite code. The
 * get-code button validates the phone, disables itself and starts a 60-second countdown driven by
 * handler messages, then requests a code. The OK button validates all three fields, sends the
 * registration, stores the returned user fields in preferences and posts a LoginStateEvent before
 * closing. Both requests carry a signature computed from the current phone input. countdownSeconds
 * belongs to the handler's countdown, and resetGetCodeButton is the single place that restores
 * both the button and the counter.
 */
package com.taltevex.app.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.abstraction.BaseActivity;
import com.taltevex.app.android.bean.Enroll;
import com.taltevex.app.android.bean.Login;
import com.taltevex.app.android.tools.AppSingleton;
import com.taltevex.app.android.event.LoginStateEvent;
import com.taltevex.app.android.framework.http.HttpClient;
import com.taltevex.app.android.framework.http.callback.ResponseCallback;
import com.taltevex.app.android.navigation.Navigator;
import com.taltevex.app.android.storage.PreferenceHelper;
import com.taltevex.app.android.util.EncodeUtil;
import com.taltevex.app.android.util.ToastUtil;
import com.taltevex.app.android.view.LoadingDialog;

public class RegisterActivity extends BaseActivity {

    public static String appId = "YOUR_APP_ID";
    public static String appSecret = "YOUR_APP_SECRET";
    /**
     * MSG_COUNTDOWN_TICK advances the countdown by one second. MSG_ENABLE_CODE ends it at once.
     */
    private static final int MSG_COUNTDOWN_TICK = 0;
    private static final int MSG_ENABLE_CODE = 1;

    private EditText phoneInput;
    private EditText passwordInput;
    private TextView getCodeView;
    private TextView okButton;
    private TextView agreeView;
    private ImageView backButton;
    private TextView helpView;
    private EditText inviteInput;

    private LoadingDialog loadingDialog;

    /**
     * Seconds left on the get-code button. The handler decrements it, and resetGetCodeButton puts
     * it back to 60.
     */
    private int countdownSeconds = 60;
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Starting from 60, the first tick shows 59 and each later tick comes one
                    // second after the one before. When the count reaches 0, the button re-enables
                    // after about a minute instead of showing a label.
                    case MSG_COUNTDOWN_TICK:
                        --countdownSeconds;
                        if (countdownSeconds == 0) {
                            resetGetCodeButton();
                        } else {
                            getCodeView.setText("剩余" + countdownSeconds + "秒");
                            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN_TICK, 1000);
                        }
                        break;
                    // Sent when the server answers the code request with meta code 1, so the user
                    // can ask again right away.
                    case MSG_ENABLE_CODE:
                        resetGetCodeButton();
                        break;
                    default:
                        break;
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // here.
            return false;
        }
    });

    public static void start(Context context){
        Intent intent = new Intent();
        intent.setClass(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initBase();
        initViews();
        initListeners();
    }

    private void initViews(){
        phoneInput = findViewById(R.id.phone);
        passwordInput = findViewById(R.id.pwd);
        getCodeView  = findViewById(R.id.getcode);
        okButton = findViewById(R.id.ok);
        agreeView = findViewById(R.id.agree);
        backButton = findViewById(R.id.back);
        helpView =  findViewById(R.id.how);
        inviteInput=findViewById(R.id.invite);
        loadingDialog = new LoadingDialog(getContext());
    }

    private void initListeners(){

        agreeView.setText(Html.fromHtml("未注册的手机号登录时将自动注册，且代表您已同意<u>用户协议</u>"));
        agreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.open(getContext(),"http://h5.app.example/zebra_h5/user_protocol?channel=cherry");
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isValidPhone already rejects empty text, so the isEmpty test only saves running
                // the regex.
                if(TextUtils.isEmpty(phoneInput.getText().toString())||!isValidPhone(phoneInput.getText().toString())){
                    ToastUtil.getInstance().show(getApplicationContext(),"请输入正确手机号码");
                }else {
                    // Disabled views get no clicks, so no new code can be requested while the
                    // countdown runs.
                    getCodeView.setEnabled(false);
                    getCodeView.setBackgroundResource(R.drawable.bg_login_code_disable);
                    getCodeView.setTextColor(getResources().getColor(R.color.verify_code_disable));
                    // Clears any leftover tick first. Otherwise two tick chains would run at once
                    // and the count would drop twice per second.
                    handler.removeMessages(MSG_COUNTDOWN_TICK);
                    // The first tick is sent with no delay, so the label changes as soon as the
                    // button is tapped.
                    handler.sendEmptyMessage(MSG_COUNTDOWN_TICK);

                    HttpClient.with(RegisterActivity.this)
                            .newRequest()
                            .tag(RegisterActivity.this)
                            .url("https://api.app.example/api/passport/reg_verify_code")
                            .param("mobile",phoneInput.getText().toString())
                            .param("signature",buildSignature()).enqueue(new ResponseCallback<Enroll>() {
                        @Override
                        public void onSuccess(int statusCode, Enroll body) {
                            try{
                                // Meta code 1 ends the countdown early. The title from results is
                                // shown whatever the code is. A failed request does nothing, so
                                // the countdown just runs out.
                                if(body.getMeta().getCode()==1){
                                    handler.sendEmptyMessage(MSG_ENABLE_CODE);
                                }
                                ToastUtil.getInstance().show(getApplicationContext(),body.getResults().getTitle());
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(int statusCode, String error) {

                        }
                    });
                }
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks the phone, then the verification code, then the invite code. Only the
                // first missing one gets a toast.
                if(TextUtils.isEmpty(phoneInput.getText().toString())||!isValidPhone(phoneInput.getText().toString())){
                    ToastUtil.getInstance().show(getApplicationContext(),"请输入正确手机号码");
                }else if(TextUtils.isEmpty(passwordInput.getText().toString())){
                    ToastUtil.getInstance().show(getApplicationContext(),"请输入验证码");
                }else if(TextUtils.isEmpty(inviteInput.getText().toString())){
                    ToastUtil.getInstance().show(getApplicationContext(),"请输入邀请码");
                }else{

                    // Dismissed in both onSuccess and onFailure, so every finished request closes
                    // it.
                    loadingDialog.show();
                    HttpClient.with(RegisterActivity.this)
                            .newRequest()
                            .tag(RegisterActivity.this)
                            .url("https://api.app.example/api/passport/register")
                            .param("mobile",phoneInput.getText().toString())
                            .param("signature",buildSignature())
                            .param("code",passwordInput.getText().toString())
                            .param("invite_code",inviteInput.getText().toString())
                            .param("channel","cherry")
                            .enqueue(new ResponseCallback<Login>() {
                        @Override
                        public void onSuccess(int statusCode, Login body) {

                            loadingDialog.dismiss();
                            try {
                                // A non-zero meta code is an error. Its message is shown if there
                                // is one, and the screen stays open.
                                if (body.getMeta().getCode() != 0) {
                                    if (!TextUtils.isEmpty(body.getMeta().getMsg())) {
                                        ToastUtil.getInstance().show(getApplicationContext(),body.getMeta().getMsg()+"");
                                    }
                                } else {
                                    // All user fields are stored before the LoginStateEvent is
                                    // posted, so anything reacting to the event can already read
                                    // them.
                                    PreferenceHelper.getInstance(getApplicationContext()).put("pid", body.getResults().getUser().getPid());
                                    PreferenceHelper.getInstance(getApplicationContext()).put("nickname", body.getResults().getUser().getNickname());
                                    PreferenceHelper.getInstance(getApplicationContext()).put("user_id", body.getResults().getUser().getUser_id());
                                    PreferenceHelper.getInstance(getApplicationContext()).put("invite_code", body.getResults().getUser().getInvite_code());
                                    PreferenceHelper.getInstance(getApplicationContext()).put("is_proxy", body.getResults().getUser().getIs_proxy());
                                    PreferenceHelper.getInstance(getApplicationContext()).put("invite_url", body.getResults().getUser().getInvite_url());
                                    PreferenceHelper.getInstance(getApplicationContext()).put("phone", body.getResults().getUser().getPhone());
                                    PreferenceHelper.getInstance(getApplicationContext()).put("user_role", body.getResults().getUser().getUser_role());
                                    ToastUtil.getInstance().show(getApplicationContext(), "注册成功");
                                    AppSingleton.getInstance().post(new LoginStateEvent(true));

                                    finish();

                                }
                            } catch (Exception e) {
                                // Missing results or user data end up here after the dialog has
                                // already closed, so the user sees no message.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String error) {

                            loadingDialog.dismiss();
                        }
                    });
                }

            }
        });

        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.open(getContext(),"http://h5.app.example/zebra_h5/cherry_code_help?channel=cherry");
            }
        });
    }

    private void initData(){

    }

    // Upper-cased hash of app id, field name, phone number and app secret
    private String buildSignature() {
        // Example: with phone 13800000000, the hashed text is appId + "mobile13800000000" +
        // appSecret. The field is read at call time, so the hash matches the mobile value sent in
        // the same request.
        return EncodeUtil.md5(appId + "mobile" + phoneInput.getText().toString() + appSecret).toUpperCase();
    }

    private static boolean isValidPhone(String phone){
        // matches() needs the whole string to fit: a 1, then any digit, then nine digits, 11
        // digits in all. "13800000000" passes, while "23800000000" and the 10-digit "1380000000"
        // fail.
        return !TextUtils.isEmpty(phone) && phone.matches("[1][1234567890]\\d{9}");
    }

    private void resetGetCodeButton() {
        getCodeView.setEnabled(true);
        getCodeView.setText("获取验证码");
        getCodeView.setBackgroundResource(R.drawable.bg_login_code_enable);
        getCodeView.setTextColor(getResources().getColor(R.color.verify_code_enable));
        // Removes queued ticks. Otherwise a tick still queued when MSG_ENABLE_CODE arrives would
        // restart the countdown on an enabled button.
        handler.removeMessages(MSG_COUNTDOWN_TICK);
        countdownSeconds = 60;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending ticks so the countdown stops once the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        handler=null;
    }
}
