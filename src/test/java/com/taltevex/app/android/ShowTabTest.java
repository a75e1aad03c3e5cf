/*
 * Robolectric tests of the Show tab. Each test opens MainActivity, after logging in through
 * PhoneLoginActivity when a share needs a user, checks radio button 3, and finds a page's
 * RecyclerView by its adapter type once it holds a given number of rows. Data comes from
 * TestBackend. Actions that leave the app are checked through the intents the application shadow
 * records, which awaitStarted polls for. Every activity built through track is kept in started so
 * tearDown can destroy it. Storage permissions are granted up front for the shares that write
 * image files.
 */
package com.taltevex.app.android;

import static com.taltevex.app.android.OtherScreensTest.clipboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.taltevex.app.android.activity.AuthWebActivity;
import com.taltevex.app.android.activity.LoginActivity;
import com.taltevex.app.android.activity.MainActivity;
import com.taltevex.app.android.activity.PhoneLoginActivity;
import com.taltevex.app.android.adapter.ShowAdapter;
import com.taltevex.app.android.adapter.ShowListAdapter;
import com.taltevex.app.android.bean.DayItemBean;
import com.taltevex.app.android.bean.ShowShowBean;
import com.taltevex.app.android.fragment.main.ShowFragment;
import com.taltevex.app.android.tools.AppUtils;
import com.taltevex.app.android.view.AuthDialog;
import com.taltevex.app.android.view.CommentCopyDialog;
import com.taltevex.app.android.view.ImagePreviewDialog;
import com.taltevex.app.android.view.SharePlatformDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Show tab of the main screen: daily hot items (page 0) and promotion material (page 1). */
@RunWith(RobolectricTestRunner.class)
public class ShowTabTest {
    private Application app;
    /**
     * Controllers of the activities built through track, destroyed in tearDown in the order they
     * were built.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        TestBackend.server();
        app = RuntimeEnvironment.getApplication();
        // Granted before any screen is built; the share tests then check that the image files
        // behind the shared Uris were written.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // the fragments stay on the app-wide bus until their activity is destroyed
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // draws the composed card for real, so its QR code can be read
    public void dailyHotItemShareComposesImageCopiesTextAndSendsImagesToWeChat() {
        // Installed before the share, so the share dialog's WeChat targets have a package to
        // start.
        installWeChat();
        // login gives back the intent that starts the main screen, and showTab builds from it
        // after the login has been stored.
        MainActivity main = showTab(login("13800000001", "123456"));
        // 6 rows are a header plus the first page of 5 items, so row 1 is the first item.
        RecyclerView list = awaitList(main, ShowAdapter.class, 6);
        View row = row(list, 1);
        assertEquals("省钱小助手", text(row, R.id.item_show_tv_name));
        assertEquals("碎花连衣裙今日大额券，夏天穿超显气质！", text(row, R.id.item_show_tv_content));
        assertEquals("", text(row, R.id.item_show_tv_shop_type)); // never set: names no shop

        row.findViewById(R.id.item_show_ll_share).performClick();
        // The dialog appears only after the share work has run, so the test waits for it by type.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SharePlatformDialog);
        Dialog platforms = ShadowDialog.getLatestDialog();
        // Three images: the composed card plus two downloaded pictures, matching the three Uris
        // checked below.
        assertEquals("共3张图片", ((TextView) platforms.findViewById(R.id.dialog_share_platform_count)).getText().toString());
        assertEquals("碎花连衣裙今日大额券，夏天穿超显气质！", clipboard());
        assertEquals("文案复制成功", ShadowToast.getTextOfLatestToast());

        platforms.findViewById(R.id.dialog_share_platform_wx_friend).performClick();
        // The friend target starts WeChat's image share activity with every image in EXTRA_STREAM.
        Intent share = awaitStarted();
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", share.getComponent().getClassName());
        ArrayList<Uri> images = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, images.size());
        // the first is the composed card (goods picture + details + QR code), the others are downloaded pictures
        for (Uri u : images) assertTrue(u + " written", new File(u.getPath()).length() > 0);
        // The ssk_ prefix tells the composed card apart from the downloaded pictures.
        assertTrue(new File(images.get(0).getPath()).getName().startsWith("ssk_"));
        // The QR code links to the goods page with the logged-in user's uid, 101 for this account.
        assertTrue(QrImages.read(new File(images.get(0).getPath())).matches("http://.*/h5/goods\\?num_iid=\\d+&uid=101"));
    }

    @Test
    public void shareNeedsLoginOnBothPagesAndTaobaoAuthorisationForHotItems() {
        // Not logged in: a share on either page starts LoginActivity with index 3, the Show tab's
        // radio index in showTab.
        MainActivity main = showTab(new Intent(app, MainActivity.class));
        row(awaitList(main, ShowAdapter.class, 6), 1).findViewById(R.id.item_show_ll_share).performClick();
        Intent next = awaitStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("index", -1));
        ((ViewPager) main.findViewById(R.id.fragment_show_vp)).setCurrentItem(1);
        row(awaitList(main, ShowListAdapter.class, 6), 1).findViewById(R.id.item_show_ll_share).performClick();
        next = awaitStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("index", -1));

        // 13800000002 has not authorised Taobao: the server sends tb_auth 0, the share asks for authorisation
        main = showTab(login("13800000002", "abc123"));
        row(awaitList(main, ShowAdapter.class, 6), 1).findViewById(R.id.item_show_ll_share).performClick();
        // The auth dialog follows a server response, so the looper is idled before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog auth = ShadowDialog.getLatestDialog();
        assertTrue(auth instanceof AuthDialog);
        auth.findViewById(R.id.dialog_auth_confirm).performClick();
        next = awaitStarted();
        assertEquals(AuthWebActivity.class.getName(), next.getComponent().getClassName());
        // The authorisation URL carries this account's uid, 102.
        assertTrue(next.getStringExtra("url").contains("/h5/tb_auth?uid=102"));
    }

    @Test
    public void dailyHotItemCommentCopyOffersWeChatAndPhotoOpensPreview() {
        // Copying a comment needs no login, so no user is logged in here.
        MainActivity main = showTab(new Intent(app, MainActivity.class));
        View row = row(awaitList(main, ShowAdapter.class, 6), 1);

        // The click copies the comment text and opens CommentCopyDialog at once, with no wait.
        row.findViewById(R.id.item_show_comment_cy).performClick();
        assertEquals("领券下单立减，库存不多", clipboard());
        Dialog copied = ShadowDialog.getLatestDialog();
        assertTrue(copied instanceof CommentCopyDialog);
        assertEquals("去微信粘贴", ((TextView) copied.findViewById(R.id.submit)).getText().toString());
        copied.findViewById(R.id.submit).performClick();
        // Without WeChat installed, the button only shows a toast.
        assertEquals("请先安装微信~", ShadowToast.getTextOfLatestToast());
        installWeChat();
        row.findViewById(R.id.item_show_comment_cy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertEquals(Uri.parse("weixin://"), awaitStarted().getData());

        RecyclerView photos = row.findViewById(R.id.item_show_rv);
        // Row 1 of the row's own picture list.
        row(photos, 1).findViewById(R.id.item_show_photo_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImagePreviewDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRecycledRowBoundToAnItemWithoutPicturesShowsNoneOfTheOldOnes() {
        MainActivity main = showTab(new Intent(app, MainActivity.class));
        RecyclerView hot = awaitList(main, ShowAdapter.class, 6);
        ShowAdapter hotAdapter = (ShowAdapter) hot.getAdapter();
        // A holder is made and bound by hand, outside layout, so the test chooses which item it is
        // bound to next.
        RecyclerView.ViewHolder row = hotAdapter.createViewHolder(hot, 1);
        hotAdapter.bindViewHolder(row, 1);
        RecyclerView pictures = row.itemView.findViewById(R.id.item_show_rv);
        assertNotNull(pictures.getAdapter());
        // Item 6 is parsed from JSON holding only shop_type, so it has no pictures; rebinding the
        // same holder to it must drop the picture adapter left from item 1.
        hotAdapter.appendItems(Arrays.asList(new Gson().fromJson("{\"shop_type\":\"C\"}", DayItemBean.DataBean.class)));
        hotAdapter.bindViewHolder(row, 6);
        assertNull(pictures.getAdapter());

        ((ViewPager) main.findViewById(R.id.fragment_show_vp)).setCurrentItem(1);
        RecyclerView material = awaitList(main, ShowListAdapter.class, 6);
        ShowListAdapter materialAdapter = (ShowListAdapter) material.getAdapter();
        row = materialAdapter.createViewHolder(material, 1);
        materialAdapter.bindViewHolder(row, 2); // one picture
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.item_content_show_iv).getVisibility());
        // Item 6 holds content only, so rebinding must hide the single-picture view shown for item
        // 2.
        materialAdapter.addItems(Arrays.asList(new Gson().fromJson("{\"content\":\"x\"}", ShowShowBean.DataBean.class)));
        materialAdapter.bindViewHolder(row, 6);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.item_content_show_iv).getVisibility());
    }

    @Test
    public void promotionMaterialListsAndSharesItsImages() {
        installWeChat();
        MainActivity main = showTab(login("13800000001", "123456"));
        ((ViewPager) main.findViewById(R.id.fragment_show_vp)).setCurrentItem(1);
        RecyclerView list = awaitList(main, ShowListAdapter.class, 6);
        View row = row(list, 1);
        assertEquals("邀请好友注册，立得现金红包！", text(row, R.id.item_show_tv_content));

        row.findViewById(R.id.item_show_ll_share).performClick();
        Dialog platforms = ShadowDialog.getLatestDialog();
        assertTrue(platforms instanceof SharePlatformDialog);
        assertEquals("共2张图片", ((TextView) platforms.findViewById(R.id.dialog_share_platform_count)).getText().toString());
        assertEquals("邀请好友注册，立得现金红包！", clipboard());

        platforms.findViewById(R.id.dialog_share_platform_wx_circle).performClick();
        Intent share = awaitStarted();
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", share.getComponent().getClassName());
        ArrayList<Uri> images = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, images.size());
        for (Uri u : images) assertTrue(u + " written", new File(u.getPath()).length() > 0);
    }

    @Test
    public void bothPagesLoadMoreUntilTheLastPageAndRefreshFromPageOne() {
        MainActivity main = showTab(new Intent(app, MainActivity.class));
        // 7 daily items and 6 promotion items at 5 a page: header + 5, then + 2 / + 1, then an empty page
        RecyclerView days = awaitList(main, ShowAdapter.class, 6);
        RecyclerView promos = awaitList(main, ShowListAdapter.class, 6);
        for (RecyclerView list : new RecyclerView[]{days, promos}) {
            // Row totals with the header: 1 + 7 = 8 daily rows and 1 + 6 = 7 promotion rows.
            int all = list == days ? 8 : 7;
            TestBackend.offline(() -> pullUp(list)); // a failed load-more leaves the next pull-up on page 2
            // The failed load added nothing, so the list still holds the 6 rows of page one.
            assertEquals(6, list.getAdapter().getItemCount());
            pullUp(list);
            assertEquals(all, list.getAdapter().getItemCount());
            // The third page is empty, so the count does not change.
            pullUp(list);
            assertEquals(all, list.getAdapter().getItemCount());
            // The refresh goes back to page one, so the wait is for 6 rows again.
            assertTrue(refreshLayout(list).autoRefresh());
            TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 6);
            // After the refresh a pull-up loads page 2 again, which shows the page number was
            // reset.
            pullUp(list);
            assertEquals(all, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void showTabViewRebuiltForTheSameFragmentKeepsItsTwoPages() {
        MainActivity main = showTab(new Intent(app, MainActivity.class));
        Fragment show = main.getFragmentManager().getFragments().stream().filter(f -> f instanceof ShowFragment).findFirst().get();
        // Detaching and attaching destroys and rebuilds the fragment's view while the fragment
        // object stays; the rebuilt pager must still hold both pages.
        main.getFragmentManager().beginTransaction().detach(show).commitNow();
        main.getFragmentManager().beginTransaction().attach(show).commitNow();
        assertEquals(2, ((ViewPager) show.getView().findViewById(R.id.fragment_show_vp)).getAdapter().getCount());
    }

    /** Pulls the list up to load the next page and waits until the layout is back at rest. */
    private static void pullUp(RecyclerView list) {
        RefreshLayout layout = refreshLayout(list);
        // Any earlier refresh or load must have finished, so autoLoadMore starts from rest.
        TestBackend.idleUntil(() -> layout.getState() == RefreshState.None);
        assertTrue(layout.autoLoadMore());
        // The state is read straight after the call, before idling, to show the load really
        // started.
        assertEquals(RefreshState.PullUpToLoad, layout.getState());
        TestBackend.idleUntil(() -> layout.getState() == RefreshState.None);
    }

    /** Logs in through the phone login screen as LoginActivity opens it; returns the main screen intent it starts. */
    private Intent login(String phone, String pwd) {
        // index 3 is the value LoginActivity is seen receiving from a Show tab share.
        Intent intent = new Intent(app, PhoneLoginActivity.class).putExtra("index", 3);
        PhoneLoginActivity login = track(Robolectric.buildActivity(PhoneLoginActivity.class, intent)).setup().get();
        ((EditText) login.findViewById(R.id.activity_phone_login_et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.activity_phone_login_et_pwd)).setText(pwd);
        login.findViewById(R.id.activity_phone_login_tv_login).performClick();
        // The started main intent is read only once AppUtils.isLoggedIn reports the login done.
        TestBackend.idleUntil(() -> AppUtils.isLoggedIn(app));
        Intent main = awaitStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /** Opens the main screen and checks the Show tab (radio index 3). */
    private MainActivity showTab(Intent intent) {
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class, intent)).setup().get();
        RadioGroup tabs = main.findViewById(R.id.activity_main_rgs);
        ((RadioButton) tabs.getChildAt(3)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.fragment_show_vp).isShown());
        return main;
    }

    private <T extends Activity> ActivityController<T> track(ActivityController<T> c) {
        started.add(c);
        return c;
    }

    /** The Show page list whose adapter is of the given type, once it has the given number of rows. */
    private static RecyclerView awaitList(MainActivity main, Class<?> adapterType, int rows) {
        ViewPager pages = main.findViewById(R.id.fragment_show_vp);
        // A one-slot array, since the lambda can only capture effectively final locals.
        RecyclerView[] found = new RecyclerView[1];
        TestBackend.idleUntil(() -> {
            // Only the pages the ViewPager has created as children are searched, and each must
            // contain a fragment_show_rv.
            for (int i = 0; i < pages.getChildCount(); i++) {
                RecyclerView rv = pages.getChildAt(i).findViewById(R.id.fragment_show_rv);
                // Both the adapter type and the row count must match, so a list of the right type
                // that is still loading is passed over.
                if (adapterType.isInstance(rv.getAdapter()) && rv.getAdapter().getItemCount() == rows) {
                    found[0] = rv;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static RefreshLayout refreshLayout(RecyclerView list) {
        // Each Show list sits directly inside its refresh layout.
        return (RefreshLayout) list.getParent();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first makes the RecyclerView lay out a holder for that position; an off-screen
        // row would otherwise have none, and the assertion below would fail.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The next activity the app starts (also from the share worker threads). */
    private Intent awaitStarted() {
        // peek leaves the intent in the queue for getNextStartedActivity; the wait also covers
        // starts made from worker threads.
        TestBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** WeChat present: its package (share intents) and its weixin:// handler (open WeChat). */
    private void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature("00")};
        // The package manager now reports the package as installed.
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = "com.tencent.mm";
        resolve.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://")), resolve);
    }
}
