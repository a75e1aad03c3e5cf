/*
 * Collects a real name and an account, requires both to be non-empty after trimming, and sends
 * them to the server through ApiClient with BindAliCallback handling the reply. fetchUserInfo then
 * reloads the user detail into BindAliResultCallback. depositStatus holds the "deposit_status"
 * extra, which decides where the flow goes next.
 */
package com.taltevex.app.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.taltevex.app.android.R;
import com.taltevex.app.android.util.ApiClient;

/**
 * Binds or changes the Alipay account (real name + account). Afterwards the user detail is
 * reloaded; with extra "deposit_status" 1 the withdraw screen follows, otherwise result 200 is
 * returned (BindAliResultCallback).
 */
public class BundleAliActivity extends BaseActivity {

    private ImageView finishView;
    private EditText nameInput;
    private EditText aliInput;
    View commitView;
    /**
     * 0 when the extra is missing.
     */
    int depositStatus;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bundle_ali;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        depositStatus = getIntent().getIntExtra("deposit_status", 0);
        finishView = (ImageView) findViewById(R.id.activity_bundle_ali_finish);
        nameInput = (EditText) findViewById(R.id.activity_bundle_ali_et_name);
        aliInput = (EditText) findViewById(R.id.activity_bundle_ali_et_ali);
        commitView = findViewById(R.id.activity_bundle_ali_commit);
    }

    /**
     * Nothing to prepare; the form starts empty.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        finishView.setOnClickListener(this);
        commitView.setOnClickListener(this);
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_bundle_ali_finish:
                finish();
                break;
            case R.id.activity_bundle_ali_commit:
                // Trimmed, so input made only of spaces counts as empty.
                String name = nameInput.getText().toString().trim();
                String ali = aliInput.getText().toString().trim();
                // The name is checked before the account, so each tap shows at most one toast.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(context, "请输入真实姓名", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(ali)) {
                    Toast.makeText(context, "请输入支付宝账号", Toast.LENGTH_SHORT).show();
                } else {
                    // The callbacks make the button clickable again.
                    commitView.setClickable(false);
                    ApiClient.bindAlipay(name, ali, new BindAliCallback(this));
                }
                break;
        }
    }

    /** Reloads the user detail after binding; the token is the stored one. */
    final void fetchUserInfo(String token) {
        ApiClient.getUserDetail(new BindAliResultCallback(this));
    }
}
