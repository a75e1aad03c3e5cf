/*
 * Runs the account screens in Robolectric against the fake backend from TestBackend, clicking real
 * views and checking the stored session in SpUtils and the users on the server. Session state such
 * as token, is_login, user_info and wx_unionid lives in shared preferences across activities, so
 * the tests read it directly. Each asynchronous step is followed by TestBackend.idleUntil with the
 * condition the next assertion relies on. Steps that reject input before any request are asserted
 * straight away. The private helpers at the end supply the shared parts: WeChat login through a
 * built WXEntryActivity intent, phone login, password reset, confirm dialogs and picking started
 * intents.
 */
package com.taltevex.app.android;

import static com.taltevex.app.android.OtherScreensTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import backend.BackendServer;

import com.lzy.okgo.OkGo;
import com.taltevex.app.android.activity.AboutActivity;
import com.taltevex.app.android.activity.BundleAliActivity;
import com.taltevex.app.android.activity.BundlePhoneActivity;
import com.taltevex.app.android.activity.CreatShareActivity;
import com.taltevex.app.android.activity.DepositActivity;
import com.taltevex.app.android.activity.LoginActivity;
import com.taltevex.app.android.activity.MainActivity;
import com.taltevex.app.android.activity.ModifyPwdActivity;
import com.taltevex.app.android.activity.MyInfoActivity;
import com.taltevex.app.android.activity.PhoneLoginActivity;
import com.taltevex.app.android.bean.CommonGoodsBean;
import com.taltevex.app.android.bean.WXUserInfo;
import com.taltevex.app.android.tools.ShareConfig;
import com.taltevex.app.android.util.EncodeUtil;
import com.taltevex.app.android.util.SpUtils;
import com.taltevex.app.android.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import okhttp3.Dispatcher;

/** Account jobs: WeChat and phone login, registering by binding a phone, password reset, profile, Alipay, WeChat binding, logout, about. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Fake backend the tests query for users and SMS codes and ask to issue WeChat codes. Tests
     * that change a seeded user restore it, because later tests log in with the seed passwords.
     */
    private BackendServer server;
    /**
     * Context for SpUtils, and the source of the started-activity queue that started() drains.
     */
    private Application app;

    @Before
    public void setUp() {
        server = TestBackend.server();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Seed unionid wx_union_101 belongs to a user with phone 13800000001, so the login ends with a
     * stored session and MainActivity opened on tab index 0.
     */
    @Test
    public void weChatLoginOfExistingUserStoresSessionAndOpensMain() {
        ActivityController<LoginActivity> login = weChatLogin("wx_union_101", "张小明");

        // The login screen finishes only after the server answers, so the result code and stored
        // values are checked after this wait.
        TestBackend.idleUntil(() -> login.get().isFinishing());
        assertEquals(200, shadowOf(login.get()).getResultCode());
        assertTrue((Boolean) SpUtils.get(app, "is_login", false));
        assertTrue(((String) SpUtils.get(app, "user_info", "")).contains("\"phone\":\"13800000001\""));
        assertFalse(((String) SpUtils.get(app, "token", "")).isEmpty());
        assertEquals(0, started(MainActivity.class).getIntExtra("index", -1));
    }

    /**
     * A unionid the server does not know leads to the bind-phone screen and not to a session, and
     * a cancelled or refused authorisation leaves wx_unionid empty.
     */
    @Test
    public void weChatNewUserGoesToBindPhoneAndFailedAuthorisationStoresNothing() {
        // an unknown unionid: the WeChat profile goes on to the bind-phone screen
        ActivityController<LoginActivity> login = weChatLogin("wx_union_new1", "新朋友");
        // The WeChat profile travels as a serializable extra, so the bind screen can register the
        // user without a second WeChat round trip.
        WXUserInfo wxInfo = (WXUserInfo) started(BundlePhoneActivity.class).getSerializableExtra("wxInfo");
        assertEquals("wx_union_new1", wxInfo.getUnionid());
        assertEquals("新朋友", wxInfo.getNickname());
        assertFalse(login.get().isFinishing());
        assertEquals("", SpUtils.get(app, "token", ""));

        // the user cancels in WeChat; then a code WeChat no longer accepts
        SpUtils.remove(app, "wx_unionid");
        // A cancel result is rejected before any request is made, so its toast is already there
        // when setup returns.
        Robolectric.buildActivity(WXEntryActivity.class, wxResponse("c1", BaseResp.ErrCode.ERR_USER_CANCEL)).setup();
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        // Cleared so the next toast check cannot be satisfied by this toast.
        ShadowToast.reset();
        // used-code was never issued through issueWxCode, so the server refuses it and the entry
        // screen finishes after the failed exchange.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, wxResponse("used-code", BaseResp.ErrCode.ERR_OK)).setup().get();
        TestBackend.idleUntil(entry::isFinishing);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        // The earlier remove makes this prove that neither failure wrote a unionid.
        assertEquals("", SpUtils.get(app, "wx_unionid", ""));
    }

    /**
     * Full registration: SMS code from the server, password, and inviter id 101, which must end up
     * as inviter_id of the new server user.
     */
    @Test
    public void bindPhoneRegistersNewWeChatUserWithSmsCodeAndInviter() {
        weChatLogin("wx_union_201", "新用户");
        BundlePhoneActivity bind = Robolectric.buildActivity(BundlePhoneActivity.class, started(BundlePhoneActivity.class)).setup().get();
        TextView getCode = bind.findViewById(R.id.activity_bundle_phone_get_code);
        type(bind, R.id.activity_bundle_phone_et_phone, "13900000201");
        getCode.performClick();
        // The label reads the 59-second text only after the first countdown tick, which starts
        // once the code request succeeds. Waiting for it proves a code was sent before lastSmsCode
        // is read.
        TestBackend.idleUntil(() -> getCode.getText().toString().equals("59秒后 重新获取"));
        assertFalse(getCode.isEnabled());

        // lastSmsCode returns the code the fake server generated for this phone.
        type(bind, R.id.activity_bundle_phone_et_code, server.lastSmsCode("13900000201"));
        type(bind, R.id.activity_bundle_phone_et_pwd, "pw201");
        type(bind, R.id.activity_bundle_phone_et_invite, "101");
        bind.findViewById(R.id.activity_bundle_phone_commit).performClick();

        started(MainActivity.class);
        assertTrue((Boolean) SpUtils.get(app, "is_login", false));
        assertTrue(((String) SpUtils.get(app, "user_info", "")).contains("\"phone\":\"13900000201\""));
        // The nickname is kept base64-encoded in userData, so it is decoded before being compared
        // with the WeChat nickname.
        assertEquals("新用户", EncodeUtil.base64Decode(bind.userData.getNick_name()));
        assertEquals(101, server.user("13900000201").get("inviter_id").getAsInt());
    }

    /**
     * Local input checks come first and are asserted without waiting. The server-side refusals
     * follow: a wrong code, and a phone that is already registered.
     */
    @Test
    public void bindPhoneChecksPhoneCodeAndAlreadyRegisteredPhone() {
        weChatLogin("wx_union_202", "小新");
        BundlePhoneActivity bind = Robolectric.buildActivity(BundlePhoneActivity.class, started(BundlePhoneActivity.class)).setup().get();
        View getCode = bind.findViewById(R.id.activity_bundle_phone_get_code), commit = bind.findViewById(R.id.activity_bundle_phone_commit);

        // Seven digits fail the local phone check, so no code request is sent.
        type(bind, R.id.activity_bundle_phone_et_phone, "1390000");
        getCode.performClick();
        assertEquals("手机号码不合法", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.activity_bundle_phone_et_phone, "13900000202");
        // With a valid phone but an empty code field, commit is refused locally.
        commit.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // a wrong SMS code is refused by the server and nothing is stored
        getCode.performClick();
        // The button is disabled once the countdown starts, which marks the code request as done.
        TestBackend.idleUntil(() -> !getCode.isEnabled());
        // Picks a code that surely differs from the issued one: if the server sent 000000 the test
        // types 111111, otherwise 000000.
        type(bind, R.id.activity_bundle_phone_et_code, "000000".equals(server.lastSmsCode("13900000202")) ? "111111" : "000000");
        type(bind, R.id.activity_bundle_phone_et_pwd, "pw202");
        commit.performClick();
        TestBackend.idleUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // The refused code must leave no session behind.
        assertEquals("", SpUtils.get(app, "token", ""));
        // the get-code button comes back when the 60 s countdown ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // idleFor moves the main looper's clock past the whole countdown, which re-enables the
        // button without waiting in real time.
        assertTrue(getCode.isEnabled());

        // code 1002: the phone already belongs to a user, so the screen offers phone login and closes
        type(bind, R.id.activity_bundle_phone_et_phone, "13800000002");
        // 13800000002 is a seeded user, so asking for a code gets the server's 1002 answer and the
        // dialog shown below.
        getCode.performClick();
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您已是手机注册用户，请用手机登录", ((TextView) dialog.findViewById(R.id.dialog_register_hint)).getText().toString());
        dialog.findViewById(R.id.dialog_register_commit).performClick();
        // Confirming the dialog closes the bind screen itself.
        assertTrue(bind.isFinishing());
    }

    /**
     * The tab index 4 given to LoginActivity is passed on to PhoneLoginActivity. A successful
     * phone login also finishes LoginActivity with result 200.
     */
    @Test
    public void phoneLoginStoresSessionAndReturnsToMainLoggedIn() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("index", 4)).setup();
        login.get().findViewById(R.id.activity_login_ll_phone).performClick();
        Intent phoneIntent = started(PhoneLoginActivity.class);
        assertEquals(4, phoneIntent.getIntExtra("index", -1));
        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class, phoneIntent).setup().get();
        type(phone, R.id.activity_phone_login_et_phone, "13800000002");
        type(phone, R.id.activity_phone_login_et_pwd, "abc123");
        phone.findViewById(R.id.activity_phone_login_tv_login).performClick();

        Intent mainIntent = started(MainActivity.class);
        assertTrue(login.get().isFinishing());
        assertEquals(200, shadowOf(login.get()).getResultCode());
        assertFalse(((String) SpUtils.get(app, "token", "")).isEmpty());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // A fresh MainActivity built from the started intent must pick up the session that the
        // phone screen stored.
        assertTrue(main.isLoggedIn);
        assertEquals("13800000002", main.userData.getPhone());
    }

    /**
     * Both empty-field checks happen before any request; only the wrong password goes to the
     * server.
     */
    @Test
    public void phoneLoginRefusesEmptyFieldsAndWrongPassword() {
        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class,
                new Intent(app, PhoneLoginActivity.class).putExtra("index", -1)).setup().get();
        View loginButton = phone.findViewById(R.id.activity_phone_login_tv_login);
        loginButton.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.activity_phone_login_et_phone, "13800000002");
        loginButton.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(phone, R.id.activity_phone_login_et_pwd, "wrong-pw");
        loginButton.performClick();
        TestBackend.idleUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SpUtils.get(app, "token", ""));
        // A refused login must leave is_login false as well as leaving the token empty.
        assertFalse((Boolean) SpUtils.get(app, "is_login", false));
    }

    /**
     * The reset changes the server password, so the old one fails afterwards. The reset at the end
     * puts the seed password back for tests that log in as this user.
     */
    @Test
    public void resetPasswordLetsTheNewPasswordInAndKeepsTheOldOneOut() {
        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class,
                new Intent(app, PhoneLoginActivity.class).putExtra("index", -1)).setup().get();
        phone.findViewById(R.id.activity_phone_login_tv_modify_pwd).performClick();
        Intent resetIntent = started(ModifyPwdActivity.class);
        // The phone login screen opens the reset screen with status 1; the unbind flow below opens
        // it with status 0.
        assertEquals(1, resetIntent.getIntExtra("status", -1));

        resetPassword(resetIntent, "13800000002", "new456");
        phoneLogin("13800000002", "abc123");
        // Waiting for the refusal toast makes sure the old password was really tried before the
        // new one is.
        TestBackend.idleUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SpUtils.get(app, "token", ""));
        phoneLogin("13800000002", "new456");
        TestBackend.idleUntil(() -> (Boolean) SpUtils.get(app, "is_login", false));

        resetPassword(resetIntent, "13800000002", "abc123"); // seed password back for other tests
    }

    /**
     * Each refusal reason is checked in order on one screen: unregistered phone, mismatched
     * passwords, wrong code, used code and no network. The right code is sent once in between.
     */
    @Test
    public void resetPasswordRefusesMismatchedPasswordsAndWrongOrUsedCode() {
        ModifyPwdActivity reset = Robolectric.buildActivity(ModifyPwdActivity.class,
                new Intent(app, ModifyPwdActivity.class).putExtra("status", 1)).setup().get();
        View getCode = reset.findViewById(R.id.activity_modify_pwd_get_code), commit = reset.findViewById(R.id.activity_modify_pwd_commit);
        type(reset, R.id.activity_modify_pwd_et_phone, "13800000009");
        getCode.performClick();
        // 13800000009 is not a seeded user, so the server refuses the code request.
        TestBackend.idleUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));

        type(reset, R.id.activity_modify_pwd_et_phone, "13800000001");
        getCode.performClick();
        TestBackend.idleUntil(() -> !getCode.isEnabled());
        String code = server.lastSmsCode("13800000001");
        type(reset, R.id.activity_modify_pwd_et_code, code);
        type(reset, R.id.activity_modify_pwd_et_new_pwd, "abc999");
        type(reset, R.id.activity_modify_pwd_et_checkout_pwd, "abc998");
        commit.performClick();
        // The mismatch is caught locally before any request, so the toast is there at once.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());

        // The same worked choice as in the bind test: a code surely different from the issued one.
        // The confirmation is then made equal so only the code can fail.
        type(reset, R.id.activity_modify_pwd_et_code, "000000".equals(code) ? "111111" : "000000");
        type(reset, R.id.activity_modify_pwd_et_checkout_pwd, "abc999");
        commit.performClick();
        TestBackend.idleUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));

        // the right code works once (password set back to the seed's), then it is used up
        type(reset, R.id.activity_modify_pwd_et_code, code);
        type(reset, R.id.activity_modify_pwd_et_new_pwd, "123456");
        type(reset, R.id.activity_modify_pwd_et_checkout_pwd, "123456");
        commit.performClick();
        // The success dialog appears only when the server accepts the code, and sets this user's
        // password to the seed value 123456.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // Cleared so the wait below cannot match the earlier wrong-code toast.
        ShadowToast.reset();
        // The same code is sent again and is now refused, which shows a code is accepted only
        // once.
        commit.performClick();
        TestBackend.idleUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));

        // without a network the failure is told too
        TestBackend.offline(() -> {
            // With the network cut, the failure toast is a different text from the server's
            // refusal.
            commit.performClick();
            TestBackend.idleUntil(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    /**
     * Logs in as the first seed user and checks the profile rows. It then changes the share text
     * type and the QR switch, and checks that a fresh profile screen and the share screen both
     * read the saved values.
     */
    @Test
    public void profileShowsUserAndShareSettingsAreSavedAndReadBack() {
        phoneLogin("13800000001", "123456");
        TestBackend.idleUntil(() -> (Boolean) SpUtils.get(app, "is_login", false));
        ActivityController<MyInfoActivity> info = Robolectric.buildActivity(MyInfoActivity.class).setup();
        assertEquals("13800000001", text(info.get(), R.id.activity_my_info_phone));
        assertEquals("zhangxm@example.com", text(info.get(), R.id.activity_my_info_ali));
        assertEquals("张小明", text(info.get(), R.id.activity_my_info_name));
        assertEquals("张小明", text(info.get(), R.id.activity_my_info_wx));
        assertEquals("解除微信绑定", text(info.get(), R.id.activity_my_info_tv_wx));
        assertEquals("淘口令", text(info.get(), R.id.activity_my_info_text_type));

        info.get().findViewById(R.id.activity_my_info_ll_type).performClick();
        // views from OtherScreensTest collects the ListViews under the dialog's decor view; the
        // first one is the type list.
        ListView types = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).get(0);
        // Position 2 is the choice whose label the next line expects.
        types.performItemClick(null, 2, 2);
        assertEquals("仅文案", text(info.get(), R.id.activity_my_info_text_type));
        ((Switch) info.get().findViewById(R.id.activity_my_info_qrcode_onoff)).setChecked(false);

        // A second MyInfoActivity has no state from the first, so matching values here can only
        // come from stored settings.
        MyInfoActivity again = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        assertEquals("仅文案", text(again, R.id.activity_my_info_text_type));
        assertFalse(((Switch) again.findViewById(R.id.activity_my_info_qrcode_onoff)).isChecked());
        // the share screen reads both: the plain text (no Taobao token or link) and the picture without the QR code
        Intent share = new Intent(app, CreatShareActivity.class)
                .putExtra("data", new CommonGoodsBean.DataBean(1001, "560000007007", "79.90", "89.90", null, "夏季新款碎花连衣裙女", 0, 10, "C", null, 0))
                .putExtra("num_iid", "560000007007").putExtra("pic", new String[]{"http://api.host.example/img/goods_1001.png"}).putExtra("type", "T");
        // The share screen builds its text only after a request, hence the wait on a known part of
        // the text.
        CreatShareActivity shareScreen = Robolectric.buildActivity(CreatShareActivity.class, share).setup().get();
        TestBackend.idleUntil(() -> text(shareScreen, R.id.activity_creat_share_tv_text).contains("【券后价】"));
        assertFalse(text(shareScreen, R.id.activity_creat_share_tv_text).contains("复制这条信息"));
        // The QR block is INVISIBLE, not GONE, while the picture stays visible.
        assertEquals(View.INVISIBLE, shareScreen.findViewById(R.id.activity_creat_share_ll).getVisibility());
        assertEquals(View.VISIBLE, shareScreen.findViewById(R.id.activity_creat_share_img).getVisibility());
    }

    /**
     * The Alipay screen rejects an empty name, then an empty account, before sending. Its result
     * 200 reloads the profile, and the deposit screen shows the account passed as its ali extra.
     */
    @Test
    public void bindAlipayShowsOnProfileAndDepositScreen() {
        phoneLogin("13800000002", "abc123");
        TestBackend.idleUntil(() -> (Boolean) SpUtils.get(app, "is_login", false));
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        info.findViewById(R.id.activity_my_info_ll_ali).performClick();
        Intent aliIntent = started(BundleAliActivity.class);
        BundleAliActivity ali = Robolectric.buildActivity(BundleAliActivity.class, aliIntent).setup().get();
        View commit = ali.findViewById(R.id.activity_bundle_ali_commit);
        commit.performClick();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(ali, R.id.activity_bundle_ali_et_name, "李华");
        commit.performClick();
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        type(ali, R.id.activity_bundle_ali_et_ali, "lihua@example.com");
        commit.performClick();

        TestBackend.idleUntil(ali::isFinishing);
        assertEquals(200, shadowOf(ali).getResultCode());
        // Delivers the 200 result to the profile screen as if the Alipay screen had returned,
        // which is what makes it show the new name and account.
        shadowOf(info).receiveResult(aliIntent, 200, null);
        TestBackend.idleUntil(() -> "lihua@example.com".equals(text(info, R.id.activity_my_info_ali)));
        assertEquals("李华", text(info, R.id.activity_my_info_name));

        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class,
                new Intent(app, DepositActivity.class).putExtra("ali", "lihua@example.com")).setup().get();
        assertEquals("lihua@example.com", text(deposit, R.id.activity_deposit_ali));
    }

    /**
     * Unbinding clears unionid on the server. Binding again issues a code for the same unionid
     * through the WeChat entry screen while the profile is stopped, as if WeChat were in front.
     */
    @Test
    public void unbindAndBindWeChatFromProfile() {
        phoneLogin("13800000001", "123456");
        TestBackend.idleUntil(() -> (Boolean) SpUtils.get(app, "is_login", false));
        ActivityController<MyInfoActivity> info = Robolectric.buildActivity(MyInfoActivity.class).setup();
        View wxRow = info.get().findViewById(R.id.activity_my_info_ll_wx);
        wxRow.performClick();
        confirmDialog("确定解绑微信吗?");
        TestBackend.idleUntil(() -> "绑定微信".equals(text(info.get(), R.id.activity_my_info_tv_wx)));
        // The server now has no unionid for this user, not just a changed label.
        assertNull(server.user("13800000001").get("unionid"));

        wxRow.performClick();
        // Stopped before the WeChat answer arrives, matching the real order in which WeChat covers
        // the app.
        info.pause().stop();
        Robolectric.buildActivity(WXEntryActivity.class, wxResponse(server.issueWxCode("wx_union_101", "张小明"), BaseResp.ErrCode.ERR_OK)).setup();
        // wx_openid being stored marks the end of the code exchange; the profile is only resumed
        // after it.
        TestBackend.idleUntil(() -> !((String) SpUtils.get(app, "wx_openid", "")).isEmpty());
        // Restart and resume are what let the profile screen refresh and show the binding.
        info.restart().resume();
        TestBackend.idleUntil(() -> "解除微信绑定".equals(text(info.get(), R.id.activity_my_info_tv_wx)));
        assertEquals("张小明", text(info.get(), R.id.activity_my_info_wx));
        assertEquals("wx_union_101", server.user("13800000001").get("unionid").getAsString());
    }

    /**
     * User 13800000003 was created through WeChat and has no password, so unbinding is refused
     * with code 1005. The dialog leads to the reset screen in status 0 with the phone shown
     * masked.
     */
    @Test
    public void unbindingWeChatWithoutPasswordOffersToSetOne() {
        ActivityController<LoginActivity> login = weChatLogin("wx_union_103", "王芳");
        TestBackend.idleUntil(() -> login.get().isFinishing());
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        info.findViewById(R.id.activity_my_info_ll_wx).performClick();
        confirmDialog("确定解绑微信吗?");

        // code 1005: the dialog shows the server's message and leads to setting a password
        TestBackend.idleUntil(() -> "请先设置登录密码，再解绑微信".equals(text(ShadowDialog.getLatestDialog(), R.id.content)));
        confirmDialog("请先设置登录密码，再解绑微信");
        Intent resetIntent = started(ModifyPwdActivity.class);
        assertEquals(0, resetIntent.getIntExtra("status", -1));
        ModifyPwdActivity reset = Robolectric.buildActivity(ModifyPwdActivity.class, resetIntent).setup().get();
        // Only the first three and last four digits of 13800000003 are shown.
        assertEquals("138****0003", text(reset, R.id.activity_modify_pwd_tv_phone));
        // The refused unbind left the server's unionid unchanged.
        assertEquals("wx_union_103", server.user("13800000003").get("unionid").getAsString());
    }

    /**
     * Logging out from the profile clears the local session and returns result 999, which switches
     * the mine tab to its logged-out layout. The old token is then rejected by the server.
     */
    @Test
    public void logoutEndsTheSessionLocallyAndOnTheServer() {
        phoneLogin("13800000002", "abc123");
        TestBackend.idleUntil(() -> (Boolean) SpUtils.get(app, "is_login", false));
        String oldToken = (String) SpUtils.get(app, "token", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup tabs = main.findViewById(R.id.activity_main_rgs);
        ((RadioButton) tabs.getChildAt(4)).setChecked(true);
        // The mine tab's views are created after the tab is checked, so the test waits for the
        // head image to exist before clicking it.
        TestBackend.idleUntil(() -> main.findViewById(R.id.fragment_mine_iv_head_img) != null);
        main.findViewById(R.id.fragment_mine_iv_head_img).performClick();
        Intent infoIntent = started(MyInfoActivity.class);

        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, infoIntent).setup().get();
        info.findViewById(R.id.activity_my_info_login_out).performClick();
        confirmDialog("确定退出登录吗?");
        assertTrue(info.isFinishing());
        // 999 is the result code that MainActivity receives below, not the 200 used after login.
        assertEquals(999, shadowOf(info).getResultCode());
        assertFalse((Boolean) SpUtils.get(app, "is_login", false));
        assertEquals("", SpUtils.get(app, "user_info", ""));
        shadowOf(main).receiveResult(infoIntent, 999, null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_mine_login_and_register).getVisibility());
        // The login-or-register block shows and the info block is GONE, both set when the 999
        // result arrives.
        assertEquals(View.GONE, main.findViewById(R.id.fragment_mine_ll_info).getVisibility());

        // the server has ended the session: a request with the old token gets code 1000, which logs out and opens login
        TestBackend.idleUntil(() -> okHttpIdle() && "".equals(SpUtils.get(app, "token", "")));
        // The old token and is_login are put back to act as a session that the server has already
        // ended.
        SpUtils.put(app, "token", oldToken);
        SpUtils.put(app, "is_login", true);
        // The server answers this request with code 1000, and the app then clears the session and
        // opens LoginActivity.
        main.loadUserInfo();
        started(LoginActivity.class);
        assertEquals("", SpUtils.get(app, "token", ""));
        assertFalse((Boolean) SpUtils.get(app, "is_login", false));
    }

    /**
     * The version label is checked. A file in the cache dir survives a cancelled clear and is
     * deleted by a confirmed one, which ends with a success toast.
     */
    @Test
    public void aboutShowsVersionAndClearsCacheOnlyWhenConfirmed() throws IOException {
        File cached = new File(app.getCacheDir(), "img/poster.png");
        // mkdirs returns false when the directory already exists, so this needs a fresh cache dir;
        // createNewFile needs the file to be new.
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V2.2.6", text(about, R.id.activity_about_version));

        about.findViewById(R.id.activity_about_clear_cache).performClick();
        // The cancel button leaves the file in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(cached.exists());
        about.findViewById(R.id.activity_about_clear_cache).performClick();
        confirmDialog("确定清除缓存吗?");
        assertFalse(cached.exists());
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
    }

    // ---- steps shared by the tests

    /** LoginActivity's WeChat button, then WeChat's answer to WXEntryActivity, then back on the login screen. */
    private ActivityController<LoginActivity> weChatLogin(String unionid, String nickname) {
        // Built with no extras, so the login screen uses whatever default index it has.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().findViewById(R.id.activity_login_ll_wx).performClick();
        // Paused and stopped before the WeChat answer arrives, as if WeChat had come to the front.
        login.pause().stop();
        Robolectric.buildActivity(WXEntryActivity.class, wxResponse(server.issueWxCode(unionid, nickname), BaseResp.ErrCode.ERR_OK)).setup();
        // wx_unionid is stored when the code exchange finishes, so the login screen is only
        // resumed after that.
        TestBackend.idleUntil(() -> unionid.equals(SpUtils.get(app, "wx_unionid", "")));
        // Resuming is what lets callers see the login screen's reaction: it finishes for a known
        // user or starts BundlePhoneActivity for a new one.
        login.restart().resume();
        return login;
    }

    /** The intent WeChat sends the app's WXEntryActivity after an auth request (as the WeChat SDK's own message channel builds it). */
    static Intent wxResponse(String code, int errCode) {
        // errCode decides success or cancel, and code is what the app exchanges with the server;
        // toBundle writes both into the extras below.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + ShareConfig.wechatAppId;
        return new Intent().setClassName(RuntimeEnvironment.getApplication().getPackageName(), WXEntryActivity.class.getName())
                .putExtras(extras)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
    }

    /** The phone login screen as LoginActivity opens it, filled in and sent. */
    private void phoneLogin(String phone, String password) {
        // Does not wait. Callers wait on is_login or on the refusal toast, depending on the
        // outcome they expect.
        PhoneLoginActivity screen = Robolectric.buildActivity(PhoneLoginActivity.class,
                new Intent(app, PhoneLoginActivity.class).putExtra("index", -1)).setup().get();
        type(screen, R.id.activity_phone_login_et_phone, phone);
        type(screen, R.id.activity_phone_login_et_pwd, password);
        screen.findViewById(R.id.activity_phone_login_tv_login).performClick();
    }

    /** The reset-password screen: SMS code, twice the new password, until its success dialog shows. */
    private void resetPassword(Intent intent, String phone, String password) {
        // Clearing the dialog record makes getLatestDialog null until this reset's success dialog
        // appears. Without it, an earlier dialog would end the wait at once.
        ShadowDialog.reset();
        ModifyPwdActivity reset = Robolectric.buildActivity(ModifyPwdActivity.class, intent).setup().get();
        TextView getCode = reset.findViewById(R.id.activity_modify_pwd_get_code);
        type(reset, R.id.activity_modify_pwd_et_phone, phone);
        getCode.performClick();
        // The disabled button shows the code request went through, so lastSmsCode is current.
        TestBackend.idleUntil(() -> !getCode.isEnabled());
        type(reset, R.id.activity_modify_pwd_et_code, server.lastSmsCode(phone));
        type(reset, R.id.activity_modify_pwd_et_new_pwd, password);
        type(reset, R.id.activity_modify_pwd_et_checkout_pwd, password);
        reset.findViewById(R.id.activity_modify_pwd_commit).performClick();
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("您已修改成功", text(done, R.id.dialog_hint_hint));
        done.findViewById(R.id.dialog_hint_commit).performClick();
        // Confirming the success dialog finishes the reset screen, so each call builds a new one
        // from the same intent.
        assertTrue(reset.isFinishing());
    }

    /** Taps the submit button of the confirm dialog on screen, after checking its message. */
    private static void confirmDialog(String message) {
        // Uses the newest dialog, so the dialog to confirm must be the last one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog, R.id.content));
        dialog.findViewById(R.id.submit).performClick();
        // Runs the work posted by the submit click, so callers can assert the outcome right after
        // this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next started activity of this class (others started meanwhile are skipped). */
    private Intent started(Class<? extends Activity> type) {
        // A one-element array because the lambda can only capture effectively final locals.
        Intent[] found = new Intent[1];
        TestBackend.idleUntil(() -> {
            // Intents for other classes are taken from the queue and dropped. The loop stops at
            // the first match, so later intents stay queued for the next call.
            for (Intent i; found[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * True only when OkGo's shared client has no running and no queued calls.
     */
    private static boolean okHttpIdle() {
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        return d.runningCallsCount() == 0 && d.queuedCallsCount() == 0;
    }

    /**
     * Plain setText, so any text watchers on the field run just as if the user had typed.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
