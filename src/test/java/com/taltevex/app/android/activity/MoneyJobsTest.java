/*
 * Tests money and team screens end to end against the backend replacement and provides the static
 * helpers that CampaignJobsTest imports. Each test signs a seed user in, opens a screen with
 * open(), and waits through TestBackend.idleUntil for lists or texts that depend on server
 * replies. Lists are read by binding adapter rows into new holders, so checks do not depend on
 * layout or scrolling. Paging is driven through the refresh layout's own listener, and pager tabs
 * are read from whichever page is currently shown. Date-dependent counts are derived with inMonth
 * from the seed rows' day offsets.
 */
package com.taltevex.app.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.taltevex.app.android.R;
import com.taltevex.app.android.TestBackend;
import com.taltevex.app.android.TestSession;
import com.taltevex.app.android.adapter.FansListAdapter;
import com.taltevex.app.android.adapter.RewardListAdapter;
import com.taltevex.app.android.bean.FansListBean;
import com.taltevex.app.android.bean.FansRewardBean;
import com.taltevex.app.android.bean.RewardBean;
import com.taltevex.app.android.tools.AppUtils;
import com.taltevex.app.android.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Money and team screens reached from the Mine tab and the earnings screen, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    /**
     * The application Robolectric created for the current test, used to read started activities
     * and stored preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts the backend before the screen exists and runs the full setup lifecycle, so requests
     * made in onCreate or onResume already go to the replacement.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        TestBackend.server();
        // setClass fills in the component, so callers can pass a bare Intent that carries only
        // extras.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole decor view, so views in any part of the window are found by id.
     */
    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The text of one view in every row of a list, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    static List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // An unchecked cast to the generic adapter type, needed to call bindViewHolder with a
        // plain holder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A list with no adapter yet gives an empty result instead of an exception.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            out.add(text(row(list, i), id));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // The view type is asked for per position, so lists mixing row kinds get the matching
        // layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Binds the row at position into holder (a new one if null), as a list does when it recycles a holder. */
    @SuppressWarnings("unchecked")
    static RecyclerView.ViewHolder bind(RecyclerView parent, RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        // Reusing a holder bound earlier lets a test check that binding another position
        // overwrites what the earlier bind set.
        if (holder == null) holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** Pulls a list up for more, as its refresh layout would: through the load-more listener it was given. */
    static void loadMore(RefreshLayout layout) {
        try {
            // The listener is a private field of SmartRefreshLayout, so the layout passed in has
            // to be one, or the cast fails.
            Field f = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
            f.setAccessible(true);
            ((OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static int count(RecyclerView list) {
        // Returns -1 for a missing list or adapter, so a test can tell not yet loaded from loaded
        // but empty; a wait of count >= 0 waits for the adapter.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The page the pager shows now, or null. */
    static View currentPage(ViewPager pager) {
        try {
            // ViewPager keeps each child's page index in a private LayoutParams field; that index
            // is matched here against the current item.
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                // Children are not kept in page order, so each one is checked; a page not yet
                // built gives no match and the method returns null.
                if (position.getInt(child.getLayoutParams()) == pager.getCurrentItem()) return child;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    /** The list on the page the pager shows now, or null while the page is not built. */
    static RecyclerView currentList(ViewPager pager, int id) {
        View page = currentPage(pager);
        // The null is passed on, so callers can poll with count() until the page and its list
        // exist.
        return page == null ? null : page.findViewById(id);
    }

    /** How many seed rows (by days ago) fall in the month. */
    static long inMonth(YearMonth month, int... daysAgo) {
        // Counts offsets whose date falls in the month. For example, if today is the 3rd, offset 1
        // falls this month while offset 4 falls in the month before.
        return Arrays.stream(daysAgo).filter(d -> YearMonth.from(LocalDate.now().minusDays(d)).equals(month)).count();
    }

    @Test
    public void earningsShowTaobaoAndPddIncomeFromTheServer() {
        String token = TestSession.phone("13800000001", "123456");
        EarningsActivity a = open(EarningsActivity.class, new Intent());
        // Read from the server's user record, so the check holds whatever balance earlier tests in
        // the process left.
        double balance = TestBackend.server().user("13800000001").get("remain_money").getAsDouble();
        // Waits on the balance text, which is filled from a reply, before checking the other
        // figures set from that reply.
        TestBackend.idleUntil(() -> ("¥" + balance).equals(text(a, R.id.activity_earnings_tv_deposit_blance)));

        assertEquals("1", text(a, R.id.activity_earnings_tv_new_me_pay_num));
        assertEquals("2", text(a, R.id.activity_earnings_tv_new_team_pay_num));
        assertEquals("¥50", text(a, R.id.activity_earnings_tv_shopkeeper_price));
        a.findViewById(R.id.activity_earnings_ll_pdd_click).performClick();
        // The PDD figures load only after that section is tapped, so they are awaited separately.
        TestBackend.idleUntil(() -> "1".equals(text(a, R.id.activity_earnings_tv_pdd_new_me_pay_num)));
        assertEquals("0", text(a, R.id.activity_earnings_tv_pdd_new_team_pay_num));
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_earnings_ll_pdd).getVisibility());
        a.findViewById(R.id.activity_earnings_head_right).performClick();
        String intro = shadowOf(app).getNextStartedActivity().getStringExtra("url");
        // The intro URL has to carry this session's token as well as the version prefix.
        assertTrue(intro, intro.startsWith("http://api.host.example/api/v1/common/incomeIntro?version=") && intro.contains("&token=" + token));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsIsClearedAndLoginOpens() {
        // the server answers code 1000 for an unknown token
        TestSession.phone("13800000001", "123456");
        // Overwrites the valid token the login stored, so the next server call is rejected.
        SpUtils.put(app, "token", "0123456789abcdef");
        open(ObtainListActivity.class, new Intent());
        // Opening the list makes a request with that token; the rejection then starts the login
        // screen.
        TestBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The redirect also clears the stored session, so the app no longer counts the user as
        // logged in.
        assertFalse(AppUtils.isLoggedIn(app));
        assertEquals("", SpUtils.get(app, "token", ""));
    }

    @Test
    public void commissionListsSettlementsButItsMonthPickerStopsOnAnEmptyColour() {
        TestSession.phone("13800000001", "123456");
        CommissionActivity a = open(CommissionActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.activity_commission_rv);
        // Waits only for the adapter to appear; the exact row count is checked on the next line.
        TestBackend.idleUntil(() -> count(list) >= 0);
        assertEquals(8, count(list));
        assertEquals("全部", text(a, R.id.activity_commission_all));
        assertFalse(text(a, R.id.activity_commission_price).equals("¥0"));

        // CommissionActivity builds the picker with Color.parseColor(""), a literal left empty
        assertThrows(StringIndexOutOfBoundsException.class, () -> a.findViewById(R.id.activity_commission_ic_calendar).performClick());

        // the rest of the month step, as the picker would hand it on: settlements earned in that month
        YearMonth month = YearMonth.from(LocalDate.now().minusDays(4));
        new MonthSelectListener(a).onMonthSelected(month.getYear(), month.getMonthValue() + "月");
        TestBackend.idleUntil(() -> (month.getMonthValue() + "月").equals(text(a, R.id.activity_commission_all)));
        // The offsets are the ages in days of the seed settlements, so the expected count follows
        // the current date, as inMonth shows.
        assertEquals(inMonth(month, 1, 15, 35, 62, 10, 20, 4, 30), count(list));
    }

    @Test
    public void withdrawingWithinTheBalanceLowersItAndOpensTheRecords() {
        TestSession.phone("13800000001", "123456");
        double before = TestBackend.server().user("13800000001").get("remain_money").getAsDouble();
        // The account text comes from this extra and is checked as shown.
        DepositActivity a = open(DepositActivity.class, new Intent().putExtra("ali", "zhangxm@example.com"));
        // The available-balance text is filled from a reply, so the wait marks that the screen has
        // loaded.
        TestBackend.idleUntil(() -> text(a, R.id.activity_deposit_remain_money).startsWith("可提现余额 ¥"));
        assertEquals("zhangxm@example.com", text(a, R.id.activity_deposit_ali));

        ((EditText) a.findViewById(R.id.activity_deposit_et_money)).setText("10");
        a.findViewById(R.id.activity_deposit_deposit).performClick();
        TestBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // A successful withdrawal takes the user to the withdrawal records screen.
        assertEquals(ObtainListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The server balance falls by exactly the 10 entered, within 0.001.
        assertEquals(before - 10, TestBackend.server().user("13800000001").get("remain_money").getAsDouble(), 0.001);
    }

    @Test
    public void withdrawalsPastTheBalanceOrNotWholeAreRefused() {
        TestSession.phone("13800000001", "123456");
        double before = TestBackend.server().user("13800000001").get("remain_money").getAsDouble();
        DepositActivity a = open(DepositActivity.class, new Intent().putExtra("ali", "zhangxm@example.com"));
        EditText money = a.findViewById(R.id.activity_deposit_et_money);

        // One above the truncated balance is always more than the balance; for example 123.45
        // becomes 124.
        money.setText(String.valueOf((int) before + 1));
        a.findViewById(R.id.activity_deposit_deposit).performClick();
        TestBackend.idleUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // The next two inputs are refused before any request, so no wait is needed for their
        // toasts.
        money.setText("10.5");
        a.findViewById(R.id.activity_deposit_deposit).performClick();
        assertEquals("请输入有效的提现金额", ShadowToast.getTextOfLatestToast());
        money.setText("");
        a.findViewById(R.id.activity_deposit_deposit).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());

        // A valid amount while offline gets a failure toast instead of a transfer.
        TestBackend.offline(() -> {
            money.setText("10");
            a.findViewById(R.id.activity_deposit_deposit).performClick();
            TestBackend.idleUntil(() -> "提现失败".equals(ShadowToast.getTextOfLatestToast()));
        });

        // None of the four attempts opened another screen or changed the server balance.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(before, TestBackend.server().user("13800000001").get("remain_money").getAsDouble(), 0.001);
    }

    @Test
    public void withdrawalRecordsPageAppendsAndStopsAtTheLastPage() {
        TestSession.phone("13800000001", "123456");
        ObtainListActivity a = open(ObtainListActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.activity_obtain_list_rv);
        // The first page holds 20 records.
        TestBackend.idleUntil(() -> count(list) == 20);
        RecyclerView.Adapter<?> firstPage = list.getAdapter();
        String newest = text(row(list, 0), R.id.item_obtain_time);

        loadMore(a.refreshLayout);
        TestBackend.idleUntil(() -> count(list) > 20);
        int all = count(list);
        // Loading more appends to the same adapter rather than replacing it, and the newest record
        // stays first.
        assertSame(firstPage, list.getAdapter());
        assertEquals(newest, text(row(list, 0), R.id.item_obtain_time));
        // The combined pages include records in all three review states.
        assertTrue(rows(list, R.id.item_obtain_status).containsAll(Arrays.asList("审核中", "已支付", "拒绝支付")));

        loadMore(a.refreshLayout);
        // The last pull returns nothing new; the layout going back to the idle state marks its
        // end.
        TestBackend.idleUntil(() -> a.refreshLayout.getState() == RefreshState.None);
        // The page counter stops at 3 and no rows are added on the final pull.
        assertEquals(3, a.page);
        assertEquals(all, count(list));
    }

    @Test
    public void rewardsByTypeAndTeamRewardsComeFromTheServer() {
        TestSession.phone("13800000001", "123456");
        // type 1 and type 2 ask the server for different invitation lists; each screen keeps its
        // own list.
        RewardActivity vip = open(RewardActivity.class, new Intent().putExtra("title", "邀请下级").putExtra("type", 1));
        RecyclerView vipList = vip.findViewById(R.id.activity_reward_rv);
        TestBackend.idleUntil(() -> count(vipList) > 0);
        assertTrue(rows(vipList, R.id.item_reward_name).contains("李华"));
        // The total shown equals the number of rows returned.
        assertEquals("累计邀请：" + count(vipList) + "位", text(vip, R.id.activity_reward_tv_total_count));

        RewardActivity shopper = open(RewardActivity.class, new Intent().putExtra("title", "邀请城市合伙人").putExtra("type", 2));
        RecyclerView shopperList = shopper.findViewById(R.id.activity_reward_rv);
        TestBackend.idleUntil(() -> count(shopperList) > 0);
        assertEquals(Arrays.asList("周杰"), rows(shopperList, R.id.item_reward_name));
        assertEquals("有效累计奖励金：¥50", text(shopper, R.id.activity_reward_tv_total_money));

        // a load-more that fails leaves the next pull to ask for the same page
        TestBackend.offline(() -> {
            loadMore(vip.findViewById(R.id.activity_reward_refreshLayout));
            // The failed pull leaves page at 1, so the next pull asks for the same page again.
            TestBackend.idleUntil(() -> vip.page == 1);
        });

        FansRewardActivity team = open(FansRewardActivity.class, new Intent().putExtra("title", "团队奖励"));
        RecyclerView teamList = team.findViewById(R.id.activity_fans_reward_rv);
        TestBackend.idleUntil(() -> count(teamList) > 0);
        assertTrue(rows(teamList, R.id.item_fans_reward_name).contains("李华"));
        // Team reward rows show their current-month amount with the currency sign.
        assertTrue(rows(teamList, R.id.item_fans_reward_cur_money).get(0).startsWith("¥"));
    }

    @Test
    public void recycledFanAndRewardRowsShowTheirOwnAvatarLevelAndPhone() {
        TestSession.phone("13800000001", "123456");
        FansRewardActivity team = open(FansRewardActivity.class, new Intent().putExtra("title", "团队奖励"));
        RecyclerView list = team.findViewById(R.id.activity_fans_reward_rv);
        TestBackend.idleUntil(() -> count(list) > 0);
        // A first bind of row 0 whose holder is kept, so a later bind can reuse it as a list
        // would.
        RecyclerView.ViewHolder holder = bind(list, list.getAdapter(), null, 0);
        ImageView avatar = holder.itemView.findViewById(R.id.fragment_mine_iv_head_img);
        // Waits until Picasso has put the server avatar in place before the holder is rebound.
        TestBackend.idleUntil(() -> avatar.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        // A row with no avatar is appended straight to the screen's list, so the last position is
        // that row.
        team.rewardList.add(new Gson().fromJson("{\"cur_month_money\":\"1\"}", FansRewardBean.DataBean.class));
        bind(list, list.getAdapter(), holder, count(list) - 1);
        // Rebinding the used holder to the row without an avatar must show the default head image,
        // not the earlier avatar.
        assertEquals(R.mipmap.head_img, shadowOf(avatar.getDrawable()).getCreatedFromResId());

        // rows that showed a city partner with a phone, bound again to a sales or service manager without one
        String rows = "[{\"user_level\":2,\"phone\":\"13800000007\"},{\"user_level\":3},{\"user_level\":4}]";
        // The row data have no avatars or names; only level and phone matter here.
        RecyclerView.Adapter fans = new FansListAdapter(team, Arrays.asList(new Gson().fromJson(rows, FansListBean.DataBean.DetailBean[].class)), 2, 1, null);
        RecyclerView.Adapter rewards = new RewardListAdapter(team, 2, Arrays.asList(new Gson().fromJson(rows, RewardBean.DataBean.DetailBean[].class)));
        for (int position = 1; position <= 2; position++) {
            // Each holder is first bound to the level-2 row with a phone, then rebound to a row
            // without one at position 1 or 2.
            View fan = bind(list, fans, bind(list, fans, null, 0), position).itemView;
            assertEquals(View.VISIBLE, fan.findViewById(R.id.item_frans_ll_level).getVisibility());
            assertEquals(View.GONE, fan.findViewById(R.id.item_fans_level).getVisibility());
            // The phone is cleared on rebind instead of keeping the earlier row's number.
            assertEquals("", text(fan, R.id.item_frans_phone));
            View reward = bind(list, rewards, bind(list, rewards, null, 0), position).itemView;
            assertEquals(View.VISIBLE, reward.findViewById(R.id.item_reward_ll_level).getVisibility());
            assertEquals(View.GONE, reward.findViewById(R.id.item_reward_level).getVisibility());
            assertEquals("", text(reward, R.id.item_reward_phone));
        }
    }

    @Test
    public void teamRewardsOfAUserWithoutATeamShowTheEmptyNote() {
        // A second seed user, signed in by WeChat, who has no team.
        TestSession.weChat("wx_union_103");
        FansRewardActivity a = open(FansRewardActivity.class, new Intent().putExtra("title", "团队奖励"));
        TestBackend.idleUntil(() -> a.findViewById(R.id.view_load_none_text) != null);
        assertEquals("本月暂无团队奖励", text(a, R.id.view_load_none_text));
        // No adapter is set when there is nothing to show, so count returns -1 and only the empty
        // note appears.
        assertEquals(-1, count(a.findViewById(R.id.activity_fans_reward_rv)));
    }

    @Test
    public void fansListByTabAndLevelAndANormalFanUpgradedToVip() {
        TestSession.phone("13800000001", "123456");
        FansActivity a = open(FansActivity.class, new Intent());
        TestBackend.idleUntil(() -> count(currentList(a.viewPager, R.id.fans_pager_rv)) > 0);
        // The first tab lists all 6 fans.
        assertEquals(6, count(currentList(a.viewPager, R.id.fans_pager_rv)));

        // referred fans (invited by direct fans) get no upgrade button
        a.viewPager.setCurrentItem(2, false);
        TestBackend.idleUntil(() -> count(currentList(a.viewPager, R.id.fans_pager_rv)) > 0);
        RecyclerView referred = currentList(a.viewPager, R.id.fans_pager_rv);
        assertEquals(Arrays.asList("刘洋", "陈静"), rows(referred, R.id.item_frans_name));
        // Referred fans never show the upgrade button.
        assertEquals(View.GONE, row(referred, 0).findViewById(R.id.item_fans_update_level).getVisibility());

        // direct fans: a normal fan can be upgraded by a city partner
        a.viewPager.setCurrentItem(1, false);
        TestBackend.idleUntil(() -> count(currentList(a.viewPager, R.id.fans_pager_rv)) > 0);
        RecyclerView direct = currentList(a.viewPager, R.id.fans_pager_rv);
        assertEquals(4, count(direct));
        // The fan's position is looked up by name, so the rebind below checks the same row after
        // the upgrade.
        int zhao = rows(direct, R.id.item_frans_name).indexOf("赵强");
        View button = row(direct, zhao).findViewById(R.id.item_fans_update_level);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        TestBackend.idleUntil(() -> "升级成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The row shows the new level only after the list reloads, so it is awaited after the
        // toast.
        TestBackend.idleUntil(() -> "超级会员".equals(text(row(direct, zhao), R.id.item_frans_tv_level)));
        // The server record changes too: the fan's level becomes 1.
        assertEquals(1, TestBackend.server().user("13800000004").get("user_level").getAsInt());

        // the level filter keeps the tab and lists city partners only
        a.findViewById(R.id.activity_fans_ll_level).performClick();
        // The level choice lives in a popup window, read through the latest one the application
        // shows.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_level_shopper).performClick();
        assertEquals("城市合伙人", text(a, R.id.activity_fans_tv_level));
        // Waits only for the reloaded list's adapter; the rows are checked below.
        TestBackend.idleUntil(() -> count(currentList(a.viewPager, R.id.fans_pager_rv)) >= 0);
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals(Arrays.asList("周杰"), rows(currentList(a.viewPager, R.id.fans_pager_rv), R.id.item_frans_name));
    }

    @Test
    public void ordersByStatusTabShopTypeAndMonth() {
        TestSession.phone("13800000001", "123456");
        OrdersActivity a = open(OrdersActivity.class, new Intent());
        TestBackend.idleUntil(() -> count(currentList(a.viewPager, R.id.order_pager_rv)) > 0);
        // The first tab lists all 13 orders.
        assertEquals(13, count(currentList(a.viewPager, R.id.order_pager_rv)));

        // the "settled" tab
        a.viewPager.setCurrentItem(2, false);
        TestBackend.idleUntil(() -> count(currentList(a.viewPager, R.id.order_pager_rv)) > 0);
        // The settled tab lists 7 orders.
        assertEquals(7, count(currentList(a.viewPager, R.id.order_pager_rv)));

        // a month from the picker keeps the chosen tab
        YearMonth month = YearMonth.from(LocalDate.now().minusDays(3));
        a.findViewById(R.id.activity_orders_calendar_select).performClick();
        ShadowDialog.getLatestDialog().<NumberPicker>findViewById(R.id.dialog_calendar_year).setValue(month.getYear());
        // The month picker is set one below getMonthValue(); for example March, value 3, is set as
        // 2.
        ShadowDialog.getLatestDialog().<NumberPicker>findViewById(R.id.dialog_calendar_month).setValue(month.getMonthValue() - 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_calendar_confirm).performClick();
        assertEquals(2, a.viewPager.getCurrentItem());
        // The offsets are the ages in days of the seven settled seed orders; inMonth turns them
        // into the count expected for this month.
        long settled = inMonth(month, 3, 25, 45, 75, 33, 12, 40);
        TestBackend.idleUntil(() -> count(currentList(a.viewPager, R.id.order_pager_rv)) == settled);

        // the PDD shop type on the same tab, all months
        ((RadioButton) ((RadioGroup) a.findViewById(R.id.activity_orders_rg)).getChildAt(1)).performClick();
        // Switching the shop type reloads the same tab and shows the single PDD order for all
        // months.
        TestBackend.idleUntil(() -> count(currentList(a.viewPager, R.id.order_pager_rv)) == 1);
        assertEquals(2, a.viewPager.getCurrentItem());
    }
}
