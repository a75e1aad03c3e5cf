/*
 * Robolectric tests of keyword search. Each test types into a search box and clicks its button,
 * then takes the intent the application shadow records as started. It builds SeekGoodsActivity
 * from that intent and waits for the pager's shown list to fill with goods from TestBackend.
 * Helpers from BrowseJobsTest read and tap rows, pull the refresh layout and wait for lists. Each
 * test gets a new application, and tearDown dismisses any dialog left showing.
 */
package com.taltevex.app.android;

import static com.taltevex.app.android.BrowseJobsTest.awaitFirst;
import static com.taltevex.app.android.BrowseJobsTest.awaitList;
import static com.taltevex.app.android.BrowseJobsTest.pull;
import static com.taltevex.app.android.BrowseJobsTest.shownList;
import static com.taltevex.app.android.BrowseJobsTest.tabs;
import static com.taltevex.app.android.BrowseJobsTest.tap;
import static com.taltevex.app.android.BrowseJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltevex.app.android.activity.GoodsParticularsActivity;
import com.taltevex.app.android.activity.MainActivity;
import com.taltevex.app.android.activity.PddSeekActivity;
import com.taltevex.app.android.activity.SeekActivity;
import com.taltevex.app.android.activity.SeekGoodsActivity;
import com.taltevex.app.android.pdd.activity.PDDMainActivity;
import com.taltevex.app.android.util.ClipboardUtil;
import com.taltevex.app.android.view.SeekDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    /**
     * The application of the current test; its shadow records the activities the screens start,
     * and the assertions read them from there.
     */
    private Application app;

    @Before
    public void setUp() {
        // The test backend is set up first, before any screen of the test is built.
        TestBackend.server();
        app = RuntimeEnvironment.getApplication();
    }

    /** The home popup is kept in a static field while it shows; Robolectric makes a new application for each test. */
    @After
    public void tearDown() {
        // getLatestDialog gives null when no dialog was shown in this test, hence the check.
        Dialog popup = ShadowDialog.getLatestDialog();
        if (popup != null) popup.dismiss();
    }

    /** Types the keyword into the search box, taps the search button and returns the results screen it started. */
    private static Intent search(Activity screen, int box, int button, String keyword) {
        ((EditText) screen.findViewById(box)).setText(keyword);
        screen.findViewById(button).performClick();
        // getNextStartedActivity takes the next recorded start off the queue, or gives null when
        // the click started nothing; the empty-keyword checks rely on that null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the results screen from its intent (its pages save the search) and waits for the goods on screen. */
    private static ViewPager results(Intent intent, int count) {
        // setup() runs the screen through create, start, resume and visible before the pager is
        // looked up.
        SeekGoodsActivity screen = Robolectric.buildActivity(SeekGoodsActivity.class, intent).setup().get();
        ViewPager pager = screen.findViewById(R.id.fragment_main_vp);
        // With a count of 0 the pager comes back without waiting; otherwise awaitList waits until
        // the shown list holds count rows.
        if (count > 0) awaitList(pager, count);
        return pager;
    }

    private static List<String> labels(ViewGroup flow) {
        List<String> l = new ArrayList<>();
        // Texts of the flow layout's children in child order; every child must be a TextView or
        // the cast fails.
        for (int i = 0; i < flow.getChildCount(); i++) l.add(((TextView) flow.getChildAt(i)).getText().toString());
        return l;
    }

    @Test
    public void keywordSearchFromHomeShowsTheServersHotKeysAndGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click only records an intent; the search screen is then built from it, as the system
        // would start it.
        main.findViewById(R.id.fragment_main_ll_seek).performClick();
        Intent seekIntent = shadowOf(app).getNextStartedActivity();
        SeekActivity seek = Robolectric.buildActivity(SeekActivity.class, seekIntent).setup().get();
        ViewGroup hot = seek.findViewById(R.id.activity_seek_seek_hot);
        // The hot keys arrive asynchronously, so the test waits for all 8 chips before reading the
        // first.
        TestBackend.idleUntil(() -> hot.getChildCount() == 8);
        assertEquals("连衣裙", ((TextView) hot.getChildAt(0)).getText().toString());

        // The keyword is sent trimmed: with key "男" the joined string is the class name + " 男 T",
        // which is what the assertion expects; untrimmed it would have double spaces.
        Intent found = search(seek, R.id.activity_seek_et, R.id.actiVity_seek_seek, " 男 ");
        assertEquals(SeekGoodsActivity.class.getName() + " 男 T", found.getComponent().getClassName() + " "
                + found.getStringExtra("key") + " " + found.getStringExtra("type"));
        // results waits for 4 rows before the first title is read; tapping the row's main view
        // starts the goods detail screen.
        RecyclerView list = shownList(results(found, 4));
        assertEquals("男士商务休闲衬衫长袖", text(list, 0, R.id.item_main_fragment_tv_short_title));
        assertEquals(GoodsParticularsActivity.class.getName(), tap(list, 0, R.id.item_main_fragment_main).getComponent().getClassName());

        // Child 2 of the hot-key flow records a results start by itself, without the search
        // button.
        hot.getChildAt(2).performClick(); // a hot key searches at once
        assertEquals("蓝牙耳机", shadowOf(app).getNextStartedActivity().getStringExtra("key"));
    }

    @Test
    public void searchRefusesAnEmptyKeywordAndEndsOnAnEmptyOrLastPage() {
        SeekActivity seek = Robolectric.buildActivity(SeekActivity.class).setup().get();
        // A keyword of only spaces counts as empty: nothing starts, so search returns null, and a
        // toast shows instead.
        assertNull(search(seek, R.id.activity_seek_et, R.id.actiVity_seek_seek, "  "));
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());

        // The same key and type extras the search screen sends, so the results screen can be
        // opened directly.
        Intent intent = new Intent(app, SeekGoodsActivity.class).putExtra("key", "男").putExtra("type", "T");
        ViewPager pager = results(intent, 4);
        // The refresh layout is the list's direct parent; after this pull the adapter still holds
        // 4 items and the latest toast is the no-more-data text.
        pull((SmartRefreshLayout) shownList(pager).getParent(), false); // page 2 is empty
        assertEquals(4, shownList(pager).getAdapter().getItemCount());
        assertEquals("没有更多数据啦~", ShadowToast.getTextOfLatestToast());

        // a new keyword typed on the results screen: nothing found; an empty box keeps the results
        SeekGoodsActivity screen = (SeekGoodsActivity) pager.getContext();
        search(screen, R.id.activity_seek_goods_et, R.id.actiVity_seek_goods_seek, "不存在的宝贝");
        // The list may be rebuilt while the new search loads, so shownList is read afresh on every
        // check, and the empty-state text is looked for two levels above the list.
        TestBackend.idleUntil(() -> shownList(pager) != null && ((View) shownList(pager).getParent().getParent()).findViewById(R.id.view_load_none_text) != null);
        assertEquals("搜索不到宝贝", ((TextView) ((View) shownList(pager).getParent().getParent()).findViewById(R.id.view_load_none_text)).getText().toString());
        search(screen, R.id.activity_seek_goods_et, R.id.actiVity_seek_goods_seek, "");
        // The results screen's empty-keyword toast text differs from the one the search screen
        // shows.
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchSortTabsRequeryTheServer() {
        ViewPager pager = results(new Intent(app, SeekGoodsActivity.class).putExtra("key", "男").putExtra("type", "T"), 4);
        // Each sort tab click asks the server again; awaitFirst waits until the first row's field
        // shows the value the new order puts first.
        List<View> sortTabs = tabs(((Activity) pager.getContext()).findViewById(R.id.main_magic_indicator));
        sortTabs.get(1).performClick(); // sales
        awaitFirst(pager, R.id.item_main_fragment_tv_short_title, "运动速干短裤男");
        sortTabs.get(2).performClick(); // biggest coupon
        awaitFirst(pager, R.id.item_main_fragment_tv_coupon_price, "券 ¥30");
        sortTabs.get(3).performClick(); // price, low to high
        awaitFirst(pager, R.id.item_main_fragment_tv_new_price, "19.9");
        // Clicking the same tab again flips the order: the first price goes from 19.9 to 194.
        sortTabs.get(3).performClick(); // high to low
        awaitFirst(pager, R.id.item_main_fragment_tv_new_price, "194");
    }

    @Test
    public void pddSearchFromThePddChannelShowsPddGoods() {
        PDDMainActivity pdd = Robolectric.buildActivity(PDDMainActivity.class).setup().get();
        pdd.findViewById(R.id.activity_main_pdd_ll_seek).performClick();
        // The Pdd channel has its own main screen, search screen and view ids.
        PddSeekActivity seek = Robolectric.buildActivity(PddSeekActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ViewGroup hot = seek.findViewById(R.id.activity_seek_pdd_seek_hot);
        TestBackend.idleUntil(() -> hot.getChildCount() == 8);
        assertNull(search(seek, R.id.activity_seek_pdd_et, R.id.actiVity_seek_pdd_seek, ""));
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());

        Intent found = search(seek, R.id.activity_seek_pdd_et, R.id.actiVity_seek_pdd_seek, "手");
        // The Pdd search sends type P where the other search sends T.
        assertEquals("手 P", found.getStringExtra("key") + " " + found.getStringExtra("type"));
        ViewPager pager = results(found, 2);
        assertEquals("厨房一次性手套", text(shownList(pager), 0, R.id.item_main_fragment_tv_short_title));
        List<View> sortTabs = tabs(((Activity) pager.getContext()).findViewById(R.id.main_magic_indicator));
        sortTabs.get(3).performClick(); // price, low to high
        awaitFirst(pager, R.id.item_main_fragment_tv_new_price, "4.9");
        sortTabs.get(3).performClick(); // high to low
        // For the descending price order the check reads the first title rather than the price.
        awaitFirst(pager, R.id.item_main_fragment_tv_short_title, "手机支架桌面懒人");
    }

    @Test
    public void searchHistoryIsSavedNewestFirstKeptApartByPlatformAndCleared() throws InterruptedException {
        SeekActivity seek = Robolectric.buildActivity(SeekActivity.class).setup().get();
        PddSeekActivity pddSeek = Robolectric.buildActivity(PddSeekActivity.class).setup().get();
        // Each entry is a platform letter, a space and the keyword, and substring(2) drops the
        // prefix; 连衣裙 is searched on both platforms so the two histories can be told apart.
        String[] searches = {"T 连衣裙", "T 口红", "P 手机", "P 连衣裙"};
        for (String each : searches) {
            boolean pdd = each.startsWith("P");
            Intent found = pdd ? search(pddSeek, R.id.activity_seek_pdd_et, R.id.actiVity_seek_pdd_seek, each.substring(2))
                    : search(seek, R.id.activity_seek_et, R.id.actiVity_seek_seek, each.substring(2));
            // Opening the results screen from the intent saves the keyword; 300 ms of main-looper
            // time lets that work run before the screen is destroyed.
            ActivityController<SeekGoodsActivity> shown = Robolectric.buildActivity(SeekGoodsActivity.class, found).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            shown.pause().stop().destroy(); // back
            // Without the pause, two searches in the same second could carry equal times and the
            // newest-first order would not show.
            Thread.sleep(1000); // the history keeps the time in whole seconds of the wall clock
        }

        // A cancelled result is delivered as if coming back from the results screen, and the
        // history is read only after it.
        shadowOf(seek).receiveResult(new Intent(app, SeekGoodsActivity.class), Activity.RESULT_CANCELED, null); // back from the results
        ViewGroup history = seek.findViewById(R.id.activity_seek_seek_history);
        // Only the T searches, newest first: 口红 was searched after 连衣裙.
        assertEquals("[口红, 连衣裙]", labels(history).toString());
        shadowOf(pddSeek).receiveResult(new Intent(app, SeekGoodsActivity.class), Activity.RESULT_CANCELED, null);
        // On P, 连衣裙 was searched after 手机, so it leads.
        assertEquals("[连衣裙, 手机]", labels(pddSeek.findViewById(R.id.activity_seek_pdd_seek_history)).toString());

        // Child 1 is 连衣裙, the older T entry.
        history.getChildAt(1).performClick(); // a history entry searches again
        assertEquals("连衣裙", shadowOf(app).getNextStartedActivity().getStringExtra("key"));
        seek.findViewById(R.id.activity_seek_delete).performClick();
        assertEquals(0, history.getChildCount());
        // A newly built search screen also shows no entries, so the delete cleared the stored
        // history and not only the view.
        assertEquals(0, labels(Robolectric.buildActivity(SeekActivity.class).setup().get().findViewById(R.id.activity_seek_seek_history)).size());
    }

    @Test
    public void copiedTextIsOfferedAsASearchWhenTheAppComesToTheFront() {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, "蓝牙耳机"));
        // The clipboard was filled before the main screen is built, so the text is already there
        // when the app first comes to the front.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The offer appears asynchronously and other dialogs may be showing too, so it is picked
        // out by type.
        TestBackend.idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof SeekDialog));
        Dialog offer = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof SeekDialog).findFirst().get();
        assertEquals("蓝牙耳机", ((TextView) offer.findViewById(R.id.dialog_seek_tv_hint)).getText().toString());
        // Its search button starts the results screen with type T, the same extras the search
        // screen sends.
        offer.findViewById(R.id.dialog_seek_tv_seek).performClick();
        Intent found = shadowOf(app).getNextStartedActivity();
        assertEquals(SeekGoodsActivity.class.getName() + " 蓝牙耳机 T", found.getComponent().getClassName() + " "
                + found.getStringExtra("key") + " " + found.getStringExtra("type"));
        assertEquals("无线蓝牙耳机降噪", text(shownList(results(found, 1)), 0, R.id.item_main_fragment_tv_short_title));

        // back in front with the same text, or with text the app copied itself: no offer
        main.pause().stop();
        // First trip to the back and front, with the clipboard still holding the text that was
        // already offered.
        main.restart().resume();
        // The text the app copies itself through ClipboardUtil; the next return to the front must
        // not offer it.
        ClipboardUtil.copyText("分享文案", main.get(), "");
        main.pause().stop();
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // getShownDialogs keeps every dialog shown in the test, so a count of 1 means neither
        // return to the front showed a second SeekDialog.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof SeekDialog).count());
    }
}
