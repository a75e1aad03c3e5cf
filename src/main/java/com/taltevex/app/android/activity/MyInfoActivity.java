/*
 * Shows the signed-in user's profile and account settings: WeChat binding, real name and Alipay,
 * phone, delivery address, share-text type, a QR-code sharing switch, password change and logout.
 * Profile data comes first from the cached "user_info" JSON and is then replaced by
 * refreshLocalUser()'s userData before the views are filled. WeChat binding takes two steps:
 * onClick sends a SendAuth request and raises wxAuthRequested, and onResume later reads the WeChat
 * openid, token and unionid from SpUtils to request the WeChat user info. The package-visible
 * final methods start API requests, each with a callback or listener object that holds this
 * activity.
 */
package com.taltevex.app.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.tools.ShareConfig;
import com.taltevex.app.android.bean.UserInfo;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.util.EncodeUtil;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.SpUtils;
import com.taltevex.app.android.view.CommentCopyDialog;
import com.taltevex.app.android.view.RoundImageView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.addapp.pickers.picker.SinglePicker;

public class MyInfoActivity extends BaseActivity {
    /**
     * Acts as a flag: 0 means no WeChat authorization is pending, and 1 is set right after the
     * SendAuth request. onResume clears it once it has checked for a stored openid, so each
     * authorization attempt leads to at most one user-info request.
     */
    private int wxAuthRequested = 0;
    /**
     * shareTextType is an index into this array. The same index is stored under "share_text_type",
     * so reordering the entries changes the meaning of values that are already saved.
     */
    String[] shareTextTypes = new String[]{"淘口令", "短链接", "仅文案"};
    int shareTextType = 0;
    private TextView nameText;
    private TextView loginOutText;
    private TextView aliText;
    private TextView wxText;
    private ImageView wxIcon;
    private ImageView finishImage;
    private RoundImageView headImage;
    private TextView phoneText;
    private LinearLayout nameLayout;
    private LinearLayout aliLayout;
    private LinearLayout wxLayout;
    private TextView wxBindText;

    private LinearLayout modifyPwdLayout;
    /**
     * Can stay null after initData when no cached JSON exists. initViews then overwrites it with
     * userData.
     */
    UserInfo.DataBean userInfo;
    private IWXAPI wxApi;

    private LinearLayout deliveryLayout;
    private TextView deliveryNameText;
    private TextView deliveryAddressText;
    private LinearLayout typeLayout;
    TextView typeText;
    private Switch qrcodeSwitch;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // An empty string is the default when nothing is cached, and in that case the Gson parse
        // is skipped.
        String json = (String) SpUtils.get(this, "user_info", "");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            userInfo = gson.fromJson(json, UserInfo.class).getData();
        }

        // The app ID is registered with the WeChat SDK here, before onClick can call sendReq.
        wxApi = WXAPIFactory.createWXAPI(this, ShareConfig.wechatAppId, true);
        wxApi.registerApp(ShareConfig.wechatAppId);

        nameText = (TextView) findViewById(R.id.activity_my_info_name);
        loginOutText = (TextView) findViewById(R.id.activity_my_info_login_out);
        aliText = (TextView) findViewById(R.id.activity_my_info_ali);

        wxText = (TextView) findViewById(R.id.activity_my_info_wx);
        wxIcon = (ImageView) findViewById(R.id.activity_my_info_wx_iv);

        finishImage = (ImageView) findViewById(R.id.activity_my_info_finish);
        headImage = (RoundImageView) findViewById(R.id.activity_my_info_riv);

        phoneText = (TextView) findViewById(R.id.activity_my_info_phone);

        nameLayout = (LinearLayout) findViewById(R.id.activity_my_info_ll_name);
        aliLayout = (LinearLayout) findViewById(R.id.activity_my_info_ll_ali);
        wxLayout = (LinearLayout) findViewById(R.id.activity_my_info_ll_wx);

        modifyPwdLayout = (LinearLayout) findViewById(R.id.activity_my_info_ll_modify_pwd);

        deliveryLayout = (LinearLayout) findViewById(R.id.activity_my_info_ll_delivery);
        deliveryNameText = (TextView) findViewById(R.id.activity_my_info_delivery_name);
        deliveryAddressText = (TextView) findViewById(R.id.activity_my_info_delivery_address);

        typeLayout = (LinearLayout) findViewById(R.id.activity_my_info_ll_type);
        typeText = (TextView) findViewById(R.id.activity_my_info_text_type);

        qrcodeSwitch = (Switch) findViewById(R.id.activity_my_info_qrcode_onoff);

        wxBindText = (TextView) findViewById(R.id.activity_my_info_tv_wx);
    }

    @Override
    protected void initViews() {
        refreshLocalUser();
        userInfo = userData;
        LogUtil.print("myinfoactivity   " + userInfo.toString());
        // A non-empty unionid is the test for "WeChat bound". The nickname is stored
        // Base64-encoded, and if decoding yields an empty string the placeholder is shown instead.
        if (!TextUtils.isEmpty(userInfo.getUnionid())) {
            if (!TextUtils.isEmpty(EncodeUtil.base64Decode(userInfo.getNick_name()))) {
                wxText.setText(EncodeUtil.base64Decode(userInfo.getNick_name()));
            } else {
                wxText.setText("木有昵称");
            }
            wxBindText.setText("解除微信绑定");
        } else {
            wxBindText.setText("绑定微信");
            wxText.setText("");
        }

        if (!TextUtils.isEmpty(userInfo.getHead_img())) {
            Picasso.get().load(userInfo.getHead_img())
                    .into(headImage);
        }

        if (!TextUtils.isEmpty(userInfo.getReal_name())) {
            nameText.setText(userInfo.getReal_name());
        }

        if (!TextUtils.isEmpty(userInfo.getAlipay())) {
            aliText.setText(userInfo.getAlipay());
        }

        if (!TextUtils.isEmpty(userInfo.getPhone())) {
            phoneText.setText(userInfo.getPhone());
        }

        // Level-1 users never see the delivery block. Other users see it only when a delivery
        // phone is set, and then it shows name plus phone on one line and the address on the next.
        if (userInfo.getUser_level() == 1) {
            deliveryLayout.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(userInfo.getDelivery_phone())) {
                deliveryLayout.setVisibility(View.GONE);
            } else {

                deliveryNameText.setText(userInfo.getDelivery_name() + " " + userInfo.getDelivery_phone());
                deliveryAddressText.setText(userInfo.getDelivery_address());
            }
        }

        // Defaults to true, so the switch starts checked when no preference has been stored yet.
        boolean isShareQrCode = (boolean) SpUtils.get(context, "is_share_qrcode", true);

        qrcodeSwitch.setChecked(isShareQrCode);

        shareTextType = (int) SpUtils.get(this, "share_text_type", 0);
        // Clamps a stored value that is out of range so the array index below cannot throw. For
        // example, a stored 5 with three entries becomes 0, which shows "淘口令".
        if (shareTextType < 0 || shareTextType >= shareTextTypes.length) {
            shareTextType = 0;
        }
        typeText.setText(shareTextTypes[shareTextType]);

        // The WeChat row's click listener is attached here, while the other rows get theirs in
        // initListeners.
        wxLayout.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        nameLayout.setOnClickListener(this);
        aliLayout.setOnClickListener(this);
        finishImage.setOnClickListener(this);
        modifyPwdLayout.setOnClickListener(this);
        loginOutText.setOnClickListener(this);
        typeLayout.setOnClickListener(this);

        qrcodeSwitch.setOnCheckedChangeListener(new ShareQrcodeCheckListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_my_info_finish:
                finish();
                break;

            case R.id.activity_my_info_ll_name:
            // Both the name row and the Alipay row open the same screen with request code 1.
            // onActivityResult reloads the user only for this code combined with result code 200.
            case R.id.activity_my_info_ll_ali:
                Intent intent = new Intent(context, BundleAliActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.activity_my_info_ll_wx:
                // An empty unionid starts WeChat authorization with the "snsapi_userinfo" scope. A
                // bound account instead gets a confirmation dialog before it is unbound.
                if (TextUtils.isEmpty(userInfo.getUnionid())) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    wxApi.sendReq(req);

                    // Read in onResume, which runs again when control returns from the WeChat app.
                    wxAuthRequested = 1;
                } else {
                    CommentCopyDialog wxDialog = new CommentCopyDialog(context, R.style.dialog, "确定解绑微信吗?", new UnbindWxConfirmListener(this));
                    wxDialog.show();
                }
                break;

            case R.id.activity_my_info_ll_modify_pwd:
                Intent intentModify = new Intent(context, ModifyPwdActivity.class);
                // Status 0 is passed from this screen, while PhoneLoginActivity passes 1 for the
                // same target activity.
                intentModify.putExtra("status", 0);
                startActivity(intentModify);
                break;
            case R.id.activity_my_info_ll_type:
                SinglePicker<String> picker = new SinglePicker<>(this, shareTextTypes);
                picker.setSelectedTextColor(getResources().getColor(R.color.common_red));
                picker.setLineColor(getResources().getColor(R.color.common_red));
                // Opens the picker on the type currently in use. ShareTypePickListener receives
                // the choice, and the listener is attached after show().
                picker.setSelectedIndex(shareTextType);
                picker.setTitleText("选择分享类型");
                picker.setCanLoop(false);
                picker.setWheelModeEnable(false);
                picker.setWeightEnable(false);
                picker.show();
                picker.setOnItemPickListener(new ShareTypePickListener(this));
                break;

            case R.id.activity_my_info_login_out:
                // Logout only happens after confirmation; LogoutConfirmListener handles the
                // confirm action.
                CommentCopyDialog commentCopyDialog = new CommentCopyDialog(context, R.style.dialog, "确定退出登录吗?", new LogoutConfirmListener(this));
                commentCopyDialog.show();

                break;

        }
    }

    /**
     * Sends the logout request. LogoutCallback receives the response with a reference to this
     * activity.
     */
    final void sendLogout() {
        ApiClient.requestLogout(new LogoutCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        String openid = (String) SpUtils.get(context, "wx_openid", "");
        // Both conditions must hold: an authorization was started from this screen, and an openid
        // has been stored since.
        if (wxAuthRequested != 0 && !TextUtils.isEmpty(openid)) {
            LogUtil.print("test");
            String token = (String) SpUtils.get(context, "wx_token", "");
            String unionid = (String) SpUtils.get(context, "wx_unionid", "");
            // The user-info request also needs a stored unionid. Without one nothing is requested,
            // but the flag below is still cleared.
            if (!TextUtils.isEmpty(unionid)) {
                ApiClient.getWxUserInfo(token, openid, new WxUserInfoCallback(this));
            }
            wxAuthRequested = 0;
        }
    }

    /**
     * Sends the WeChat profile fields to the bind endpoint, and BindWxCallback handles the reply.
     */
    final void updateUserInfo(String unionId, String openId, String nickName, String headImg, String sex, String province, String city) {
        // A null nickname is sent as an empty string. The other values are passed through unchanged.
        ApiClient.bindWechat(unionId, openId, nickName == null ? "" : nickName, headImg, sex, province, city, new BindWxCallback(this));

    }

    /**
     * Requests the current user detail, and MyInfoUserInfoCallback receives it. The token argument
     * is not part of the request.
     */
    final void reloadUserDetail(String token) {
        ApiClient.getUserDetail(new MyInfoUserInfoCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 200 is the value this screen waits for from BundleAliActivity; any other
        // result leaves the shown data unchanged.
        if (requestCode == 1 && resultCode == 200) {
            loadUserInfo();
        }
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }
}
