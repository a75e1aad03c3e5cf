/*
 * Robolectric tests for everything that follows opening a goods: the detail screen, favourites in
 * the local database, coupon and buy pages, the in-app browser's coupon lookup, video, share
 * images and saving images. Each test starts the test backend. Most log in first through ApiClient
 * and write the session into SpUtils, so screens built afterwards see a logged-in user. Screens
 * are reached the way the app reaches them: a row is tapped, the started intent is taken from the
 * application shadow, and that intent is built into the next activity. Results are read from
 * views, stored preferences, DaoHelper, the clipboard, toasts and files written to storage.
 */
package com.taltevex.app.android;

import static com.taltevex.app.android.OtherScreensTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.taltevex.app.android.activity.AuthWebActivity;
import com.taltevex.app.android.activity.CouponActivity;
import com.taltevex.app.android.activity.CreatShareActivity;
import com.taltevex.app.android.activity.GoodsParticularsActivity;
import com.taltevex.app.android.activity.GoodsWebActivity;
import com.taltevex.app.android.activity.LoginActivity;
import com.taltevex.app.android.activity.MainActivity;
import com.taltevex.app.android.activity.MyInfoActivity;
import com.taltevex.app.android.activity.SollectActivity;
import com.taltevex.app.android.activity.TestsActivity;
import com.taltevex.app.android.activity.VideoActivity;
import com.taltevex.app.android.bean.CommonGoodsBean;
import com.taltevex.app.android.bean.CouponInfoBean;
import com.taltevex.app.android.bean.GoodsDataBean;
import com.taltevex.app.android.bean.PddCommonGoodsBean;
import com.taltevex.app.android.bean.WebUrlBean;
import com.taltevex.app.android.pdd.activity.PddCouponActivity;
import com.taltevex.app.android.tools.JsonParser;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.util.DaoHelper;
import com.taltevex.app.android.util.SpUtils;
import com.taltevex.app.android.view.AuthDialog;
import com.taltevex.app.android.view.ImagePreviewDialog;
import com.taltevex.app.android.view.ShareDialog;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Goods detail, favourites, coupon and buy, in-app browser, video, sharing goods, saving images. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {
    /**
     * The title expected wherever the first home goods shows up: on the detail, in share text and
     * in share data.
     */
    private static final String FIRST_GOODS = "夏季新款碎花连衣裙女"; // goods 1001, first in the home feed
    /**
     * Set in setUp, since Robolectric creates a new application for each test.
     */
    private Application app;

    @Before
    public void setUp() {
        TestBackend.server();
        app = RuntimeEnvironment.getApplication();
    }

    // ---- session, lists and screens, the way the app reaches them

    /** Phone login as PhoneLoginCallback and LoginUserInfoCallback do it: token, then user_info, is_login, token. */
    private void login(String phone, String password) {
        // A one-element array is the slot the callback fills; the wait ends once it is non-null.
        String[] result = new String[1];
        ApiClient.loginByPhone(phone, password, callback(result));
        TestBackend.idleUntil(() -> result[0] != null);
        // Only the token is taken from the login answer; the rest of the session comes from the
        // user detail request.
        storeSession(JsonParser.optDataString(result[0], "token"));
    }

    private void storeSession(String token) {
        // Stored before getUserDetail is called, so the session is in place when that request is
        // made.
        SpUtils.put(app, "token", token);
        String[] info = new String[1];
        ApiClient.getUserDetail(callback(info));
        TestBackend.idleUntil(() -> info[0] != null);
        // user_info holds the raw response text of the detail request.
        SpUtils.put(app, "user_info", info[0]);
        SpUtils.put(app, "is_login", true);
        SpUtils.put(app, "token", token);
    }

    private static ResultCallback callback(String[] out) {
        // Success and error both fill the slot, so a wait on it ends either way; an error arrives
        // as its message where a response was expected.
        return new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                out[0] = response;
            }

            @Override
            public void onError(String err) {
                out[0] = err;
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /** Taps view viewId in the row at position of list listId and returns the activity it started. */
    private Intent tapRow(Activity host, int listId, int position, int viewId) {
        RecyclerView list = host.findViewById(listId);
        // The adapter must hold more than position rows before scrolling to it.
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        // After a scroll the holder exists only once a layout pass has run, so it is waited for
        // rather than read at once.
        TestBackend.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        // Consumes the started intent; it is null if the tap started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Taps view viewId of the first goods in the home feed (adapter position 1, after the header). */
    private Intent tapFirstFeedGoods(int viewId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 1 skips the header row at 0.
        return tapRow(main, R.id.fragment_main_rv_goods, 1, viewId);
    }

    private ActivityController<GoodsParticularsActivity> openFirstFeedGoods() {
        Intent open = tapFirstFeedGoods(R.id.item_main_fragment_main);
        assertEquals(GoodsParticularsActivity.class.getName(), open.getComponent().getClassName());
        // Returns the controller rather than the activity, so a test can pause and resume the
        // detail later.
        return Robolectric.buildActivity(GoodsParticularsActivity.class, open).setup();
    }

    /** The detail of the first home goods with its coupon and commission loaded (logged in). */
    private GoodsParticularsActivity detailWithCoupon() {
        GoodsParticularsActivity detail = openFirstFeedGoods().get();
        View commission = detail.findViewById(R.id.activity_goods_particulars_ll_status_commission);
        // The commission row becomes visible only once coupon and commission have arrived.
        TestBackend.idleUntil(() -> commission.getVisibility() == View.VISIBLE);
        return detail;
    }

    /** The first goods of the PDD channel's list, opened as GoodsClickHandler opens a row. */
    private GoodsParticularsActivity openFirstPddGoods() {
        String[] list = new String[1];
        // Page 1 of the PDD list, fetched straight from the API rather than through the channel
        // screen.
        ApiClient.getPddGoodsList(1, callback(list));
        TestBackend.idleUntil(() -> list[0] != null);
        // Gson turns the raw answer into the bean; its first goods has id 7001 in the assertions
        // below.
        PddCommonGoodsBean.DataBean first = new Gson().fromJson(list[0], PddCommonGoodsBean.class).getData().get(0);
        // The bean goes under the same goods extra that the home feed's rows use.
        Intent open = new Intent(app, GoodsParticularsActivity.class).putExtra("goods", first);
        return Robolectric.buildActivity(GoodsParticularsActivity.class, open).setup().get();
    }

    /** A back key press: down, then up (the system's back handling runs on the up). */
    private static void pressBack(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The share builder as the detail's "分享赚" button opens it. */
    private CreatShareActivity openShareBuilder() {
        GoodsParticularsActivity detail = detailWithCoupon();
        detail.findViewById(R.id.activity_goods_particulars_commission).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        // The detail's share button passes type T; the red-packet share below passes S.
        assertEquals("T", share.getStringExtra("type"));
        CreatShareActivity builder = Robolectric.buildActivity(CreatShareActivity.class, share).setup().get();
        TextView text = builder.findViewById(R.id.activity_creat_share_tv_text);
        // The share text comes from the server; an empty view means it has not arrived yet.
        TestBackend.idleUntil(() -> text.getText().length() > 0);
        return builder;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String loadedUrl(Activity a, int webViewId) {
        // The last URL the WebView was asked to load, as Robolectric records it; no page is
        // actually fetched.
        return shadowOf((WebView) a.findViewById(webViewId)).getLastLoadedUrl();
    }

    private static List<File> files(File dir, String prefix) {
        List<File> l = new ArrayList<>();
        File[] all = dir.listFiles();
        // Only non-empty files count, so a file created but not yet written is left out; a missing
        // folder gives an empty list, since listFiles returns null for it.
        if (all != null) for (File f : all) if (f.getName().startsWith(prefix) && f.length() > 0) l.add(f);
        return l;
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registers the package with the shadow package manager, so lookups for it by name now
        // find it.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    // ---- goods detail

    @Test
    public void goodsDetailShowsTaobaoGoodsAndWalksTheSimilarGoodsStack() {
        // 13800000001 is the level-two user that the other tests log in as too.
        login("13800000001", "123456");
        GoodsParticularsActivity detail = detailWithCoupon();
        RecyclerView images = detail.findViewById(R.id.activity_goods_particulars_rv_detail);
        RecyclerView similar = detail.findViewById(R.id.activity_commodity_particulars_rv);
        // The detail images and the similar goods load apart from the coupon, so both are waited
        // for.
        TestBackend.idleUntil(() -> images.getAdapter() != null && similar.getAdapter() != null);

        assertEquals(FIRST_GOODS, text(detail, R.id.activity_goods_particulars_title));
        assertEquals("¥ 79.9", text(detail, R.id.activity_goods_particulars_new_price));
        assertEquals("券 ¥10", text(detail, R.id.activity_goods_particulars_coupon_price));
        // level 2 (city partner): the shopper commission is the one offered
        String shopper = text(detail, R.id.activity_goods_particulars_shopper_commission);
        // The share button offers the shopper commission: the amount after its ¥ sign is copied,
        // so a shopper text ending in ¥5 requires the button to read 分享赚¥5.
        assertEquals("分享赚¥" + shopper.substring(shopper.indexOf('¥') + 1), text(detail, R.id.activity_goods_particulars_commission));
        assertEquals(4, images.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.activity_goods_particulars_banner).getVisibility());

        // The similar-goods rows may not be laid out yet when the adapter is set.
        TestBackend.idleUntil(() -> similar.findViewHolderForAdapterPosition(0) != null);
        View row = similar.findViewHolderForAdapterPosition(0).itemView;
        String similarTitle = ((TextView) row.findViewById(R.id.item_goods_particulars_short_title)).getText().toString();
        row.findViewById(R.id.item_goods_particulars_main).performClick();
        // A similar goods opens in the same activity and replaces what it shows; its title appears
        // once its detail has loaded.
        TestBackend.idleUntil(() -> text(detail, R.id.activity_goods_particulars_title).equals(similarTitle));

        // The first back returns to the previous goods inside the same screen; only the second one
        // finishes it.
        pressBack(detail);
        assertEquals(FIRST_GOODS, text(detail, R.id.activity_goods_particulars_title));
        assertFalse(detail.isFinishing());
        pressBack(detail);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void pddGoodsShowsItsPddDetailAndCommission() {
        login("13800000001", "123456");
        GoodsParticularsActivity detail = openFirstPddGoods();
        RecyclerView images = detail.findViewById(R.id.activity_goods_particulars_rv_detail);
        View commission = detail.findViewById(R.id.activity_goods_particulars_ll_status_commission);
        TestBackend.idleUntil(() -> images.getAdapter() != null && commission.getVisibility() == View.VISIBLE);

        assertEquals("抽纸24包整箱家用", text(detail, R.id.activity_goods_particulars_title));
        assertEquals("原价 ¥9.9", text(detail, R.id.activity_goods_particulars_old_price));
        assertEquals(2, images.getAdapter().getItemCount());
        // PDD goods show no similar-goods section.
        assertEquals(View.GONE, detail.findViewById(R.id.activity_goods_particulars_ll_similar).getVisibility());
        // The share button offers a commission for PDD goods as well.
        assertTrue(text(detail, R.id.activity_goods_particulars_commission).startsWith("分享赚¥"));
    }

    @Test
    public void goodsGoneClosesTheDetailAndDropsItsFavourite() {
        login("13800000001", "123456");
        // a Taobao favourite whose goods the server no longer has, opened from the favourites list
        DaoHelper.saveGoods(new GoodsDataBean(null, 9901, "569999999901", "10", "20", "http://api.host.example/img/goods_9901.png", "已下架的商品", 1, 2, "C", null, 0f));
        SollectActivity favourites = Robolectric.buildActivity(SollectActivity.class).setup().get();
        // Opening from favourites passes the stored goods to the detail, not a fresh server copy.
        Intent open = tapRow(favourites, R.id.activity_sollect_rv, 0, R.id.item_sollect_main);
        GoodsParticularsActivity detail = Robolectric.buildActivity(GoodsParticularsActivity.class, open).setup().get();
        // The detail's request finds nothing, and the screen finishes itself, removing the
        // favourite on the way.
        TestBackend.idleUntil(detail::isFinishing);
        assertTrue(DaoHelper.loadGoods().isEmpty());

        // the same for a PDD goods (PddDetailCallback)
        PddCommonGoodsBean.DataBean gone = new PddCommonGoodsBean.DataBean(7999, "已下架的拼团", "http://api.host.example/img/pdd_7999.png", 0, 2f, 1f, 0, 0f, null);
        // Shop type P marks this stored favourite as PDD, with no num_iid.
        DaoHelper.saveGoods(new GoodsDataBean(null, 7999, null, "1", "2", "", "已下架的拼团", 0, 0, "P", null, 0f));
        Intent pddOpen = new Intent(app, GoodsParticularsActivity.class).putExtra("goods", gone);
        GoodsParticularsActivity pdd = Robolectric.buildActivity(GoodsParticularsActivity.class, pddOpen).setup().get();
        TestBackend.idleUntil(pdd::isFinishing);
        // Looked up by goods id: the favourite under 7999 is gone.
        assertNull(DaoHelper.findGoodsById(7999));
    }

    @Test
    public void notLoggedInTapsAskForLoginAndTheLoginResultLoadsTheCoupon() {
        // No login here, so the session preferences are empty.
        ActivityController<GoodsParticularsActivity> controller = openFirstFeedGoods();
        GoodsParticularsActivity detail = controller.get();
        RecyclerView similar = detail.findViewById(R.id.activity_commodity_particulars_rv);
        TestBackend.idleUntil(() -> similar.getAdapter() != null);
        for (int id : new int[]{R.id.activity_goods_particulars_ll_sollect, R.id.activity_goods_particulars_get_coupon,
                R.id.activity_goods_particulars_commission}) {
            detail.findViewById(id).performClick();
            // The detail starts login for a result rather than as a plain start, so the answer
            // comes back to it.
            ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
            // Every one of the three buttons sends index -3 and request code 6.
            assertEquals(-3, login.intent.getIntExtra("index", 0));
            assertEquals(6, login.requestCode);
        }
        // The favourite tap saved nothing while logged out.
        assertTrue(DaoHelper.loadGoods().isEmpty());
        SpUtils.put(app, "is_login", true); // flagged as logged in, no user stored yet: the welfare icon asks for login too
        // A new detail is built from the same intent, so it reads the flag when it is created.
        GoodsParticularsActivity flagged = Robolectric.buildActivity(GoodsParticularsActivity.class, detail.getIntent()).setup().get();
        flagged.findViewById(R.id.activity_goods_particulars_to_welfare).performClick();
        assertEquals(6, shadowOf(flagged).getNextStartedActivityForResult().requestCode);
        // Reset before the real login below, which sets the flag again through storeSession.
        SpUtils.put(app, "is_login", false);
        View commission = detail.findViewById(R.id.activity_goods_particulars_ll_status_commission);
        // Stays hidden, since no coupon has loaded.
        assertEquals(View.GONE, commission.getVisibility());

        // the login screen stores the session and answers 200: the coupon and commission load
        login("13800000001", "123456");
        // receiveResult hands the detail an answer as though the login screen had finished, with
        // result code 200 and no data.
        shadowOf(detail).receiveResult(new Intent(detail, LoginActivity.class), 200, null);
        TestBackend.idleUntil(() -> commission.getVisibility() == View.VISIBLE);

        // the in-app browser's coupon lookup asks for login too (request code 13)
        SpUtils.put(app, "is_login", false);
        Intent web = new Intent(app, GoodsWebActivity.class).putExtra("url", "https://detail.m.tmall.com/item.htm?id=560000007014")
                .putExtra("title", "天猫超市").putExtra("type", 2);
        GoodsWebActivity browser = Robolectric.buildActivity(GoodsWebActivity.class, web).setup().get();
        browser.findViewById(R.id.get_coupon_urls).performClick();
        assertEquals(13, shadowOf(browser).getNextStartedActivityForResult().requestCode);
    }

    // ---- favourites

    @Test
    public void collectToggleSavesAndRemovesTheGoodsAndFavouritesReopenIt() {
        login("13800000001", "123456");
        SollectActivity favourites = Robolectric.buildActivity(SollectActivity.class).setup().get();
        // The empty view says that nothing has been collected yet.
        assertEquals("还没有收藏宝贝", ((TextView) favourites.findViewById(R.id.view_load_none_text)).getText().toString());

        GoodsParticularsActivity detail = detailWithCoupon();
        detail.findViewById(R.id.activity_goods_particulars_ll_sollect).performClick();
        // The label switches, and the goods is in the database under its num_iid.
        assertEquals("已收藏", text(detail, R.id.activity_goods_particulars_sollect_status));
        assertEquals("560000007007", DaoHelper.loadGoods().get(0).getNum_iid());

        favourites = Robolectric.buildActivity(SollectActivity.class).setup().get();
        // Once a favourite exists, the empty view is absent from the layout.
        assertNull(favourites.findViewById(R.id.view_load_none_text));
        Intent reopen = tapRow(favourites, R.id.activity_sollect_rv, 0, R.id.item_sollect_main);
        CommonGoodsBean.DataBean goods = (CommonGoodsBean.DataBean) reopen.getSerializableExtra("goods");
        assertEquals("560000007007", goods.getNum_iid());
        // The favourites screen opens the detail for a result with request code 7, so it hears of
        // the return.
        assertEquals(7, shadowOf(favourites).getNextStartedActivityForResult().requestCode);

        // A second tap removes the favourite again.
        detail.findViewById(R.id.activity_goods_particulars_ll_sollect).performClick();
        assertEquals("收藏", text(detail, R.id.activity_goods_particulars_sollect_status));
        assertTrue(DaoHelper.loadGoods().isEmpty());
        // The return with result code 0 still reloads the list, and the empty view comes back.
        shadowOf(favourites).receiveResult(reopen, 0, null);
        assertNotNull(favourites.findViewById(R.id.view_load_none_text));

        // a PDD goods is saved with its goods_id, no num_iid and shop type "P"
        GoodsParticularsActivity pdd = openFirstPddGoods();
        View commission = pdd.findViewById(R.id.activity_goods_particulars_ll_status_commission);
        // The visible commission row is the sign that the PDD detail has finished loading.
        TestBackend.idleUntil(() -> commission.getVisibility() == View.VISIBLE);
        pdd.findViewById(R.id.activity_goods_particulars_ll_sollect).performClick();
        GoodsDataBean saved = DaoHelper.findGoodsById(7001);
        assertEquals("P", saved.getShop_type());
        assertNull(saved.getNum_iid());
        // its row shows the PDD label alone: the shop label that GoodsAdapter leaves unset names no shop
        RecyclerView rows = Robolectric.buildActivity(SollectActivity.class).setup().get().findViewById(R.id.activity_sollect_rv);
        TestBackend.idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("拼多多", ((TextView) row.findViewById(R.id.item_sollect_tv_shop_type_pdd)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.item_sollect_tv_shop_type)).getText().toString());
    }

    // ---- coupon and buy

    @Test
    public void buyOpensTheServersCouponUrlInTheCouponPage() {
        login("13800000001", "123456");
        GoodsParticularsActivity detail = detailWithCoupon();
        detail.findViewById(R.id.activity_goods_particulars_get_coupon).performClick();
        // Buy starts the coupon page directly; its url ends with the goods num_iid and 101, the id
        // of the logged-in user.
        Intent buy = shadowOf(app).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), buy.getComponent().getClassName());
        assertTrue(buy.getStringExtra("url").endsWith("/h5/coupon?num_iid=560000007007&uid=101"));

        CouponActivity coupon = Robolectric.buildActivity(CouponActivity.class, buy).setup().get();
        // The coupon page loads exactly the url it was given.
        assertEquals(buy.getStringExtra("url"), loadedUrl(coupon, R.id.activity_coupon_wv));
        assertEquals("领券购买", text(coupon, R.id.activity_coupon_title));
    }

    @Test
    public void pddBuyOpensThePddPageWhenPinduoduoIsInstalledElseTheCouponPage() {
        login("13800000001", "123456");
        GoodsParticularsActivity detail = openFirstPddGoods();
        View commission = detail.findViewById(R.id.activity_goods_particulars_ll_status_commission);
        TestBackend.idleUntil(() -> commission.getVisibility() == View.VISIBLE);

        // Without the package installed, buy falls back to the plain coupon page.
        detail.findViewById(R.id.activity_goods_particulars_get_coupon).performClick();
        Intent plain = shadowOf(app).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), plain.getComponent().getClassName());
        assertTrue(plain.getStringExtra("url").endsWith("/h5/pdd?goods_id=7001&uid=101"));

        // Once the package manager knows the package, buy goes to the separate PDD page instead.
        install("com.xunmeng.pinduoduo");
        detail.findViewById(R.id.activity_goods_particulars_get_coupon).performClick();
        Intent pddApp = shadowOf(app).getNextStartedActivity();
        assertEquals(PddCouponActivity.class.getName(), pddApp.getComponent().getClassName());
        PddCouponActivity page = Robolectric.buildActivity(PddCouponActivity.class, pddApp).setup().get();
        WebView web = page.findViewById(R.id.activity_coupon_pdd_wv);
        // That page appends mobile=1 to the same url.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/h5/pdd?goods_id=7001&uid=101&mobile=1"));
        // a pinduoduo:// link from the page goes to the Pinduoduo app and closes the page
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "pinduoduo://goods?goods_id=7001"));
        assertEquals(Uri.parse("pinduoduo://goods?goods_id=7001"), shadowOf(app).getNextStartedActivity().getData());
        assertTrue(page.isFinishing());
    }

    @Test
    public void unauthorisedUserAuthorisesTaobaoAndComesBackToTheCoupon() throws Exception {
        String[] wx = new String[1];
        ApiClient.loginByUnionid("wx_union_103", callback(wx)); // user 103 has not authorised Taobao
        TestBackend.idleUntil(() -> wx[0] != null);
        // Stored like a phone login, so the detail sees user 103 as logged in.
        storeSession(JsonParser.optDataString(wx[0], "token"));
        ActivityController<GoodsParticularsActivity> controller = openFirstFeedGoods();
        GoodsParticularsActivity detail = controller.get();
        // "领券购买" does nothing until the coupon answer is in; then it asks for authorisation
        TestBackend.idleUntil(() -> {
            // The tap is repeated inside the wait, because a tap made before the coupon answer
            // arrives does nothing.
            detail.findViewById(R.id.activity_goods_particulars_get_coupon).performClick();
            return ShadowDialog.getLatestDialog() instanceof AuthDialog;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Showing the dialog starts nothing; only its confirm button does.
        assertNull(shadowOf(app).peekNextStartedActivity());
        dialog.findViewById(R.id.dialog_auth_confirm).performClick();
        Intent auth = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthWebActivity.class.getName(), auth.getComponent().getClassName());

        ActivityController<AuthWebActivity> authPage = Robolectric.buildActivity(AuthWebActivity.class, auth).setup();
        String authUrl = loadedUrl(authPage.get(), R.id.activity_auth_web_wv);
        // The authorisation page url carries the user's id.
        assertTrue(authUrl.contains("/h5/tb_auth?uid=103"));
        // the page is fetched as the WebView would (Robolectric's WebView loads nothing); opening it authorises
        HttpURLConnection page = (HttpURLConnection) new URL(authUrl).openConnection();
        assertEquals(200, page.getResponseCode());
        page.disconnect();
        // The finish button leaves the page; the lifecycle calls after it close the page as the
        // system would.
        authPage.get().findViewById(R.id.activity_auth_web_finish).performClick();
        authPage.pause().stop().destroy();

        // Pausing and resuming the detail makes it ask for the coupon again, as returning from the
        // page would.
        controller.pause().resume();
        // The new answer changes the share button's text; once it reads 分享, the new coupon answer
        // is in.
        TestBackend.idleUntil(() -> text(detail, R.id.activity_goods_particulars_commission).equals("分享"));
        detail.findViewById(R.id.activity_goods_particulars_get_coupon).performClick();
        assertEquals(CouponActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- in-app browser with rebate lookup

    @Test
    public void goodsWebKeepsHistoryAndLooksUpTheCouponForTheGoodsPage() {
        login("13800000001", "123456");
        // The starting page is the goods page of goods 7014.
        String start = "https://detail.m.tmall.com/item.htm?id=560000007014";
        Intent open = new Intent(app, GoodsWebActivity.class).putExtra("url", start).putExtra("title", "天猫超市").putExtra("type", 2);
        GoodsWebActivity browser = Robolectric.buildActivity(GoodsWebActivity.class, open).setup().get();
        WebView web = browser.findViewById(R.id.test_wv);
        // The browser records each url it loads in the web history table.
        TestBackend.idleUntil(() -> start.equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals(start, DaoHelper.loadWebUrls().get(0).getUrl());

        // the page finishes and the user follows a link to a goods page the server's url list names
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Robolectric's WebView runs no page callbacks, so the page load is reported to the client
        // by hand.
        client.onPageStarted(web, start, null);
        client.onPageFinished(web, start);
        String item = "https://detail.tmall.com/item.htm?id=560000007007";
        // true means the client took over the link and loaded it itself, also adding it to the
        // history.
        assertTrue(client.shouldOverrideUrlLoading(web, item));
        assertEquals(item, shadowOf(web).getLastLoadedUrl());
        List<String> history = new ArrayList<>();
        for (WebUrlBean b : DaoHelper.loadWebUrls()) history.add(b.getUrl());
        assertTrue(history.contains(item));
        // The coupon button shows because the url now names a goods from the server's url list.
        assertEquals(View.VISIBLE, browser.findViewById(R.id.get_coupon_urls).getVisibility());

        browser.findViewById(R.id.get_coupon_urls).performClick();
        View commission = browser.findViewById(R.id.activity_goods_web_show_commission);
        // The lookup's answer makes the coupon and commission bar visible.
        TestBackend.idleUntil(() -> commission.getVisibility() == View.VISIBLE);
        // Goods 7007 has a coupon of 10.
        assertEquals("领10元优惠券", text(browser, R.id.activity_goods_web_get_coupon));
        assertTrue(text(browser, R.id.activity_goods_web_share).startsWith("分享赚¥"));

        browser.findViewById(R.id.activity_goods_web_get_coupon).performClick();
        Intent buy = shadowOf(app).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), buy.getComponent().getClassName());
        // Buying from here leads to the same coupon url as from the detail screen.
        assertTrue(buy.getStringExtra("url").endsWith("/h5/coupon?num_iid=560000007007&uid=101"));

        browser.findViewById(R.id.activity_goods_web_share).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(CreatShareActivity.class.getName(), share.getComponent().getClassName());
        // The share builder receives the whole coupon answer, which carries the goods title.
        assertEquals(FIRST_GOODS, ((CouponInfoBean) share.getSerializableExtra("data")).getData().getShort_title());
        // GoodsWebActivity sends share type "" (an empty literal): CreatShareActivity handles only T, P and S
        assertEquals("", share.getStringExtra("type"));

        // one back press (its down and up events) goes back one page
        client.onPageStarted(web, item, null);
        client.onPageFinished(web, item);
        // Going on to the page of goods 7014 puts a page behind the current one.
        client.shouldOverrideUrlLoading(web, "https://detail.tmall.com/item.htm?id=560000007014");
        // (Robolectric's WebView hands keys to no listener, so they go to it as View.dispatchKeyEvent does)
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // One back press goes back exactly one page, to goods 7007, not further.
        assertEquals(item, shadowOf(web).getLastLoadedUrl());
        // The last history entry is that page once more.
        assertEquals(item, DaoHelper.loadWebUrls().get(DaoHelper.loadWebUrls().size() - 1).getUrl());
    }

    @Test
    public void redPacketShareWithoutPicturesOpens() {
        // The coupon is built from JSON in the form the server sends, with shop type B.
        CouponInfoBean coupon = new Gson().fromJson("{\"data\":{\"short_title\":\"" + FIRST_GOODS + "\",\"shop_type\":\"B\",\"now_price\":\"79.9\","
                + "\"org_price\":\"89.9\",\"coupon_money\":10,\"share_url\":\"http://h5.app.example/s/1\",\"text\":\"红包\"}}", CouponInfoBean.class);
        Intent share = new Intent(app, CreatShareActivity.class).putExtra("data", coupon).putExtra("type", "S");
        CreatShareActivity builder = Robolectric.buildActivity(CreatShareActivity.class, share).setup().get();
        // For this coupon, with shop type B and org_price 89.9, the old price shows as 天猫价 ¥89.9.
        assertEquals("天猫价 ¥89.9", text(builder, R.id.activity_creat_share_old_price));
        builder.findViewById(R.id.activity_creat_share_share).performClick();
        // No picture is selected, so sharing stops with a toast.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
    }

    // ---- goods video

    @Test
    public void videoIconOfAFeedGoodsPlaysItsVideo() {
        // The feed row's video icon starts the player directly.
        Intent play = tapFirstFeedGoods(R.id.item_goods_particulars_ic_video);
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("video_url").endsWith("/media/goods_1001.mp4"));

        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, play).setup().get();
        // The VideoView sits inside the player container and is found there by its type.
        VideoView view = views(video.findViewById(R.id.exo_play_context_id), VideoView.class).get(0);
        assertEquals(play.getStringExtra("video_url"), shadowOf(view).getVideoURIString());
        // Playback starts by itself once the activity is set up.
        assertTrue(view.isPlaying());
    }

    // ---- share goods

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // draws the composed image for real, so its QR code can be read
    public void shareBuilderShowsServerTextCopiesItAndSharesTheComposedQrImage() throws Exception {
        login("13800000001", "123456");
        CreatShareActivity builder = openShareBuilder();
        String shareText = text(builder, R.id.activity_creat_share_tv_text);
        assertTrue(shareText.startsWith(FIRST_GOODS + "\n【原价】¥89.90\n【券后价】¥79.90\n复制这条信息￥")); // text type 0: 淘口令
        // The QR code image is set by the time the text has loaded.
        assertNotNull(((ImageView) builder.findViewById(R.id.activity_creat_share_code)).getDrawable());

        builder.findViewById(R.id.activity_creat_share_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is exactly the text shown.
        assertEquals(shareText, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        builder.findViewById(R.id.activity_creat_share_share).performClick();
        View channels = builder.findViewById(R.id.activity_creat_share_ll_share);
        // Share only opens the channel panel; a channel must then be picked.
        assertEquals(View.VISIBLE, channels.getVisibility());
        builder.findViewById(R.id.activity_creat_share_ll_wx_friend).performClick();
        // goods picture + QR panel composed into a PNG in the external cache, then handed to the Umeng share
        TestBackend.idleUntil(() -> channels.getVisibility() == View.GONE);
        List<File> images = files(app.getExternalCacheDir(), "ssk_");
        // Exactly one non-empty ssk_ image is written.
        assertEquals(1, images.size());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(images.get(0).getPath(), size);
        // The composed image is 800 pixels wide and 1180 tall.
        assertEquals(800, size.outWidth);
        assertEquals(1180, size.outHeight);
        // The QR code decodes to the goods share url for goods 7007 and user 101.
        assertTrue(QrImages.read(images.get(0)).endsWith("/h5/goods?num_iid=560000007007&uid=101"));

        // an image that can't be written is reported as failed, and nothing is shared
        File cache = app.getExternalCacheDir();
        for (File f : cache.listFiles()) f.delete();
        // The cache folder is replaced by a plain file at the same path, so writing into it fails;
        // File.delete removes only an empty folder, hence the loop before it.
        assertTrue(cache.delete() && cache.createNewFile());
        builder.findViewById(R.id.activity_creat_share_share).performClick();
        builder.findViewById(R.id.activity_creat_share_ll_wx_friend).performClick();
        TestBackend.idleUntil(() -> "高清图生成失败！".equals(ShadowToast.getTextOfLatestToast()));
        // The panel stays open after the failure.
        assertEquals(View.VISIBLE, channels.getVisibility());
    }

    @Test
    public void severalImagesGoToWeChatsShareScreenOnlyWhenWeChatIsInstalled() {
        login("13800000001", "123456");
        CreatShareActivity builder = openShareBuilder();
        ((CheckBox) builder.findViewById(R.id.item_creat_share_cb_2)).setChecked(true);
        View channels = builder.findViewById(R.id.activity_creat_share_ll_share);

        builder.findViewById(R.id.activity_creat_share_share).performClick();
        // With several images this channel is hidden.
        assertEquals(View.GONE, builder.findViewById(R.id.activity_creat_share_ll_qq_friends).getVisibility());
        builder.findViewById(R.id.activity_creat_share_ll_wx_friend).performClick();
        TestBackend.idleUntil(() -> channels.getVisibility() == View.GONE);
        // Without the messaging app installed, the share ends with a toast.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        // Installing the package lets the same share go through.
        install("com.tencent.mm");
        builder.findViewById(R.id.activity_creat_share_share).performClick();
        builder.findViewById(R.id.activity_creat_share_ll_wx_friends).performClick();
        TestBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent send = shadowOf(app).getNextStartedActivity();
        // Several images go straight to that app's timeline screen as ACTION_SEND_MULTIPLE.
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", send.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        // Every stream is a file that was written and is not empty.
        for (Uri u : streams) assertTrue(new File(u.getPath()).length() > 0);
    }

    @Test
    public void textTypePickerSavesTheChoiceAndTheShareTextFollowsIt() {
        login("13800000001", "123456");
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        info.findViewById(R.id.activity_my_info_ll_type).performClick();
        // The type picker is a dialog whose first ListView holds the text types.
        ListView types = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).get(0);
        // Item 1 is picked, and the choice is stored as share_text_type.
        types.performItemClick(types.getChildAt(1), 1, 1);
        assertEquals(1, SpUtils.get(app, "share_text_type", 0));

        CreatShareActivity builder = openShareBuilder();
        assertTrue(text(builder, R.id.activity_creat_share_tv_text).contains("\n下单链接：")); // text type 1: 短链接
    }

    // ---- save an image or QR code

    @Test
    public void previewAndPosterDialogsSaveTheImageToStorage() {
        login("13800000001", "123456");
        CreatShareActivity builder = openShareBuilder();
        builder.findViewById(R.id.activity_creat_share_ll).performClick(); // compose and preview
        // The preview dialog appears once composing has finished.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ImagePreviewDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_image_save_img).performClick();
        // Saved images go into the folder abcd in external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "abcd");
        assertEquals(1, files(saved, "").size());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // with the QR code switched off the builder previews the goods picture itself; saving downloads it
        SpUtils.put(app, "is_share_qrcode", false);
        CreatShareActivity plain = openShareBuilder();
        // Tapping the picture opens the same preview dialog showing the goods picture.
        plain.findViewById(R.id.activity_creat_share_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_image_save_img).performClick();
        // The download finishes later, so the second file is waited for.
        TestBackend.idleUntil(() -> files(saved, "").size() == 2);

        // the red-packet poster with its QR code, saved as a JPEG
        Intent advert = new Intent(app, TestsActivity.class).putExtra("title", "邀请红包"); // as the home advert opens it
        TestsActivity tests = Robolectric.buildActivity(TestsActivity.class, advert).setup().get();
        // Tapping the page opens the poster dialog.
        tests.findViewById(R.id.activity_tests).performClick();
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        Dialog poster = ShadowDialog.getLatestDialog();
        // The QR code is drawn into the poster after the dialog opens, so saving waits for it.
        TestBackend.idleUntil(() -> ((ImageView) poster.findViewById(R.id.dialog_share_detail_iv_qrcode)).getDrawable() != null);
        poster.findViewById(R.id.dialog_share_detail_ll_save_img).performClick();
        List<File> jpegs = files(Environment.getExternalStorageDirectory(), "share_ssk_");
        assertEquals(1, jpegs.size());
        // The poster is saved directly in external storage, with the share_ssk_ prefix and a .JPEG
        // suffix.
        assertTrue(jpegs.get(0).getName().endsWith(".JPEG"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
