/*
 * Tests campaign and messaging screens end to end against the backend replacement, reusing
 * MoneyJobsTest's helpers to open screens, read list rows and trigger load-more. Each test first
 * signs in through TestSession when it needs a user. It then acts through clicks, bridge calls or
 * listener calls. Background replies are awaited with TestBackend.idleUntil before asserting.
 * Started screens are read from the application's started-activity queue through started(). Only
 * tests that build MainActivity set main, which tearDown then destroys.
 */
package com.taltevex.app.android.activity;

import static com.taltevex.app.android.activity.MoneyJobsTest.count;
import static com.taltevex.app.android.activity.MoneyJobsTest.currentList;
import static com.taltevex.app.android.activity.MoneyJobsTest.currentPage;
import static com.taltevex.app.android.activity.MoneyJobsTest.loadMore;
import static com.taltevex.app.android.activity.MoneyJobsTest.open;
import static com.taltevex.app.android.activity.MoneyJobsTest.row;
import static com.taltevex.app.android.activity.MoneyJobsTest.rows;
import static com.taltevex.app.android.activity.MoneyJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.taltevex.app.android.R;
import com.taltevex.app.android.TestBackend;
import com.taltevex.app.android.TestSession;
import com.taltevex.app.android.url.ApiUrls;
import com.taltevex.app.android.util.SpUtils;
import com.taltevex.app.android.view.ShareDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;

/** Messages, the invite poster, red packets, the welfare page and web pages with their JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class CampaignJobsTest {

    /**
     * The application Robolectric created for the current test, which is a TestMyApplication, so
     * the backend is already reachable.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by the welfare tests; stays null otherwise, and tearDown skips it then.
     */
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        // MainActivity and its fragments stay on the app-wide bus until destroyed
        if (main != null) main.pause().stop().destroy();
    }

    /**
     * Waits for a start request and then takes it off the queue, so the next started() call sees
     * only later starts.
     */
    private Intent started() {
        TestBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void messagesOfBothTypesArePagedToTheLastPage() {
        TestSession.phone("13800000001", "123456");
        MessageActivity a = open(MessageActivity.class, new Intent());
        // The system-message tab is the page shown first; the wait keys on its 5 first-page rows.
        TestBackend.idleUntil(() -> count(currentList(a.viewPager, R.id.order_pager_rv)) == 5);
        RecyclerView system = currentList(a.viewPager, R.id.order_pager_rv);
        assertEquals("系统公告", rows(system, R.id.item_message_name).get(0));

        RefreshLayout refresh = currentPage(a.viewPager).findViewById(R.id.main_refreshLayout);
        loadMore(refresh);
        // The second page adds one row, to 6, and it is appended after the first five.
        TestBackend.idleUntil(() -> count(system) == 6);
        assertEquals("安全提醒", rows(system, R.id.item_message_name).get(5));
        loadMore(refresh);
        // A third pull finds nothing new; the toast marks that point, and the count stays at 6.
        TestBackend.idleUntil(() -> "没有更多数据啦~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, count(system));

        // Switching with no animation builds the second tab's page, whose list then loads its own
        // type.
        a.viewPager.setCurrentItem(1, false);
        TestBackend.idleUntil(() -> count(currentList(a.viewPager, R.id.order_pager_rv)) > 0);
        assertTrue(rows(currentList(a.viewPager, R.id.order_pager_rv), R.id.item_message_name).contains("收益到账"));
    }

    @Test
    public void invitePosterShowsTheServersPostersWithTheUsersQrAndSavesAndShares() {
        TestSession.phone("13800000001", "123456");
        DetailShareActivity a = open(DetailShareActivity.class, new Intent());
        TestBackend.idleUntil(() -> a.viewPager.getAdapter() != null);
        // The adapter count equals the number of posters the server returned, 3 here.
        assertEquals(3, a.viewPager.getAdapter().getCount());
        assertEquals("邀请ID:101", text(a, R.id.activity_share_userid));
        assertNotNull(((ImageView) a.findViewById(R.id.activity_share_code)).getDrawable());

        File dir = Environment.getExternalStorageDirectory();
        a.findViewById(R.id.activity_share_ll_save_img).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saving writes exactly one file with this prefix and the JPEG suffix into external
        // storage.
        assertEquals(1, dir.listFiles((d, name) -> name.startsWith("share_ssk_") && name.endsWith(".JPEG")).length);
        a.findViewById(R.id.activity_share_ll_wx_friend).performClick();
        // Sharing writes its image into the app's external cache, apart from the saved copy.
        File[] shared = app.getExternalCacheDir().listFiles((d, name) -> name.startsWith("ssk_") && name.endsWith(".png"));
        assertEquals(1, shared.length);
        assertTrue(shared[0].length() > 0);
    }

    @Test
    public void redPacketCampaignShowsTheWinnersTickerAndTheSharePoster() {
        TestSession.phone("13800000001", "123456");
        TestsActivity a = open(TestsActivity.class, new Intent().putExtra("title", "邀请红包"));
        TestBackend.idleUntil(() -> a.bannerView.getAdapter() != null);
        assertEquals("邀请红包", text(a, R.id.activity_tests_tv_title));
        // Row 1 of the ticker is bound directly, so its text is checked without waiting for it to
        // scroll.
        assertEquals("恭喜138****0001获得邀请红包8.8元", text(row(a.bannerView, 1), R.id.item_auto_tv));
        // Moves the main looper clock 3 s forward so the ticker's timed tasks run before the
        // clicks that follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        a.findViewById(R.id.activity_tests).performClick();
        // The poster dialog shows only after its data arrives, hence the wait instead of a direct
        // check.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_detail_iv_qrcode)).getDrawable());
        a.findViewById(R.id.activity_tests_red_packet_info).performClick();
        assertEquals(RedPacketInfoActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void redPacketBalanceListsByTabAndMovesToTheBalanceOnce() {
        TestSession.phone("13800000001", "123456");
        // Read before the transfer so the later check compares against this user's actual balance.
        double before = TestBackend.server().user("13800000001").get("remain_money").getAsDouble();
        RedPacketInfoActivity a = open(RedPacketInfoActivity.class, new Intent());
        RadioGroup tabs = a.findViewById(R.id.activity_red_packet_info_rg);
        // Waits for both the balance text and the first tab's 3 rows, since they arrive in
        // separate replies.
        TestBackend.idleUntil(() -> "¥18.8".equals(text(a, R.id.activity_red_packet_info_tv_deposit_blance)) && count(a.recyclerView) == 3);
        // The total adds the two tab amounts: 18.8 invited plus 5 pending gives 23.8.
        assertEquals("累计红包金额：¥23.8", text(a, R.id.activity_earnings_tv_all_money));
        assertEquals("¥18.8\n成功邀请金额", ((RadioButton) tabs.getChildAt(0)).getText().toString());
        assertEquals("¥5\n待激活金额", ((RadioButton) tabs.getChildAt(1)).getText().toString());

        ((RadioButton) tabs.getChildAt(1)).performClick();
        // The second tab lists pending entries only, 1 row for this user.
        TestBackend.idleUntil(() -> count(a.recyclerView) == 1);
        assertEquals("+¥5元", text(row(a.recyclerView, 0), R.id.item_red_packet_money));

        a.findViewById(R.id.activity_earnings_tv_deposit).performClick();
        TestBackend.idleUntil(() -> "¥0".equals(text(a, R.id.activity_red_packet_info_tv_deposit_blance)));
        assertEquals("已转入余额¥18.8", ShadowToast.getTextOfLatestToast());
        // The server balance rises by exactly the 18.8 shown, within 0.001 to absorb double
        // rounding.
        assertEquals(before + 18.8, TestBackend.server().user("13800000001").get("remain_money").getAsDouble(), 0.001);
        a.findViewById(R.id.activity_earnings_tv_deposit).performClick();
        // The shown balance is now 0, so a second tap moves nothing and only shows the
        // empty-balance toast.
        assertEquals("暂无可转入的红包余额，快去邀请小伙伴吧~~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutCampaignEntriesOpenTheLoginScreen() {
        // No TestSession call, so no session is stored and the gated entries redirect.
        TestsActivity a = open(TestsActivity.class, new Intent().putExtra("title", "邀请红包"));
        TestBackend.idleUntil(() -> a.bannerView.getAdapter() != null);
        a.findViewById(R.id.activity_tests).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        a.findViewById(R.id.activity_tests_red_packet_info).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        a.findViewById(R.id.activity_tests_tv_rule).performClick();
        Intent rules = started();
        assertEquals(WebActivity.class.getName(), rules.getComponent().getClassName());
        // The rules page needs no session; only the URL prefix is checked, because a version
        // follows it.
        assertTrue(rules.getStringExtra("url"), rules.getStringExtra("url").startsWith("http://api.host.example/api/v1/common/redPacketIntro?version="));
    }

    @Test
    public void webPageBridgeReloadsTheUserAndOpensTheInvitePoster() throws Exception {
        String token = TestSession.phone("13800000001", "123456");
        String url = ApiUrls.getContactUrl(app, "2.2.6", token);
        WebActivity a = open(WebActivity.class, new Intent().putExtra("url", url).putExtra("title", "联系客服"));
        WebView web = a.findViewById(R.id.activity_web_wv);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("联系客服", text(a, R.id.activity_web_title));
        // an ordinary page loads inside the view, and the loading dialog goes when it has loaded
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Returning false lets the WebView load the page itself rather than have the activity
        // handle it.
        assertFalse(client.shouldOverrideUrlLoading(web, url));
        client.onPageFinished(web, url);
        assertFalse(a.loadingDialog.isShowing());

        // The object the page's script calls under the name "android"; its methods are called here
        // by reflection, as a page would call them.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        Method close = bridge.getClass().getMethod("closeWebPage");
        close.setAccessible(true);
        // Cleared so the wait below can only pass once closeWebPage has reloaded the user.
        a.userData = null;
        close.invoke(bridge);
        TestBackend.idleUntil(() -> a.userData != null);
        // The reloaded user is the seed user signed in above.
        assertEquals(101, a.userData.getUser_id());

        Method share = bridge.getClass().getMethod("openShareActivity");
        share.setAccessible(true);
        share.invoke(bridge);
        assertEquals(DetailShareActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void welfareTabOpensTheUpgradePageWithTheSessionToken() {
        String token = TestSession.phone("13800000001", "123456");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        RadioGroup tabs = main.get().findViewById(R.id.activity_main_rgs);
        // Clears the start requests made while MainActivity was set up, so started() returns the
        // tab click's request.
        shadowOf(app).clearNextStartedActivities();
        ((RadioButton) tabs.getChildAt(1)).performClick();

        Intent page = started();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("福利社", page.getStringExtra("title"));
        // The token in the URL has to be the one this test's login returned.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith("http://www.host.example/api/v1/common/invite?type=2&token=" + token + "&version="));
        // The welfare tab only launches a page; the first tab stays selected.
        assertTrue(((RadioButton) tabs.getChildAt(0)).isChecked());
    }

    @Test
    public void welfareTabWithoutAValidSessionOpensLogin() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        RadioGroup tabs = main.get().findViewById(R.id.activity_main_rgs);
        shadowOf(app).clearNextStartedActivities();
        ((RadioButton) tabs.getChildAt(1)).performClick();
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login request carries index 2.
        assertEquals(2, login.getIntExtra("index", 0));

        // a token the server no longer knows: the check answers 1000, the session is cleared
        TestSession.phone("13800000001", "123456");
        // A token the server does not know, written over the valid one the login above stored.
        SpUtils.put(app, "token", "0123456789abcdef");
        // MainActivity reads the session again only when told to, so the swapped token takes
        // effect on the next click.
        main.get().refreshLocalUser();
        ((RadioButton) tabs.getChildAt(1)).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        // Besides sending the user to login, the rejected token is removed from the stored
        // session.
        assertEquals("", SpUtils.get(app, "token", ""));
    }
}
