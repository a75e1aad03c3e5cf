/*
 * Drives the Mine tab of MainActivity under Robolectric against TestBackend, and checks the labels
 * the tab fills and the screens its entries start. A test signs in through TestSession when it
 * needs a user. openMineTab then builds the activity, picks the fifth tab and empties the
 * started-activity queue, so tap reads only what its own click started. Server answers arrive
 * asynchronously, so each check on them first waits in TestBackend.idleUntil. Expected values come
 * from the backend's stored user, the profile cached under "user_info", or the seed accounts.
 */
package com.taltevex.app.android.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltevex.app.android.R;
import com.taltevex.app.android.TestBackend;
import com.taltevex.app.android.TestSession;
import com.taltevex.app.android.activity.AboutActivity;
import com.taltevex.app.android.activity.BundleAliActivity;
import com.taltevex.app.android.activity.DepositActivity;
import com.taltevex.app.android.activity.LoginActivity;
import com.taltevex.app.android.activity.MainActivity;
import com.taltevex.app.android.activity.WebActivity;
import com.taltevex.app.android.util.NumberFormatUtil;
import com.taltevex.app.android.util.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab (MineFragment) reached from the main screen's fifth tab, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by openMineTab, so it is null in the test that hosts MineFragment itself, hence the
     * null check in tearDown.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        // MainActivity and its fragments stay on the app-wide bus until destroyed
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Call at most once per test: each call replaces controller, and tearDown destroys only the
     * last activity.
     */
    private MainActivity openMineTab() {
        TestBackend.server();
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be clicked at once.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RadioGroup tabs = main.findViewById(R.id.activity_main_rgs);
        ((RadioButton) tabs.getChildAt(4)).performClick();
        TestBackend.idleUntil(() -> true);
        // Drops whatever the launch or tab switch started, so the first tap() gets the intent of
        // its own click.
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    /**
     * Takes the oldest queued intent, or null when there is none; taps pair with their clicks only
     * while each click starts at most one screen.
     */
    private Intent tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedInMineShowsTheServersUserAndOpensItsEntries() {
        // Signs in before the activity exists, so the tab opens with a session; the entry URLs
        // below must carry the returned token.
        String token = TestSession.phone("13800000001", "123456");
        MainActivity main = openMineTab();
        JsonObject user = TestBackend.server().user("13800000001");
        // Derived from the backend's stored balance through NumberFormatUtil, so a stored 12.345
        // would be awaited as the label prefix plus ¥12.35.
        String balance = "可提现金额:¥" + NumberFormatUtil.formatDecimal(user.get("remain_money").getAsFloat());
        // Both the balance and the old entry's visibility depend on the server's answer, so
        // asserting before both hold would race it.
        TestBackend.idleUntil(() -> balance.equals(text(main, R.id.fragment_mine_remain_money)) && main.findViewById(R.id.old_entry).getVisibility() == View.VISIBLE);

        // The cached profile is a JSON string whose data object holds the header fields; the
        // commission is checked against this cache, not against the backend user.
        JsonObject info = JsonParser.parseString((String) SpUtils.get(app, "user_info", "")).getAsJsonObject().getAsJsonObject("data");
        assertEquals("张小明", text(main, R.id.fragment_mine_tv_username));
        assertEquals("城市合伙人", text(main, R.id.fragment_mine_level));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_mine_iv_member).getVisibility());
        assertEquals("ID:101", text(main, R.id.fragment_mine_id));
        assertEquals("¥" + NumberFormatUtil.formatDecimal(info.get("cur_month_commission").getAsFloat()), text(main, R.id.feagment_mine_cur_month_commission));
        assertEquals("6", text(main, R.id.fragment_mine_fans_number));
        // the first-run member guide is shown once and remembered
        assertTrue((boolean) SpUtils.get(app, "mine", false));

        // Copies the bare number, without the label's prefix, and confirms with a toast.
        main.findViewById(R.id.fragment_mine_idtxt).performClick();
        assertEquals("101", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("邀请ID已复制", ShadowToast.getTextOfLatestToast());

        Intent old = tap(main, R.id.old_entry);
        assertEquals(WebActivity.class.getName(), old.getComponent().getClassName());
        assertEquals("http://api.host.example/h5/old_income", old.getStringExtra("url"));
        Intent contact = tap(main, R.id.fragment_mine_ll_contact);
        assertTrue(contact.getStringExtra("url"), contact.getStringExtra("url").startsWith("http://api.host.example/api/v1/common/contact?"));
        // The token follows another parameter here, hence the leading &; on the question page
        // below it is the first one.
        assertTrue(contact.getStringExtra("url").contains("&token=" + token));
        assertTrue(tap(main, R.id.fragment_mine_ll_raiders).getStringExtra("url").contains("/api/v1/common/newIntro?"));
        assertTrue(tap(main, R.id.fragment_mine_ll_question).getStringExtra("url").contains("/api/v1/common/question?token=" + token));
        // For the level-one user in the test below, the same withdraw entry opens
        // BundleAliActivity instead.
        assertEquals(AboutActivity.class.getName(), tap(main, R.id.fragment_mine_ll_about).getComponent().getClassName());
        assertEquals(DepositActivity.class.getName(), tap(main, R.id.fragment_mine_deposit).getComponent().getClassName());
    }

    @Test
    public void loggedOutMineOffersLoginAndGatesItsPages() {
        // No sign-in: Robolectric gives each test a fresh application and preferences, so no
        // earlier session is seen.
        MainActivity main = openMineTab();
        TestBackend.idleUntil(() -> main.findViewById(R.id.fragment_mine_login_and_register) != null);

        assertEquals(View.GONE, main.findViewById(R.id.fragment_mine_ll_info).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.old_entry).getVisibility());
        Intent login = tap(main, R.id.fragment_mine_login_and_register);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent carries 4, the index of the tab that was clicked.
        assertEquals(4, login.getIntExtra("index", -1));
        assertEquals(LoginActivity.class.getName(), tap(main, R.id.fragment_mine_ll_question).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), tap(main, R.id.fragment_mine_ll_about).getComponent().getClassName());
    }

    @Test
    public void levelOneUserWithoutAlipayGetsUpgradeAndBindEntries() {
        String token = TestSession.phone("13800000002", "abc123");
        MainActivity main = openMineTab();
        TestBackend.idleUntil(() -> "李华".equals(text(main, R.id.fragment_mine_tv_username)));

        assertEquals("超级会员", text(main, R.id.fragment_mine_level));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_mine_ll_level).getVisibility());
        Intent welfare = tap(main, R.id.fragment_mine_shopper);
        assertEquals("福利社", welfare.getStringExtra("title"));
        // The welfare page is on the pay host rather than the API host, with type 1, the token and
        // a version, in that order.
        assertTrue(welfare.getStringExtra("url"), welfare.getStringExtra("url").startsWith("http://www.host.example/api/v1/common/invite?type=1&token=" + token + "&version="));
        Intent bind = tap(main, R.id.fragment_mine_deposit);
        assertEquals(BundleAliActivity.class.getName(), bind.getComponent().getClassName());
        // getIntExtra returns the default 0 when the extra is missing, so 1 proves it was set.
        assertEquals(1, bind.getIntExtra("deposit_status", 0));
    }

    @Test
    public void beforeTheServerAnswersTheHeaderWorksFromTheCachedProfileOrWaits() {
        TestSession.phone("13800000002", "abc123"); // level 1, cached under "user_info"
        // A plain Activity hosts MineFragment without MainActivity; controller stays null, so this
        // test destroys the host itself.
        ActivityController<Activity> hostController = Robolectric.buildActivity(Activity.class).setup();
        Activity host = hostController.get();
        MineFragment cached = new MineFragment();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, cached).commitNow();
        assertTrue(cached.getView().findViewById(R.id.fragment_mine_shopper).isClickable());
        // no cached profile: the ID label and the withdraw link do nothing until the server's arrives
        SpUtils.put(app, "user_info", "");
        MineFragment fresh = new MineFragment();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, fresh).commitNow();
        fresh.getView().findViewById(R.id.fragment_mine_idtxt).performClick();
        fresh.getView().findViewById(R.id.fragment_mine_deposit).performClick();
        // Neither click started a screen; the ID click is checked only for that, not for clipboard
        // or toast.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Lets both loads finish before the next line destroys the host, so neither is still
        // pending then.
        TestBackend.idleUntil(() -> cached.loaded && fresh.loaded);
        hostController.pause().stop().destroy();
    }
}
