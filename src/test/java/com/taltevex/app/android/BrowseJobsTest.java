/*
 * Robolectric tests that browse the app's goods screens against the test backend started in setUp.
 * They assert what the server's data puts on screen and which intent each tap starts. Static
 * helpers, also used by other tests, carry out the gestures: a row tap after scrolling to it, one
 * pull carried through to completion, a login through the real login screen, and a lookup of the
 * pager page actually on screen. Taps never launch their targets by themselves. Each test reads
 * the started intent from the application shadow, and builds that activity only when it goes on
 * from there.
 */
package com.taltevex.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.taltevex.app.android.activity.AreaGoodsActivity;
import com.taltevex.app.android.activity.BrandActivity;
import com.taltevex.app.android.activity.GoodsParticularsActivity;
import com.taltevex.app.android.activity.GoodsWebActivity;
import com.taltevex.app.android.activity.HighCommissionActivity;
import com.taltevex.app.android.activity.LoginActivity;
import com.taltevex.app.android.activity.MainActivity;
import com.taltevex.app.android.activity.PddSeekActivity;
import com.taltevex.app.android.activity.PhoneLoginActivity;
import com.taltevex.app.android.activity.TestsActivity;
import com.taltevex.app.android.activity.WebActivity;
import com.taltevex.app.android.bean.CommonGoodsBean;
import com.taltevex.app.android.bean.PddCommonGoodsBean;
import com.taltevex.app.android.fragment.main.BrandFragment;
import com.taltevex.app.android.goods.BrandListFragment;
import com.taltevex.app.android.pdd.activity.PDDMainActivity;
import com.taltevex.app.android.tools.AppUtils;
import com.taltevex.app.android.util.SpUtils;
import com.taltevex.app.android.view.AdPopupDialog;
import com.taltevex.app.android.view.CommissionDialog;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {
    /**
     * Robolectric creates a fresh application for every test, so this is set in setUp rather than
     * once.
     */
    private Application app;

    @Before
    public void setUp() {
        TestBackend.server();
        app = RuntimeEnvironment.getApplication();
    }

    /** The home popup is kept in a static field while it shows; Robolectric makes a new application for each test. */
    @After
    public void tearDown() {
        Dialog popup = ShadowDialog.getLatestDialog();
        if (popup != null) popup.dismiss();
    }

    /** Scrolls the list to the item, taps it (or the view with viewId inside it) and returns the activity it started. */
    static Intent tap(RecyclerView list, int position, int viewId) {
        // Scrolling alone does not bind the row; the 100 ms idle lets a layout pass run, so
        // findViewHolderForAdapterPosition finds a holder instead of null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A viewId of 0 stands for the row itself, since resource ids are never 0.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
        // Consumes the intent, so each tap's result is read once; it is null when the click
        // started nothing, which some tests assert.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Pull-to-refresh (or load-more) as the user's drag ends, then wait until the layout has settled. */
    static void pull(SmartRefreshLayout layout, boolean refresh) {
        // The pull must start from the idle state, as the assertion needs the call to begin a new
        // refresh; a pull still settling from before is waited out first.
        TestBackend.idleUntil(() -> layout.getState() == RefreshState.None);
        assertTrue(refresh ? layout.autoRefresh() : layout.autoLoadMore());
        // Waiting for the state to leave None before waiting for it to return keeps the last wait
        // from passing at once, before the request has even begun.
        TestBackend.idleUntil(() -> layout.getState() != RefreshState.None);
        TestBackend.idleUntil(() -> layout.getState() == RefreshState.None);
    }

    /** Logs in through the app's phone login screen, as a user does. */
    static void logIn(String phone, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneLoginActivity.class).putExtra("index", 0);
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.activity_phone_login_et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.activity_phone_login_et_pwd)).setText(password);
        login.findViewById(R.id.activity_phone_login_tv_login).performClick();
        // Returns once the app reports a stored session, which happens only after the server has
        // answered the login.
        TestBackend.idleUntil(() -> AppUtils.isLoggedIn(login));
        // On success the login screen starts another screen; clearing the queue keeps that intent
        // from being read as the result of a later tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void homeTabShowsEverySectionFromTheServerAndEachTapOpensItsTarget() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.fragment_main_rv_goods);
        RecyclerView classify = main.findViewById(R.id.fragment_main_rv_classify);
        // The 21 rows are the header plus a first page of 20 goods; the wait also covers the
        // category list and the home popup ad, which arrive on their own.
        TestBackend.idleUntil(() -> feed.getAdapter().getItemCount() == 21 && classify.getAdapter() != null
                && ShadowDialog.getLatestDialog() instanceof AdPopupDialog);
        // Row 0 is the header; its nested lists get their adapters only after their own data
        // arrives, hence the second wait.
        View top = feed.findViewHolderForAdapterPosition(0).itemView;
        RecyclerView tiles = top.findViewById(R.id.fragment_main_rv_buy);
        RecyclerView strip = top.findViewById(R.id.fragment_main_rv_recommend);
        TestBackend.idleUntil(() -> tiles.getAdapter() != null && strip.getAdapter() != null);
        assertEquals(9, classify.getAdapter().getItemCount()); // the fixed 精选 tab + 8 categories
        assertEquals(7, tiles.getAdapter().getItemCount());
        assertEquals(9, strip.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, top.findViewById(R.id.fragment_main_iv_advert).getVisibility());

        // Category row 0 is the fixed tab, so row 1 is the first server category, with id "1".
        assertEquals("1", tap(classify, 1, 0).getStringExtra("cate_id"));
        assertEquals(GoodsParticularsActivity.class.getName(), tap(strip, 0, 0).getComponent().getClassName());
        top.findViewById(R.id.fragment_main_area_b).performClick();
        Intent area = shadowOf(app).getNextStartedActivity();
        // The type and status extras are joined into one string, so a single assertion checks
        // both.
        assertEquals("2 1", area.getStringExtra("type") + " " + area.getIntExtra("status", 0));
        top.findViewById(R.id.fragment_main_iv_advert).performClick(); // advert type 2: the red-packet page
        assertEquals(TestsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // banners: type 1 opens its goods list, type 2 its web page
        ViewPager banners = (ViewPager) ((ViewGroup) top.findViewById(R.id.fragment_main_banner)).getChildAt(0);
        // A TreeSet drops repeats and sorts the entries, so the expected string is stable; the
        // pager keeps neighbouring pages as children, so one banner can be clicked on several
        // passes.
        Set<String> opened = new TreeSet<>();
        for (int page = 0; page < 3; page++) {
            // Switched without a smooth scroll, so the page is current after one short idle.
            banners.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int i = 0; i < banners.getChildCount(); i++) {
                banners.getChildAt(i).performClick();
                Intent target = shadowOf(app).getNextStartedActivity();
                // For the web banner, banner_id is null and status falls back to 0, as the
                // expected string shows.
                opened.add(target.getComponent().getShortClassName() + " " + target.getStringExtra("banner_id") + " " + target.getIntExtra("status", 0) + " " + target.getStringExtra("title"));
            }
        }
        assertEquals("[.activity.AreaGoodsActivity 1 2 夏日清凉节, .activity.AreaGoodsActivity 2 2 大咖精选, .activity.WebActivity null 0 新人专享]", opened.toString());

        // Tile targets by position; tile 5 opens login here because this test is not logged in,
        // while the logged-in tests below reach the high-commission screen from the same tile.
        String[] targets = {AreaGoodsActivity.class.getName(), WebActivity.class.getName(), WebActivity.class.getName(),
                WebActivity.class.getName(), PDDMainActivity.class.getName(), LoginActivity.class.getName(), GoodsWebActivity.class.getName()};
        for (int i = 0; i < 7; i++) {
            assertEquals(targets[i], tap(tiles, i, 0).getComponent().getClassName());
        }

        // The popup is still showing from the start of the test and is found again as the latest
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.adimg).performClick(); // the popup ad
        assertEquals(WebActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Position 1 is the first goods after the header; the click goes to the view inside the
        // row that carries it.
        Intent goods = tap(feed, 1, R.id.item_main_fragment_main);
        assertEquals(GoodsParticularsActivity.class.getName(), goods.getComponent().getClassName());
        // The detail receives the whole goods bean as a Serializable extra, and its short title
        // matches the one the row shows.
        assertEquals("夏季新款碎花连衣裙女", ((CommonGoodsBean.DataBean) goods.getSerializableExtra("goods")).getShort_title());
        assertEquals("夏季新款碎花连衣裙女", ((TextView) feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_main_fragment_tv_short_title)).getText().toString());
    }

    @Test
    public void homeFeedLoadsMoreUntilAnEmptyPageAndRefreshStartsAgainFromPageOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.fragment_main_rv_goods);
        TestBackend.idleUntil(() -> feed.getAdapter().getItemCount() == 21); // header + 20 of the 30 goods
        SmartRefreshLayout refresh = main.findViewById(R.id.main_refreshLayout);
        TestBackend.offline(() -> pull(refresh, false)); // a failed load-more leaves the next one on page 2
        assertEquals(21, feed.getAdapter().getItemCount());
        // Page 2 adds the remaining 10 of the 30 goods: 21 + 10 = 31.
        pull(refresh, false);
        assertEquals(31, feed.getAdapter().getItemCount());
        pull(refresh, false); // page 3 is empty: the list stays
        assertEquals(31, feed.getAdapter().getItemCount());
        // A refresh replaces the list with page 1 again: back to the header plus 20.
        pull(refresh, true);
        assertEquals(21, feed.getAdapter().getItemCount());
        pull(refresh, false); // after a refresh, load-more asks for page 2 again
        assertEquals(31, feed.getAdapter().getItemCount());
    }

    @Test
    public void firstShowOfHomeAfterLoginHighlightsSearchOnce() {
        // A fresh login makes the guide show once; the flag stored under "home" marks it as shown.
        logIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup tabs = main.findViewById(R.id.activity_main_rgs);
        ViewGroup content = main.findViewById(android.R.id.content);
        // The guide is added as an extra child of the activity's content frame, so counting the
        // children detects it.
        int before = content.getChildCount();
        // Leaving for tab 2 and coming back to tab 0 shows the home tab again, which is when the
        // guide appears.
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tabs.getChildAt(0).performClick();
        TestBackend.idleUntil(() -> content.getChildCount() == before + 1);
        // The flag is set as soon as the guide shows, so the second round below finds it true and
        // adds nothing.
        assertTrue((boolean) SpUtils.get(main, "home", false));

        // The guide is the child at index before, right after the original children.
        content.getChildAt(before).performClick(); // a tap on the guide closes it
        assertEquals(before, content.getChildCount());
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tabs.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, content.getChildCount());
    }

    /**
     * The goods list of the page on screen (the page laid out where the pager has scrolled to), or null while it is
     * built. Robolectric draws no frames, so the pager's smooth scroll is stepped here as a frame would.
     */
    static RecyclerView shownList(ViewPager pager) {
        // The idle lets pending work run; computeScroll then advances the pager's scroller one
        // step, as drawing a frame would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page whose left edge equals the scroll offset fills the screen; while a scroll
            // is halfway, no page matches and null comes back.
            if (page.getLeft() == pager.getScrollX()) return page.findViewById(R.id.goods_pager_rv);
        }
        return null;
    }

    static RecyclerView awaitList(ViewPager pager, int count) {
        // Every call to shownList idles 100 ms and steps the scroll, so each check moves the pager
        // along; the count must match exactly, so a list still holding a page of another size
        // keeps the wait going.
        TestBackend.idleUntil(() -> shownList(pager) != null && shownList(pager).getAdapter() != null && shownList(pager).getAdapter().getItemCount() == count);
        // One more lookup after the wait; with the scroll settled it returns the same page.
        return shownList(pager);
    }

    /** Waits until the first goods of the page on screen shows the text in its view viewId. */
    static void awaitFirst(ViewPager pager, int viewId, String expected) {
        TestBackend.idleUntil(() -> {
            RecyclerView list = shownList(pager);
            // The holder at 0 can be missing right after a reload, so it is checked before its
            // text is read.
            return list != null && list.findViewHolderForAdapterPosition(0) != null && expected.equals(text(list, 0, viewId));
        });
    }

    static String text(RecyclerView list, int position, int viewId) {
        // Fails with NullPointerException when the row at position is not laid out; callers wait
        // or scroll first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId)).getText().toString();
    }

    /** The title views of a MagicIndicator tab strip, left to right. */
    static List<View> tabs(View root) {
        // Copied into an ArrayList so callers can index the titles.
        return new ArrayList<>(OtherScreensTest.views(root, ClipPagerTitleView.class));
    }

    @Test
    public void goodsListsOpenFromEachEntryWithTheServersGoods() {
        // the intents HomeFragment.openAreaGoods, HomeClassifyClickListener, HomeClickListener (banner, tile 1)
        // and the PDD ClassifyClickHandler build
        Intent[] entries = {
                new Intent(app, AreaGoodsActivity.class).putExtra("type", "4").putExtra("title", "大额券").putExtra("status", 1),
                new Intent(app, AreaGoodsActivity.class).putExtra("cate_id", "1").putExtra("status", 0).putExtra("title", "女装"),
                new Intent(app, AreaGoodsActivity.class).putExtra("banner_id", "1").putExtra("status", 2).putExtra("title", "夏日清凉节"),
                new Intent(app, AreaGoodsActivity.class).putExtra("title", "今日上新").putExtra("status", 3),
                new Intent(app, AreaGoodsActivity.class).putExtra("opt_id", "1").putExtra("status", 4).putExtra("title", "百货")};
        // counts and first run parallel to entries: entry i must show counts[i] goods, with
        // first[i] at the top.
        int[] counts = {20, 4, 10, 6, 3};
        String[] first = {"纯棉短袖T恤女宽松", "夏季新款碎花连衣裙女", "夏季新款碎花连衣裙女", "夏季新款碎花连衣裙女", "抽纸24包整箱家用"};
        for (int i = 0; i < entries.length; i++) {
            AreaGoodsActivity screen = Robolectric.buildActivity(AreaGoodsActivity.class, entries[i]).setup().get();
            // The screen's title comes straight from the title extra.
            assertEquals(entries[i].getStringExtra("title"), ((TextView) screen.findViewById(R.id.activity_area_goods_title)).getText().toString());
            // The list lives inside a page of the activity's ViewPager, so the page on screen is
            // found first.
            RecyclerView list = awaitList(screen.findViewById(R.id.activity_area_goods_vp), counts[i]);
            assertEquals(first[i], text(list, 0, R.id.item_main_fragment_tv_short_title));
            Intent detail = tap(list, 0, R.id.item_main_fragment_main);
            assertEquals(GoodsParticularsActivity.class.getName(), detail.getComponent().getClassName());
        }
    }

    @Test
    public void sortTabsRequeryTheServerAndThePriceTabTogglesItsDirection() {
        Intent intent = new Intent(app, AreaGoodsActivity.class).putExtra("type", "4").putExtra("title", "大额券").putExtra("status", 1);
        AreaGoodsActivity screen = Robolectric.buildActivity(AreaGoodsActivity.class, intent).setup().get();
        ViewPager pager = screen.findViewById(R.id.activity_area_goods_vp);
        List<View> sortTabs = tabs(screen.findViewById(R.id.activity_area_goods_indicator));
        // The tab order is fixed; index 3 is the price tab, which flips its direction when tapped
        // again.
        assertEquals(4, sortTabs.size());

        sortTabs.get(1).performClick(); // sales
        // Every tab reloads from the server; waiting for the expected top goods shows the new
        // order has arrived, not just the tap.
        awaitFirst(pager, R.id.item_main_fragment_tv_short_title, "20000毫安充电宝");
        sortTabs.get(2).performClick(); // biggest coupon
        awaitFirst(pager, R.id.item_main_fragment_tv_coupon_price, "券 ¥40");
        sortTabs.get(3).performClick(); // price, low to high: the top arrow is red
        awaitFirst(pager, R.id.item_main_fragment_tv_new_price, "9.9");
        // getCreatedFromResId tells which drawable resource the arrow was set from, so the arrow's
        // colour is checked by resource id.
        assertEquals(R.drawable.ic_sort_top_red, shadowOf(((ImageView) screen.findViewById(R.id.activity_area_goods_sort_top)).getDrawable()).getCreatedFromResId());
        sortTabs.get(3).performClick(); // again: high to low, the bottom arrow is red
        awaitFirst(pager, R.id.item_main_fragment_tv_new_price, "194");
        assertEquals(R.drawable.ic_sort_top_black, shadowOf(((ImageView) screen.findViewById(R.id.activity_area_goods_sort_top)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_sort_bottom_red, shadowOf(((ImageView) screen.findViewById(R.id.activity_area_goods_sort_bottom)).getDrawable()).getCreatedFromResId());
        sortTabs.get(0).performClick(); // back to overall: both arrows black
        awaitFirst(pager, R.id.item_main_fragment_tv_short_title, "纯棉短袖T恤女宽松");
        assertEquals(R.drawable.ic_sort_bottom_black, shadowOf(((ImageView) screen.findViewById(R.id.activity_area_goods_sort_bottom)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void goodsListsStopAtTheLastPageAndRefreshReloadsPageOne() {
        Intent area = new Intent(app, AreaGoodsActivity.class).putExtra("type", "4").putExtra("title", "大额券").putExtra("status", 1);
        ViewPager pager = Robolectric.buildActivity(AreaGoodsActivity.class, area).setup().get().findViewById(R.id.activity_area_goods_vp);
        // All 20 goods fit on page 1, so the next page holds none.
        RecyclerView list = awaitList(pager, 20);
        SmartRefreshLayout layout = (SmartRefreshLayout) list.getParent();
        pull(layout, false); // page 2 of the 20 goods is empty
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("没有更多数据啦~", ShadowToast.getTextOfLatestToast());
        // After the empty page, load-more no longer starts: autoLoadMore returns false and the
        // state stays idle.
        assertTrue(layout.getState() == RefreshState.None && !layout.autoLoadMore()); // no more load-more

        Intent category = new Intent(app, AreaGoodsActivity.class).putExtra("cate_id", "1").putExtra("status", 0).putExtra("title", "女装");
        pager = Robolectric.buildActivity(AreaGoodsActivity.class, category).setup().get().findViewById(R.id.activity_area_goods_vp);
        list = awaitList(pager, 4);
        // A refresh of the 4-goods category loads page 1 again and still shows 4, not 8.
        pull((SmartRefreshLayout) list.getParent(), true);
        assertEquals(4, shownList(pager).getAdapter().getItemCount());
    }

    @Test
    public void brandChannelListsBrandsWithGoodsAndABrandsGoods() {
        // BrandFragment has no host in the app: it is shown here in a bare activity
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // commitNow adds the fragment at once, so its views exist for the lookups below.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new BrandFragment()).commitNow();
        RecyclerView brands = host.findViewById(R.id.fragment_brand_rv);
        // Page 1 holds five brands that have goods.
        TestBackend.idleUntil(() -> brands.getAdapter() != null && brands.getAdapter().getItemCount() == 5);
        pull(host.findViewById(R.id.fragment_brand_refreshLayout), false); // page 2 holds only a brand without goods
        assertEquals(5, brands.getAdapter().getItemCount());

        Intent shop = tap(brands, 0, R.id.item_brand_iv);
        assertEquals(BrandActivity.class.getName(), shop.getComponent().getClassName());
        // The brand id goes as an int extra and the title as a string; they are joined to check
        // both at once.
        assertEquals("1 优衣库", shop.getIntExtra("brand_id", 0) + " " + shop.getStringExtra("title"));
        // Every brand row holds its own nested list of that brand's goods.
        RecyclerView brandGoods = brands.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_brand_rv);
        assertEquals(GoodsParticularsActivity.class.getName(), tap(brandGoods, 0, R.id.item_brand_item_main).getComponent().getClassName());

        // BrandActivity's tab titles are coloured with Color.parseColor(""), a blank literal: the screen stops there
        assertThrows(StringIndexOutOfBoundsException.class, () -> Robolectric.buildActivity(BrandActivity.class, shop).setup());

        // a brand's goods page as BrandPagerAdapter builds it (user "0", the brand id, sort tab 0)
        BrandListFragment page = new BrandListFragment(host, "0", "1", 0, 1);
        // The page's views become the host's content before initView runs, so the host lookups
        // below find the list the page fills.
        host.setContentView(page.createView());
        page.initView();
        RecyclerView goods = host.findViewById(R.id.goods_pager_rv);
        TestBackend.idleUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 6);
        assertEquals("夏季新款碎花连衣裙女", text(goods, 0, R.id.item_main_fragment_tv_short_title));
        assertEquals(GoodsParticularsActivity.class.getName(), tap(goods, 0, R.id.item_main_fragment_main).getComponent().getClassName());
    }

    @Test
    public void superBrandTabShowsTheServersGroupsAndOpensABrandInTheInAppBrowser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.activity_main_rgs)).getChildAt(2).performClick();
        RecyclerView tmall = main.findViewById(R.id.fragment_tmall_rv_tmall);
        RecyclerView ec = main.findViewById(R.id.fragment_tmall_rv_ec);
        RecyclerView brand = main.findViewById(R.id.fragment_tmall_rv_brand);
        RecyclerView market = main.findViewById(R.id.fragment_tmall_rv_supermarket);
        // Only the supermarket list is waited for; the counts below rely on the other three being
        // filled by then.
        TestBackend.idleUntil(() -> market.getAdapter() != null);
        // Counts in order: 3, 4, 2 and 2 rows.
        assertEquals("3 4 2 2", tmall.getAdapter().getItemCount() + " " + ec.getAdapter().getItemCount() + " "
                + brand.getAdapter().getItemCount() + " " + market.getAdapter().getItemCount());
        assertEquals("天猫超市", text(tmall, 0, R.id.item_super_name));
        assertEquals("优衣库", text(brand, 0, R.id.item_super_name));

        // Picking a sub-category narrows the brand list to its single brand; the 100 ms idle lets
        // that update land.
        tabs(main.findViewById(R.id.fragment_tmall_magic_indicator_brand)).get(1).performClick(); // sub-category 美妆
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, brand.getAdapter().getItemCount());
        Intent web = tap(brand, 0, R.id.item_super_main);
        assertEquals(GoodsWebActivity.class.getName(), web.getComponent().getClassName());
        // The browser gets the brand's name as its title, type 2 and its goods page url.
        assertEquals("雅诗兰黛 2 https://detail.m.tmall.com/item.htm?id=560000007056",
                web.getStringExtra("title") + " " + web.getIntExtra("type", 0) + " " + web.getStringExtra("url"));
        // The first row of the first list opens the browser with its own name as the title.
        assertEquals("天猫超市", tap(tmall, 0, R.id.item_super_main).getStringExtra("title"));
    }

    /** The home tile of type 6, tapped by a logged-in user. */
    private Intent highCommissionFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.fragment_main_rv_goods);
        // Waits for goods beyond the header and for the header row to be laid out, since the tiles
        // live in it.
        TestBackend.idleUntil(() -> feed.getAdapter().getItemCount() > 1 && feed.findViewHolderForAdapterPosition(0) != null);
        RecyclerView tiles = feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fragment_main_rv_buy);
        TestBackend.idleUntil(() -> tiles.getAdapter() != null);
        // Index 5 is the sixth tile, the type-6 tile named above.
        Intent intent = tap(tiles, 5, 0);
        assertEquals(HighCommissionActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void highCommissionListForALevelTwoUserPagesAndRefreshesFromPageOne() {
        logIn("13800000001", "123456"); // level 2
        HighCommissionActivity screen = Robolectric.buildActivity(HighCommissionActivity.class, highCommissionFromHome()).setup().get();
        assertEquals("高佣专区", ((TextView) screen.findViewById(R.id.activity_high_commission_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.goods_pager_rv);
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20); // 21 goods, 20 a page
        assertEquals("纯棉短袖T恤女宽松", text(list, 0, R.id.item_main_fragment_tv_short_title)); // highest commission first
        // A level-two user sees the list unblurred: the overlay image stays gone and no upgrade
        // prompt is shown.
        assertEquals(View.GONE, screen.findViewById(R.id.activity_high_commission_iv).getVisibility());
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof CommissionDialog));
        assertEquals(GoodsParticularsActivity.class.getName(), tap(list, 0, R.id.item_main_fragment_main).getComponent().getClassName());

        SmartRefreshLayout layout = screen.findViewById(R.id.goods_pager_refreshLayout);
        pull(layout, false);
        // Page 2 brings the 21st goods.
        assertEquals(21, list.getAdapter().getItemCount());
        pull(layout, true); // reloads page 1, not the page last loaded
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void highCommissionBelowLevelTwoShowsTheBlurredPageAndTheUpgradePrompt() {
        logIn("13800000002", "abc123"); // level 1
        HighCommissionActivity screen = Robolectric.buildActivity(HighCommissionActivity.class, highCommissionFromHome()).setup().get();
        RecyclerView list = screen.findViewById(R.id.goods_pager_rv);
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        // The prompt is searched for among all shown dialogs rather than taken as the latest one.
        Dialog prompt = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CommissionDialog).findFirst().get();
        assertTrue(prompt.isShowing());
        ImageView blurred = screen.findViewById(R.id.activity_high_commission_iv);
        // The blurred picture is set after the list loads, so its drawable is waited for before
        // checking visibility.
        TestBackend.idleUntil(() -> blurred.getDrawable() != null);
        assertEquals(View.VISIBLE, blurred.getVisibility());

        // Below level two, a goods tap starts nothing and a toast asks the user to upgrade
        // instead.
        assertNull(tap(list, 0, R.id.item_main_fragment_main));
        assertEquals("请升级城市合伙人", ShadowToast.getTextOfLatestToast());
        prompt.findViewById(R.id.dialog_commission_share).performClick();
        Intent upgrade = shadowOf(app).getNextStartedActivity();
        // The share button opens the web page with this title; both are checked as one joined
        // string.
        assertEquals(WebActivity.class.getName() + " 福利社", upgrade.getComponent().getClassName() + " " + upgrade.getStringExtra("title"));
        prompt.findViewById(R.id.dialog_commission_close).performClick();
        // Closing the prompt also finishes the screen behind it.
        assertTrue(screen.isFinishing());

        // logged in with no user stored yet: the same prompt, and its share opens the page for level 0
        SpUtils.remove(app, "user_info");
        // Built from the first screen's intent, so it is the same entry from the home tile.
        HighCommissionActivity unknown = Robolectric.buildActivity(HighCommissionActivity.class, screen.getIntent()).setup().get();
        RecyclerView goods = unknown.findViewById(R.id.goods_pager_rv);
        TestBackend.idleUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 20);
        // reduce keeps the last CommissionDialog shown, the one belonging to this second screen;
        // the first screen's prompt is still in the list.
        ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CommissionDialog).reduce((x, y) -> y).get()
                .findViewById(R.id.dialog_commission_share).performClick();
        // With no stored user the level counts as 0, so the invite link carries type=0.
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("url").contains("/invite?type=0&"));
    }

    @Test
    public void pddChannelShowsCategoriesAndGoodsFromTheServer() {
        PDDMainActivity screen = Robolectric.buildActivity(PDDMainActivity.class, new Intent(app, PDDMainActivity.class)).setup().get();
        RecyclerView categories = screen.findViewById(R.id.activity_main_pdd_rv_classify);
        RecyclerView goods = screen.findViewById(R.id.activity_main_pdd_rv_goods);
        TestBackend.idleUntil(() -> categories.getAdapter() != null && goods.getAdapter() != null);
        // Page 1 gives four categories and 12 goods.
        assertEquals(4, categories.getAdapter().getItemCount());
        assertEquals(12, goods.getAdapter().getItemCount());
        assertEquals("抽纸24包整箱家用", text(goods, 0, R.id.item_main_fragment_tv_short_title));

        // A category opens the goods list with its opt_id and status 4.
        Intent category = tap(categories, 1, R.id.item_main_classify);
        assertEquals(AreaGoodsActivity.class.getName() + " 2 4", category.getComponent().getClassName() + " "
                + category.getStringExtra("opt_id") + " " + category.getIntExtra("status", 0));
        Intent detail = tap(goods, 0, R.id.item_main_fragment_main);
        // The detail gets the bean of the first listed goods, id 7001.
        assertEquals(7001, ((PddCommonGoodsBean.DataBean) detail.getSerializableExtra("goods")).getGoods_id());
        screen.findViewById(R.id.activity_main_pdd_ll_seek).performClick();
        assertEquals(PddSeekActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        SmartRefreshLayout layout = screen.findViewById(R.id.activity_main_pdd_refreshLayout);
        pull(layout, false); // page 2 is empty
        assertEquals(12, goods.getAdapter().getItemCount());
        // A refresh reloads page 1, which again holds 12.
        pull(layout, true);
        assertEquals(12, goods.getAdapter().getItemCount());
    }
}
