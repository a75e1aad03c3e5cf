/*
 * Withdrawal screen: it shows the user's bound Alipay account and withdrawable balance, reads a
 * whole-number amount, and sends it through ApiClient.withdraw with a DepositCallback bound to
 * this activity. initData loads local user info and binds the views, then initViews fills them
 * from userData. initListeners routes the close, change-Alipay and submit buttons to onClick.
 * Coming back from BundleAliActivity with result 200 reloads the local user and runs initViews
 * again, so the new account shows.
 */
package com.taltevex.app.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taltevex.app.android.R;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.NumberFormatUtil;

/**
 * 提现中心
 */
public class DepositActivity extends BaseActivity
{
    // 关闭页面
    private ImageView closeButton;
    // 用于提现的支付宝展示区
    private TextView alipayText;
    // 修改支付宝
    private TextView modifyAliButton;
    // 输入提现金额EditText
    private EditText moneyInput;
    // 提交提现请求
    private TextView depositButton;
    // 剩余提现余额TextView
    private TextView remainMoneyText;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_deposit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 更新本地用户数据
        loadUserInfo();

        alipayText = (TextView) findViewById(R.id.activity_deposit_ali);
        closeButton = (ImageView) findViewById(R.id.activity_deposit_finish);
        moneyInput = (EditText) findViewById(R.id.activity_deposit_et_money);
        modifyAliButton = (TextView) findViewById(R.id.activity_deposit_modify_ali);
        depositButton = (TextView) findViewById(R.id.activity_deposit_deposit);
        remainMoneyText = (TextView) findViewById(R.id.activity_deposit_remain_money);
    }

    @Override
    protected void initViews() {
        // With no user data, both texts keep what the layout sets. An empty Alipay string or a
        // zero balance also leaves its text as it is. On a rerun after onActivityResult, the
        // earlier text stays in those cases.
        if (userData != null) {
            if (!TextUtils.isEmpty(userData.getAlipay())) {
                alipayText.setText(userData.getAlipay());
            }
            // 提现余额
            LogUtil.log("可提现金额" + (double) userData.getRemain_money());
            if (userData.getRemain_money() != 0.0f) {
                // The float balance goes through NumberFormatUtil and is wrapped as 可提现余额 ¥…元.
                remainMoneyText.setText("可提现余额 ¥" + NumberFormatUtil.formatDecimal(userData.getRemain_money()) + "元");
            }
        }
    }

    @Override
    protected void initListeners() {
        modifyAliButton.setOnClickListener(this);
        depositButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_deposit_finish:
                finish();
                break;
            case R.id.activity_deposit_modify_ali:
                // 修改支付宝
                startActivityForResult(new Intent(context, BundleAliActivity.class), 0);
                break;
            case R.id.activity_deposit_deposit:
                // Trimmed, so an entry of only spaces counts as empty and shows the enter-amount
                // toast.
                String depositMoney = moneyInput.getText().toString().trim();
                if (TextUtils.isEmpty(depositMoney)) {
                    Toast.makeText(context, "请输入提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 检测金额是否为数字
                int wMoney;
                try {
                    // Only whole numbers pass. "100" gives 100, while "12.5", "abc" or a value
                    // above Integer.MAX_VALUE throw, show the invalid-amount toast, and send
                    // nothing.
                    wMoney = Integer.parseInt(depositMoney);
                }catch (Exception e) {
                    Toast.makeText(context, "请输入有效的提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only with a parsed amount; the early returns above leave the keyboard
                // open so the entry can be corrected.
                hideSoftKeyboard();
                submitWithdraw(wMoney);
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 当前有焦点的控件时隐藏软键盘
        if (imm.isActive() && (getCurrentFocus() != null &&
                getCurrentFocus().getWindowToken() != null)) {
            imm.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 提交提现请求
     * @param money 提现金额
     */
    private void submitWithdraw(int money) {
        // Without user data the id sent is "0"; otherwise the numeric id is concatenated into its
        // decimal string.
        String userId = userData == null ? "0" : (userData.getUser_id() + "");
        ApiClient.withdraw(money, userId, new DepositCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with result code 200 triggers the reload; a cancelled edit or any
        // other result keeps the shown data.
        if (requestCode == 0 && resultCode == 200) {
            refreshLocalUser();
            initViews();
        }
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }
}
