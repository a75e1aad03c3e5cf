/*
 * Shows the signed-in user's nickname and avatar and offers back and logout actions. The nickname
 * comes from the stored preference "nickname", and the avatar loads only when MyApplication has a
 * URL. Logout asks for confirmation, then sends a logout request with a channel parameter. Both
 * the success and failure callbacks end in exitAccount, which clears the local session and closes
 * the screen.
 */
package com.taltevex.app.android.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltevex.app.android.MyApplication;
import com.taltevex.app.android.R;
import com.taltevex.app.android.abstraction.BaseActivity;
import com.taltevex.app.android.bean.Logout;
import com.taltevex.app.android.view.ConfirmDialog;
import com.taltevex.app.android.framework.http.HttpClient;
import com.taltevex.app.android.framework.http.callback.ResponseCallback;
import com.taltevex.app.android.framework.image.ImageLoader2;
import com.taltevex.app.android.storage.PreferenceHelper;
import com.taltevex.app.android.util.SessionUtil;
import com.taltevex.app.android.util.ToastUtil;

/**
 * Holds the view references found in onCreate. No other state is kept between calls.
 */
public class UserActivity extends BaseActivity {
    private ImageView backButton;
    private TextView nameText;
    private LinearLayout logoutButton;
    private ImageView avatar;

    //启动当前的Activity
    public static void start(Context context) {
        // Only the target class is set on the intent; no extras or flags are added.
        Intent intent = new Intent();
        intent.setClass(context, UserActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);

        initWindow();
        backButton = findViewById(R.id.back);
        nameText = findViewById(R.id.name);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The empty default leaves the name blank when no nickname has been stored.
        String name = PreferenceHelper.getInstance(getApplicationContext()).getString("nickname", "");
        nameText.setText(name);

        logoutButton = findViewById(R.id.logout);
        avatar = findViewById(R.id.avatar);
        // Without an avatar URL, the view keeps its layout image.
        if(!TextUtils.isEmpty(MyApplication.getAvatarUrl())){
            ImageLoader2.getInstance().loadUrl(avatar, MyApplication.getAvatarUrl(), 180, 0);
        }

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 退出登录
                ConfirmDialog dialog = new ConfirmDialog(getActivity());
                dialog.setDialogTitle("提示");
                dialog.setContentText("确定退出登录?");
                dialog.setOnConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onButtonClick(Dialog alertDialog, boolean isConfirm) {
                        // Cancel only closes the dialog. The logout request runs on confirm.
                        if (!isConfirm) {
                            alertDialog.dismiss();
                        } else {
                            // The request carries only the "channel" parameter. Its result decides
                            // only which message is shown, not whether the user is logged out.
                            HttpClient.with(UserActivity.this)
                                    .newRequest()
                                    .url("http://api.app-backend.example/api/passport/logout")
                                    .addParam("channel", "cherry")
                                    .execute(new ResponseCallback<Logout>() {
                                        @Override
                                        public void onSuccess(int code, Logout data) {
                                            try {
                                                // Meta code 0 shows the result title. Any other code
                                                // shows the server message twice, through Toast and
                                                // through ToastUtil. A null along these chains is
                                                // caught and shown as the exception text.
                                                if (data.getMeta().getCode() == 0) {
                                                    ToastUtil.getInstance().show(getApplicationContext(), "" + data.getResults().getTitle());
                                                } else {
                                                    Toast.makeText(UserActivity.this, data.getMeta().getMsg(), Toast.LENGTH_SHORT).show();
                                                    ToastUtil.getInstance().show(getApplicationContext(), "" + data.getMeta().getMsg());

                                                }
                                            } catch (final Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(UserActivity.this, "" + e, Toast.LENGTH_SHORT).show();
                                            }

                                            // Runs after the try/catch, so a successful response
                                            // always logs out locally, whatever its meta code.
                                            exitAccount();
                                        }

                                        @Override
                                        public void onFailure(int code, String data) {
                                            // A failed request still clears the session and shows
                                            // the same success text, so local logout never depends
                                            // on the server.
                                            exitAccount();
                                            Toast.makeText(UserActivity.this, "退出成功", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * The session is cleared before finish, so any screen resumed afterwards sees the user as
     * logged out.
     */
    private void exitAccount() {
        // 退出登录
        SessionUtil.clearSession(getApplicationContext());

        finish();
    }
}
