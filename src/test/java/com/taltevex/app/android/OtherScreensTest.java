/*
 * Robolectric tests of many screens: sign-up by SMS code, user page and logout, search
 * suggestions, the gates that send signed-out users to login, invite and share images, the
 * material feed, the apply form, friend tabs, contact and photo tabs. A screen is opened the way
 * the app does it: a bare host Activity runs the screen's own start method, and the intent it
 * captures builds the screen. Sign-in goes through login(), which types the code that
 * TestBackend.server() recorded. Tests share MyApplication's login state, the latest toast, the
 * clipboard and files under ImageUtil.saveDir. views, text and titles search view trees and
 * adapters.
 */
package com.taltevex.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;
import com.taltevex.app.android.activity.ApplyProxyActivity;
import com.taltevex.app.android.activity.ChioceActivity;
import com.taltevex.app.android.activity.ContactActivity;
import com.taltevex.app.android.activity.DetailActivity;
import com.taltevex.app.android.activity.DetailMaterialImgsActivity;
import com.taltevex.app.android.activity.DetailShareSingleActivity;
import com.taltevex.app.android.activity.DialogActivity;
import com.taltevex.app.android.activity.GuidanceActivity;
import com.taltevex.app.android.activity.LoginActivity;
import com.taltevex.app.android.activity.MyFriends;
import com.taltevex.app.android.activity.QRCodeActivity;
import com.taltevex.app.android.activity.RegisterActivity;
import com.taltevex.app.android.activity.SearchActivity;
import com.taltevex.app.android.activity.SeekGoodsActivity;
import com.taltevex.app.android.activity.ShareDetailQRActivity;
import com.taltevex.app.android.activity.ShareTuWenQRActivity;
import com.taltevex.app.android.activity.ShowPhotoActivity;
import com.taltevex.app.android.activity.UserActivity;
import com.taltevex.app.android.activity.optemplate.MonentsActivity;
import com.taltevex.app.android.bean.ShareDialogBean;
import com.taltevex.app.android.util.ImageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/** The other-version screens and the screens no one opens, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /** The intent a screen's own start() builds, started from another activity. */
    private static Intent startedBy(Consumer<Activity> start) {
        // A bare Activity is the caller, so the captured intent is exactly what start() builds,
        // with its extras. If start() sends the user elsewhere, as QRCodeActivity.start does when
        // signed out, the returned intent is for that other screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen, Consumer<Activity> start) {
        // setup() takes the screen through create, start and resume, so the returned activity has
        // its layout and has made its first requests.
        return Robolectric.buildActivity(screen, startedBy(start)).setup().get();
    }

    /** RegisterActivity with the phone typed and the SMS code it asked for filled in. */
    private static RegisterActivity registerWithCode(String phone) {
        RegisterActivity a = open(RegisterActivity.class, RegisterActivity::start);
        ((EditText) a.findViewById(R.id.phone)).setText(phone);
        // The code request is asynchronous; the wait ends only once the toast for a sent code has
        // appeared, so the server has a code for this phone.
        a.findViewById(R.id.getcode).performClick();
        TestBackend.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.pwd)).setText(TestBackend.server().lastSmsCode(phone));
        return a;
    }

    /** Signs in through RegisterActivity: a known phone logs in. */
    private static void login(String phone) {
        RegisterActivity a = registerWithCode(phone);
        ((EditText) a.findViewById(R.id.invite)).setText("A101");
        a.findViewById(R.id.ok).performClick();
        // Finishing is the sign of success here; a rejected submit keeps the screen open, as
        // registerShowsTheServersErrors checks.
        TestBackend.idleUntil(a::isFinishing);
    }

    @Test
    public void registerWithSmsCodeSignsTheNewUserIn() {
        // This phone has no account on the server yet, so submitting registers it rather than
        // logging in.
        RegisterActivity a = registerWithCode("13900000011");
        ((EditText) a.findViewById(R.id.invite)).setText("a101");
        a.findViewById(R.id.ok).performClick();
        TestBackend.idleUntil(a::isFinishing);

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = TestBackend.server().user("13900000011");
        assertEquals(101, user.get("inviter_id").getAsInt());
        assertEquals(user.get("user_id").getAsString(), MyApplication.getLoginUserId());
        assertEquals(user.get("invite_code").getAsString(), MyApplication.getInviteCode());
        // The default nickname is the fixed prefix plus the phone's last four digits: 13900000011
        // gives "用户0011".
        assertEquals("用户0011", MyApplication.getNickname());
    }

    @Test
    public void registerShowsTheServersErrors() {
        RegisterActivity a = registerWithCode("13900000012");
        ((EditText) a.findViewById(R.id.invite)).setText("ZZZZ");
        a.findViewById(R.id.ok).performClick();
        TestBackend.idleUntil(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) a.findViewById(R.id.invite)).setText("A101");
        ((EditText) a.findViewById(R.id.pwd)).setText("12345x");
        a.findViewById(R.id.ok).performClick();
        TestBackend.idleUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // After both failures the screen stays open and nobody is signed in.
        assertFalse(a.isFinishing());
        assertFalse(MyApplication.isLoggedIn());
    }

    @Test
    public void userPageShowsTheUserAndLogsOutOnConfirm() {
        login("13800000001");
        UserActivity a = open(UserActivity.class, UserActivity::start);
        assertEquals("张小明", ((TextView) a.findViewById(R.id.name)).getText().toString());

        a.findViewById(R.id.logout).performClick();
        // Cancel in the confirm dialog closes it and keeps the session.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(MyApplication.isLoggedIn());

        a.findViewById(R.id.logout).performClick();
        // Submit in the same dialog logs out and closes the user page.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        TestBackend.idleUntil(a::isFinishing);
        assertFalse(MyApplication.isLoggedIn());
    }

    @Test
    public void searchSuggestsWhileTypingAndOpensTheResults() {
        SearchActivity a = open(SearchActivity.class, host -> SearchActivity.start(host, ""));
        ListView suggestions = a.findViewById(R.id.list_view);
        ((EditText) a.findViewById(R.id.edt)).setText("面膜");
        TestBackend.idleUntil(() -> suggestions.getAdapter() != null);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertTrue(suggestions.getAdapter().getCount() > 1);
        for (int i = 0; i < suggestions.getAdapter().getCount(); i++) {
            assertTrue(((String) suggestions.getAdapter().getItem(i)).contains("面膜"));
        }

        a.findViewById(R.id.ok).performClick();
        // The ok button starts SeekGoodsActivity with the keyword as "key" and type "T".
        Intent results = shadowOf(a).getNextStartedActivity();
        assertEquals(SeekGoodsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("面膜", results.getStringExtra("key"));
        assertEquals("T", results.getStringExtra("type"));
    }

    @Test
    public void searchNeedsAKeywordAndHidesSuggestionsWhenCleared() {
        // The keyword passed to start() is pre-filled, so suggestions load without typing.
        SearchActivity a = open(SearchActivity.class, host -> SearchActivity.start(host, "口红"));
        ListView suggestions = a.findViewById(R.id.list_view);
        TestBackend.idleUntil(() -> suggestions.getAdapter() != null);
        EditText input = a.findViewById(R.id.edt);
        input.setText("");
        // Clearing the text hides the list at once, with no request.
        assertEquals(View.GONE, suggestions.getVisibility());
        // Spaces only count as no keyword: the ok button shows a toast and the screen stays open.
        input.setText("  ");
        a.findViewById(R.id.ok).performClick();
        assertEquals("请输入搜索词", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void signedOutTheScreensAskForLoginOrGetNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Signed out, QRCodeActivity.start starts LoginActivity instead of the QR screen.
        QRCodeActivity.start(host);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        MonentsActivity feed = open(MonentsActivity.class, MonentsActivity::start);
        ListView list = feed.findViewById(R.id.list_view);
        // The wait lasts until the first feed row is laid out with its share button, since rows
        // exist only after the feed answer.
        TestBackend.idleUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.share_circle) != null);
        list.getChildAt(0).findViewById(R.id.share_circle).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(feed).getNextStartedActivity().getComponent().getClassName());

        // MyFriends and ApplyProxyActivity are started through their Companion's invoke, which
        // takes the host as its only argument.
        MyFriends friends = open(MyFriends.class, MyFriends.Companion::invoke);
        ViewPager pager = friends.findViewById(R.id.view_pager);
        // views() is called again on each check because the pager adds its pages after setup. Both
        // lists must exist and have adapters before they are checked as empty.
        TestBackend.idleUntil(() -> views(pager, ListView.class).size() == 2
                && views(pager, ListView.class).stream().allMatch(l -> l.getAdapter() != null));
        assertTrue(views(pager, ListView.class).stream().allMatch(l -> l.getAdapter().isEmpty()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start draws: the QR files are decoded for real
    public void inviteQrIsComposedAndSaved() {
        login("13800000001");
        QRCodeActivity a = open(QRCodeActivity.class, QRCodeActivity::start);
        ImageView qr = a.findViewById(R.id.weichatcard_qrcode);
        TestBackend.idleUntil(() -> qr.getDrawable() != null);
        // The invite code is shown with a space after each character: "A101" becomes "A 1 0 1 ".
        assertEquals("A 1 0 1 ", ((TextView) a.findViewById(R.id.weichatcard_invtcode)).getText().toString());
        // The QR is cached as qr_code_<user id>.jpg. Decoding it gives the invite URL carrying the
        // user's code A101.
        assertTrue(QrImages.read(new File(a.getExternalCacheDir(), "qr_code_101.jpg"))
                .startsWith("http://h5.app.example/zebra_h5/invite?invite_code=A101&invite_name="));

        a.findViewById(R.id.weichatcard_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(ImageUtil.saveDir, "WeiChatQRCode.png").length() > 0);
    }

    @Test
    public void dealDetailShowsTheItemBuyAsksForLoginAndSpecialRolesShare() {
        DetailActivity a = open(DetailActivity.class, host -> DetailActivity.start(host, "560000007056"));
        // The title view is checked for null first and then for text, because it is filled only
        // once the deal answer has arrived.
        TestBackend.idleUntil(() -> a.findViewById(R.id.fragment_detail_title) != null
                && ((TextView) a.findViewById(R.id.fragment_detail_title)).length() > 0);
        assertEquals("补水保湿面膜20片装", ((TextView) a.findViewById(R.id.fragment_detail_title)).getText().toString());
        ImageView picture = a.findViewById(R.id.fragment_detail_img);
        // The picture counts as loaded once Glide has set a GlideBitmapDrawable on it.
        TestBackend.idleUntil(() -> picture.getDrawable() instanceof GlideBitmapDrawable);
        // For a signed-out user the share button is hidden, and buying starts LoginActivity.
        assertEquals(View.GONE, a.findViewById(R.id.detail_share).getVisibility());
        a.findViewById(R.id.detail_buy).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        login("13800000001");
        DetailActivity seller = open(DetailActivity.class, host -> DetailActivity.start(host, "560000007056"));
        TestBackend.idleUntil(() -> seller.findViewById(R.id.fragment_detail_title) != null
                && ((TextView) seller.findViewById(R.id.fragment_detail_title)).length() > 0);
        // Once the user is signed in, share starts a chooser. The wrapped intent under
        // EXTRA_INTENT carries the deal title as EXTRA_TEXT.
        seller.findViewById(R.id.detail_share).performClick();
        Intent chooser = shadowOf(seller).getNextStartedActivity();
        assertEquals("补水保湿面膜20片装", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A deal's share data as MonentsActivity hands it on. */
    private static ShareDialogBean deal(String platform) {
        ShareDialogBean bean = new ShareDialogBean();
        bean.platform = platform;
        bean.num_iid = "560000007056";
        bean.deal_title = "补水保湿面膜20片装";
        // The description holds a %tpwd% marker where a screen puts the token or a placeholder
        // text.
        bean.deal_desc = "补水保湿面膜20片装\n复制口令%tpwd%打开手机淘宝";
        bean.deal_tpwd = "￥AB$12CD￥"; // such tokens may carry "$"
        bean.use_quan_price = "19.9";
        bean.zk_final_price = "39.9";
        bean.shareUrl = "http://h5.app.example/s/rs";
        bean.imgUrl = Arrays.asList("http://api.example/img/goods_1008.png", "http://api.example/img/goods_1008_2.png");
        return bean;
    }

    private static <T extends Activity> T openWithDeal(Class<T> screen, String platform) {
        // The bean is passed directly as the "bean" extra, not through a start method, matching
        // what MonentsActivity sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("bean", deal(platform));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start draws: the QR files are decoded for real
    public void shareCardShowsTheDealAndCopiesItsTextWithThePassword() {
        login("13800000001");
        DetailShareSingleActivity a = openWithDeal(DetailShareSingleActivity.class, "weixin");
        assertEquals("分享到微信好友", ((TextView) a.findViewById(R.id.share_title)).getText().toString());
        // Before sharing, the screen shows the marker replaced by a fixed placeholder text, not
        // the token.
        assertEquals("补水保湿面膜20片装\n复制口令｛分享渠道后自动生成链接与口令｝打开手机淘宝", ((TextView) a.findViewById(R.id.share_edt)).getText().toString());
        ViewPager cards = a.findViewById(R.id.pager);
        assertEquals(2, cards.getAdapter().getCount());
        View card = cards.getChildAt(0);
        // The first card shows the shop-owner label with the signed-in user's invite code A101,
        // and a QR drawable.
        assertEquals("示例商城店主 A101", ((TextView) card.findViewById(R.id.share_dialog_tuwenqr_code)).getText().toString());
        assertTrue(((ImageView) card.findViewById(R.id.share_dialog_tuwenqr_qr)).getDrawable() != null);

        a.findViewById(R.id.copy).performClick();
        // Copy puts the real token in place of the marker, with its "$" kept as it is.
        assertEquals("补水保湿面膜20片装\n复制口令￥AB$12CD￥打开手机淘宝", clipboard());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start draws: the QR files are decoded for real
    public void shareImagesAreComposedAndSaved() {
        login("13800000001");
        ShareDetailQRActivity qr = openWithDeal(ShareDetailQRActivity.class, "weixin");
        ImageView code = qr.findViewById(R.id.detail_img_qrcode);
        TestBackend.idleUntil(() -> code.getDrawable() != null);
        // The price shown is use_quan_price (19.9), not zk_final_price (39.9).
        assertEquals("¥ 19.9", ((TextView) qr.findViewById(R.id.detail_img_price)).getText().toString());
        qr.findViewById(R.id.detail_img_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saved files are named with a prefix plus num_iid; exactly one such file must exist after
        // one save.
        assertEquals(1, new File(ImageUtil.saveDir).list((dir, name) -> name.startsWith("hema_detailqr_560000007056_")).length);

        ShareTuWenQRActivity tuWen = openWithDeal(ShareTuWenQRActivity.class, "weixin");
        // ShareTuWenQRActivity composes and saves its image without a tap, then finishes itself.
        TestBackend.idleUntil(tuWen::isFinishing);
        assertEquals("补水保湿面膜20片装\n复制口令￥AB$12CD￥打开手机淘宝", ((TextView) tuWen.findViewById(R.id.share_dialog_tuwenqr_desc)).getText().toString());
        assertEquals(1, new File(ImageUtil.saveDir).list((dir, name) -> name.startsWith("banma_tuwenqr_560000007056_")).length);
    }

    @Test
    public void materialImagesPageWithACounter() {
        DetailMaterialImgsActivity.MaterialImages images = new DetailMaterialImgsActivity.MaterialImages();
        images.imageUrls = deal("weixin").imgUrl;
        DetailMaterialImgsActivity first = open(DetailMaterialImgsActivity.class, host -> DetailMaterialImgsActivity.start(host, images));
        // The counter shows position plus one over the count: start position 0 of 2 images gives
        // "1 / 2".
        assertEquals("1 / 2", ((TextView) first.findViewById(R.id.detail_material_imgs_num)).getText().toString());
        images.startPosition = 1;
        // The same MaterialImages object with startPosition 1 opens on the second page, shown as
        // "2 / 2"; moving the pager updates the counter.
        DetailMaterialImgsActivity a = open(DetailMaterialImgsActivity.class, host -> DetailMaterialImgsActivity.start(host, images));
        ViewPager pager = a.findViewById(R.id.detail_material_imgs_viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2 / 2", ((TextView) a.findViewById(R.id.detail_material_imgs_num)).getText().toString());
        pager.setCurrentItem(0);
        assertEquals("1 / 2", ((TextView) a.findViewById(R.id.detail_material_imgs_num)).getText().toString());

        // pages left behind are taken out of the pager: on the last of four, it and its neighbour stay
        DetailMaterialImgsActivity.MaterialImages fourImages = new DetailMaterialImgsActivity.MaterialImages();
        // The copy is needed because Arrays.asList gives a fixed-size list, and addAll on it would
        // throw UnsupportedOperationException.
        fourImages.imageUrls = new ArrayList<>(deal("weixin").imgUrl);
        fourImages.imageUrls.addAll(deal("weixin").imgUrl);
        ViewPager four = open(DetailMaterialImgsActivity.class, host -> DetailMaterialImgsActivity.start(host, fourImages)).findViewById(R.id.detail_material_imgs_viewpager);
        // The jump to index 3 is not smooth-scrolled, so the pages in between are never built.
        // Only pages 2 and 3 stay, hence two children.
        four.setCurrentItem(3, false);
        assertEquals(2, four.getChildCount());
    }

    @Test
    public void materialFeedCopiesWithTheTaoPasswordAndSharesToMoments() {
        login("13800000001");
        MonentsActivity a = open(MonentsActivity.class, MonentsActivity::start);
        ListView feed = a.findViewById(R.id.list_view);
        TestBackend.idleUntil(() -> feed.getChildCount() > 0 && feed.getChildAt(0).findViewById(R.id.copy) != null);
        assertEquals(20, feed.getAdapter().getCount());
        // Sending the idle scroll state by hand makes the feed load its next page; 20 rows become
        // 30.
        shadowOf(feed).getOnScrollListener().onScrollStateChanged(feed, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        TestBackend.idleUntil(() -> feed.getAdapter().getCount() == 30); // the second page is added
        View row = feed.getChildAt(0);
        // 14 characters cover the 10-character title, the newline and the three characters "券后¥",
        // before the price, which varies.
        assertEquals("夏季新款碎花连衣裙女\n券后¥", ((TextView) row.findViewById(R.id.desc)).getText().toString().substring(0, 14));

        row.findViewById(R.id.copy).performClick();
        TestBackend.idleUntil(() -> "复制成功".equals(ShadowToast.getTextOfLatestToast()));
        // (?s) lets .* match across newlines, and \w+ matches whatever token the server gave
        // between the ￥ signs.
        assertTrue(clipboard().matches("(?s)夏季新款碎花连衣裙女\\n券后¥.*，复制口令￥\\w+￥打开手机淘宝"));

        row.findViewById(R.id.share_circle).performClick();
        TestBackend.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailShareSingleActivity.class.getName(), share.getComponent().getClassName());
        ShareDialogBean bean = (ShareDialogBean) share.getSerializableExtra("bean");
        assertTrue(bean.shareUrl.startsWith("http://h5.app.example/s/"));
        DetailShareSingleActivity moments = Robolectric.buildActivity(DetailShareSingleActivity.class, share).setup().get();
        assertEquals("夏季新款碎花连衣裙女", ((TextView) moments.findViewById(R.id.share_edt)).getText().toString().substring(0, 10));
        ((ClipboardManager) moments.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", ""));
        moments.findViewById(R.id.share_submit).performClick();
        // Pattern.quote keeps the token's characters literal, since tokens may carry "$" or other
        // regex signs.
        assertTrue(clipboard().matches("(?s)夏季新款碎花连衣裙女\\n券后¥.*，复制口令" + Pattern.quote(bean.deal_tpwd) + "打开手机淘宝"));
    }

    @Test
    public void applyFormIsFilledWithItsPickerAndUploadAndSubmitted() throws IOException {
        login("13800000003");
        ApplyProxyActivity a = open(ApplyProxyActivity.class, ApplyProxyActivity.Companion::invoke);
        LinearLayout form = a.findViewById(R.id.container);
        TestBackend.idleUntil(() -> form.getChildCount() > 0);
        // The form rows are built from the server's answer; the first two inputs are filled,
        // leaving the date and image empty.
        List<EditText> inputs = views(form, EditText.class);
        inputs.get(0).setText("王芳");
        inputs.get(1).setText("wangfang_wx");
        TextView submit = text(form, "提交申请");
        submit.performClick();
        // Each submit reports the first empty field: the entry date before the image.
        assertEquals("请输入入学时间", ShadowToast.getTextOfLatestToast());

        ((View) text(form, "入学时间").getParent()).performClick();
        // The picker is started for a result. The test builds ChioceActivity from that intent and
        // passes its result back with receiveResult, because Robolectric does not link the two
        // screens.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        ChioceActivity chooser = Robolectric.buildActivity(ChioceActivity.class, pick).setup().get();
        // Position 1 in the picker is the entry that puts "2017" in the form.
        shadowOf((ListView) chooser.findViewById(R.id.activity_chioce_list)).performItemClick(1);
        shadowOf(a).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertTrue(views(form, TextView.class).stream().anyMatch(t -> "2017".equals(t.getText().toString())));
        submit.performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        TextView image = form.findViewWithTag("upload_image");
        image.performClick();
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // A real 600×400 PNG is written, so the screen has an actual image to read and upload from
        // the returned file Uri.
        File photo = File.createTempFile("id_card", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload cell's text empties once the image is in place; only then can the submit
        // pass.
        TestBackend.idleUntil(() -> image.getText().length() == 0);
        submit.performClick();
        TestBackend.idleUntil(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        ApplyProxyActivity again = open(ApplyProxyActivity.class, ApplyProxyActivity.Companion::invoke);
        // Opened again after a submit, the screen shows its already-submitted state instead of the
        // form.
        TestBackend.idleUntil(() -> again.findViewById(R.id.apply_enabled_false).getVisibility() == View.VISIBLE);
        assertEquals("申请已提交", ((TextView) again.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void friendsTabsListDirectAndFurtherFriends() {
        login("13800000001");
        MyFriends a = open(MyFriends.class, MyFriends.Companion::invoke);
        ViewPager pager = a.findViewById(R.id.view_pager);
        TestBackend.idleUntil(() -> pager.getAdapter() != null);
        assertEquals("直属好友", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("推荐好友", pager.getAdapter().getPageTitle(1).toString());
        TestBackend.idleUntil(() -> views(pager, ListView.class).size() == 2
                && views(pager, ListView.class).stream().allMatch(l -> l.getAdapter() != null));
        List<ListView> lists = views(pager, ListView.class);
        // Each tab's rows keep the server's order: direct friends first, then further ones.
        assertEquals(Arrays.asList("李华", "王芳", "赵强", "周杰"), titles(lists.get(0)));
        assertEquals(Arrays.asList("陈静", "刘洋"), titles(lists.get(1)));
    }

    @Test
    public void friendsTabsFailingOfflineCloseTheLoadingDialog() {
        // The screen is opened inside TestBackend.offline. After the error toast, the loading
        // dialog must no longer be showing.
        TestBackend.offline(() -> {
            open(MyFriends.class, MyFriends.Companion::invoke);
            TestBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
    }

    @Test
    public void closingTheInviteQrWhileItIsDrawnCrashesNothing() throws InterruptedException {
        login("13800000001");
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Every thread's uncaught exceptions are collected, so a crash on a background drawing
        // thread shows up here instead of ending the run.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            // create() and then destroy() right away closes the screen while its QR may still be
            // drawn.
            Robolectric.buildActivity(QRCodeActivity.class, startedBy(QRCodeActivity::start)).create().destroy();
            // The check runs at most 40 × 50 ms = 2 s and stops at the first crash.
            for (int i = 0; i < 40 && crashes.isEmpty(); i++) Thread.sleep(50);
            // Comparing with an empty list makes a failure print the collected throwables.
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            // The earlier handler is restored even when the assert fails, so later tests keep
            // their usual crash handling.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void contactShowsTheServersWeChatIdAndSavesItsQr() {
        ContactActivity a = Robolectric.buildActivity(ContactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class)).setup().get();
        TextView copy = a.findViewById(R.id.activity_contact_copy_wx_id);
        // The button text holds the WeChat id from the server; clicking it copies only the id.
        TestBackend.idleUntil(() -> copy.getText().toString().equals("复制专属客服微信:kefu_helper"));
        copy.performClick();
        assertEquals("kefu_helper", clipboard());

        a.findViewById(R.id.activity_contact_save_qr_code).performClick();
        TestBackend.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Saving the QR leaves exactly one file in the "abcd" folder under external storage.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "abcd").list().length);
    }

    @Test
    public void photoTabsMoveThePager() {
        ShowPhotoActivity a = Robolectric.buildActivity(ShowPhotoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowPhotoActivity.class)).setup().get();
        ViewPager pager = a.findViewById(R.id.activity_show_photo_vp);
        assertEquals(3, pager.getAdapter().getCount());
        List<ClipPagerTitleView> tabs = views(a.findViewById(R.id.activity_show_photo_magic_indicator), ClipPagerTitleView.class);
        assertEquals(3, tabs.size());
        // Clicking the third tab moves the pager to index 2.
        tabs.get(2).performClick();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void guidanceAndRegisterDialogScreensOpen() {
        GuidanceActivity guidance = Robolectric.buildActivity(GuidanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuidanceActivity.class)).setup().get();
        assertFalse(guidance.isFinishing());
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class)).setup().get();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_register_commit).getVisibility());
    }

    /** The text on the clipboard. */
    static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // This reads only the first item of the primary clip; with no clip set, getPrimaryClip
        // returns null and the call throws.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The views of the type in the tree under root (root included), in layout order. */
    static <V extends View> List<V> views(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        // Pre-order depth-first walk: a match on a parent comes before matches among its children,
        // which keeps layout order.
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    private static TextView text(View root, String text) {
        // findFirst().get() throws NoSuchElementException when no TextView has exactly this text.
        return views(root, TextView.class).stream().filter(t -> text.equals(t.getText().toString())).findFirst().get();
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no view to reuse builds a fresh row for each position, so rows off the
            // screen are read too.
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }
}
