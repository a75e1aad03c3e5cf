/*
 * Renders the user's profile screen and sends its taps to other screens. onCreateView inflates the
 * layout and looks up every view. When logged in, it fills the views from the user JSON cached
 * under "user_info" and asks ApiClient for fresh detail and the entry URL; otherwise it puts a
 * login prompt in the header. refreshUserInfo turns userData into texts and into which member or
 * upgrade rows show, while updateOldEntryVisibility needs both userData and oldEntryUrl. The
 * fragment listens on the AppSingleton bus from onCreate to onDestroy and reloads on a "login"
 * event; onActivityResult either resets to the logged-out view or fetches again.
 */
package com.taltevex.app.android.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.activity.AboutActivity;
import com.taltevex.app.android.activity.BundleAliActivity;
import com.taltevex.app.android.activity.DepositActivity;
import com.taltevex.app.android.activity.DetailShareActivity;
import com.taltevex.app.android.activity.EarningsActivity;
import com.taltevex.app.android.activity.FansActivity;
import com.taltevex.app.android.activity.LoginActivity;
import com.taltevex.app.android.activity.MyInfoActivity;
import com.taltevex.app.android.activity.OrdersActivity;
import com.taltevex.app.android.activity.SollectActivity;
import com.taltevex.app.android.activity.WebActivity;
import com.taltevex.app.android.bean.UserInfo;
import com.taltevex.app.android.tools.AppSingleton;
import com.taltevex.app.android.url.ApiUrls;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.util.ChannelUtils;
import com.taltevex.app.android.util.ClipboardUtil;
import com.taltevex.app.android.util.EncodeUtil;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.NumberFormatUtil;
import com.taltevex.app.android.util.SpUtils;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.ContextUtil;
import zhy.com.highlight.HighLight;

/**
 * Every bound view reports its taps to onClick, which picks an action by view id.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Requests the user detail and the ad list.
     */
    public void loadUserData() {
        // Both callbacks receive this fragment, so their results land on its fields and views
        // after each request ends. Each call sends both requests again, which onActivityResult
        // does after any result code other than 999.
        ApiClient.getUserDetail(new MineLoginCallback(this));
        ApiClient.getOldEntryUrl(new MineEntryCallback(this));
    }

    /**
     * Set from getActivity() in onCreateView and used for inflating, for SharedPreferences access
     * and for starting screens, so methods that use it need onCreateView to have run first.
     */
    Context context;

    private View rootView;

    /* 头部布局 */
    private RelativeLayout loginContainer;
    //用户信息布局
    private LinearLayout infoLayout;
    //我的收藏布局
    private LinearLayout collectLayout;
    /**
     * memberLayout and memberLayouts show together for level 1 and up. upgradeLayout1 and
     * upgradeLayout2 take their place below level 1. All four are hidden in the logged-out view.
     */
    private LinearLayout memberLayout;
    private LinearLayout memberLayouts;

    private LinearLayout upgradeLayout1;
    private LinearLayout upgradeLayout2;
    //我的团队布局
    private LinearLayout fansLayout;
    //编辑图标
    private ImageView editInfoIcon;
    //会员等级图标
    private ImageView memberIcon;
    /* 提现 */
    private TextView depositText;
    //我的收益列表
    private LinearLayout earningsLayout;
    //我的订单列表
    private LinearLayout ordersLayout;
    //月收益布局
    private LinearLayout monthLayout;


    //当日佣金布局
    private LinearLayout dayLayout;
    //分享赚钱布局
    private LinearLayout shareLayout;

    //申请店主布局
    private LinearLayout levelLayout;

    /* 帮助中心布局 */
    //联系客服
    private LinearLayout contactLayout;
    //新手攻略
    private LinearLayout raidersLayout;
    //常见问题
    private LinearLayout questionLayout;
    //关于我们
    private LinearLayout aboutLayout;
    //可提现金额
    private TextView remainMoneyText;
    //月收益
    private TextView monthCommissionText;
    //当日收益
    private TextView todayCommissionText;
    //粉丝数
    private TextView fansCountText;
    //昵称
    private TextView usernameText;
    //id号
    private TextView idText;

    /**
     * Tapping this title copies the user ID to the clipboard.
     */
    private TextView idTitleText;

    //店主图标
    private ImageView shopperIcon;
    //会员等级
    private TextView levelText;

    //头像
    private ImageView headImage;
    //我的粉丝
    private LinearLayout fansLayout1;
    //我的收藏
    private LinearLayout collectLayout1;
    //分享赚钱
    private LinearLayout shareLayout1;
    //立即登陆注册
    private View loginRegisterView;
    //旧入口
    private TextView oldEntryView;
    /**
     * User detail behind every text on the screen. It is null until the cached JSON, a login event
     * or a callback fills it, and refreshUserInfo does nothing while it is null.
     */
    protected UserInfo.DataBean userData;
    /**
     * Kept in a field so onDestroy unregisters from the same instance that onCreate registered
     * with.
     */
    private AppSingleton eventBus;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        context = getActivity();
        // Inflated with no parent, so this call does not attach the layout to a container.
        rootView = View.inflate(context, R.layout.fragment_mine, null);
        initViews();
        LogUtil.log("initView");
        bindClickListeners();
        // When logged in, the cached data is shown at once so the screen is not empty while the
        // request runs. The request is sent even when there is no cache.
        if (loggedIn) {
            String userJson = (String) SpUtils.get(context, "user_info", "");
            if (!TextUtils.isEmpty(userJson)) {
                // The cache holds the whole response, so the DataBean is taken from its data part
                // before the views are filled.
                this.userData = new Gson().fromJson(userJson, UserInfo.class).getData();
                refreshUserInfo();
                bindClickListeners();
            }
            loadUserData();
        } else {
            showLoginView();
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The share guide appears once. The "mine" flag is saved after the first display, so
        // later starts skip it. It needs the fragment visible and the user logged in. The current
        // version code is stored alongside the flag.
        if (isVisible() && !(boolean) SpUtils.get(context, "mine", false) && loggedIn) {
            showShareGuide();
            SpUtils.put(context, "mine", true);
            SpUtils.put(context, "version_code", ChannelUtils.getVersionCode(context));
        }
    }

    /**
     * Overlays built by showShareGuide and showShopperGuide. Both keep the overlay on screen after
     * a tap, because autoRemove is off, and both allow stepping to a next highlight.
     */
    HighLight shareGuide;
    HighLight shopperGuide;

    private void showShareGuide() {
        // This reads the inherited userInfo, not userData. When userInfo is null, the share row of
        // the member layout is highlighted.
        boolean upgradeLayoutShown = userInfo != null && userInfo.getUser_level() < 1;
        // The layout listener is told whether the upgrade row is shown, and the click listener
        // receives this fragment.
        shareGuide = new HighLight(context)
                .autoRemove(false)
                .enableNext()
                .setOnLayoutCallback(new MineShareGuideListener(this, upgradeLayoutShown))
                .setClickCallback(new MineGuideClickListener(this));
    }

    final void showShopperGuide() {
        // Same overlay setup as the share guide, with MineShopperGuideListener for layout and
        // MineGuideDismissListener for taps.
        shopperGuide = new HighLight(context)
                .autoRemove(false)
                .enableNext()
                .setOnLayoutCallback(new MineShopperGuideListener(this))
                .setClickCallback(new MineGuideDismissListener(this));
    }

    /**
     * Posts the string "test" on the shared bus; setContent ignores it, because it acts only on
     * "login".
     */
    final void postTestEvent() {
        AppSingleton.getInstance().post("test");

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime, not only while it is visible, so login
        // events arrive even while the fragment is hidden.
        eventBus = AppSingleton.getInstance();

        eventBus.register(this);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }


    /**
     * Must run after rootView is inflated, since every lookup searches it. Views created later,
     * such as the login prompt, are looked up where they are made.
     */
    private void initViews() {
        LogUtil.log("test   " + EncodeUtil.base64Encode("            test"));
        editInfoIcon = rootView.findViewById(R.id.fragment_mine_iv_edit_info);
        memberIcon = rootView.findViewById(R.id.fragment_mine_iv_member);
        fansLayout = rootView.findViewById(R.id.fragment_mine_fans);
        levelLayout = rootView.findViewById(R.id.fragment_mine_ll_level);

        collectLayout = rootView.findViewById(R.id.fragment_mine_ll_sollect);
        ordersLayout = rootView.findViewById(R.id.fragment_mine_orders);
        shareLayout = rootView.findViewById(R.id.fragment_mine_ll_share);
        dayLayout = rootView.findViewById(R.id.fragment_mine_ll_day);
        monthLayout = rootView.findViewById(R.id.fragment_mine_ll_month);
        contactLayout = rootView.findViewById(R.id.fragment_mine_ll_contact);
        raidersLayout = rootView.findViewById(R.id.fragment_mine_ll_raiders);
        questionLayout = rootView.findViewById(R.id.fragment_mine_ll_question);
        aboutLayout = rootView.findViewById(R.id.fragment_mine_ll_about);
        remainMoneyText = rootView.findViewById(R.id.fragment_mine_remain_money);
        monthCommissionText = rootView.findViewById(R.id.feagment_mine_cur_month_commission);
        todayCommissionText = rootView.findViewById(R.id.fragment_mine_today_commission);
        fansCountText = rootView.findViewById(R.id.fragment_mine_fans_number);
        usernameText = rootView.findViewById(R.id.fragment_mine_tv_username);
        idText = rootView.findViewById(R.id.fragment_mine_id);
        idTitleText = rootView.findViewById(R.id.fragment_mine_idtxt);
        shopperIcon = rootView.findViewById(R.id.fragment_mine_shopper);
        levelText = rootView.findViewById(R.id.fragment_mine_level);
        earningsLayout = rootView.findViewById(R.id.fragment_mine_earnings);
        depositText = rootView.findViewById(R.id.fragment_mine_deposit);
        headImage = rootView.findViewById(R.id.fragment_mine_iv_head_img);
        memberLayout = rootView.findViewById(R.id.fragment_mine_ll);
        memberLayouts = rootView.findViewById(R.id.fragment_mine_lls);
        upgradeLayout1 = rootView.findViewById(R.id.fragment_mine_ll1);
        upgradeLayout2 = rootView.findViewById(R.id.fragment_mine_lls1);
        infoLayout = rootView.findViewById(R.id.fragment_mine_ll_info);
        loginContainer = rootView.findViewById(R.id.fragment_mine_rl);
        fansLayout1 = rootView.findViewById(R.id.fragment_mine_fans1);
        collectLayout1 = rootView.findViewById(R.id.fragment_mine_ll_sollect1);
        shareLayout1 = rootView.findViewById(R.id.fragment_mine_ll_share1);
        oldEntryView = rootView.findViewById(R.id.old_entry);
    }


    final void refreshUserInfo() {
        if (userData != null) {
            // Level 0, or any negative level, swaps the member rows for the upgrade rows. Level 1
            // and higher shows the member rows instead.
            if (userData.getUser_level() < 1) {
                memberLayout.setVisibility(View.GONE);
                memberLayouts.setVisibility(View.GONE);
                upgradeLayout1.setVisibility(View.VISIBLE);
                upgradeLayout2.setVisibility(View.VISIBLE);
            } else {
                memberLayout.setVisibility(View.VISIBLE);
                memberLayouts.setVisibility(View.VISIBLE);
                upgradeLayout1.setVisibility(View.GONE);
                upgradeLayout2.setVisibility(View.GONE);
            }
            // An empty or null URL shows the bundled default head image, and a failed network load
            // falls back to the same image.
            if (TextUtils.isEmpty(userData.getHead_img())) {
                headImage.setImageResource(R.mipmap.head_img);
            } else {
                //使用Picasso加载网络图片
                Picasso.get().load(userData.getHead_img()).error(R.mipmap.head_img).into(headImage);
            }
            //可提现金额
            remainMoneyText.setText("可提现金额:¥" + NumberFormatUtil.formatDecimal(userData.getRemain_money()));
            //月收益
            monthCommissionText.setText("¥" + NumberFormatUtil.formatDecimal
                    (userData.getCur_month_commission()));
            //当日收益
            todayCommissionText.setText("¥" + NumberFormatUtil.formatDecimal(userData.getToday_commission()));
            //粉丝数
            fansCountText.setText(userData.getTeam_count() > 0 ? "" + userData.getTeam_count() : "0");
            // The nickname is stored base64-encoded. The fallback "木有昵称" is shown when the stored
            // value is empty or decodes to an empty string.
            if (!TextUtils.isEmpty(userData.getNick_name())) {
                if (!TextUtils.isEmpty(EncodeUtil.base64Decode(userData.getNick_name()))) {

                    usernameText.setText(EncodeUtil.base64Decode(userData.getNick_name()));
                } else {
                    usernameText.setText("木有昵称");
                }

            } else {
                usernameText.setText("木有昵称");
            }
            String idString = "ID:" + userData.getUser_id();
            // Levels 0 and 1 show the upgrade shopper icon and the level layout, and levels 2 and
            // up show the other icon and hide that layout. This matches bindClickListeners, which
            // binds the shopper tap only for levels up to 1.
            if (userData.getUser_level() <= 1) {
                shopperIcon.setImageResource(R.drawable.ic_upgrade_shopper);
                levelLayout.setVisibility(View.VISIBLE);
            } else {
                shopperIcon.setImageResource(R.drawable.ic_shopper_and_bg);
                levelLayout.setVisibility(View.GONE);
            }
            idText.setText(idString);
            //会员等级
            int userLevel = userData.getUser_level();
            LogUtil.log("会员等级   " + userLevel);
            // Levels 0 to 4 each set a title, and only levels 1 and 2 show memberIcon. Any other
            // level, such as 5, leaves levelText and memberIcon as they were, which on a fresh
            // view is the layout's default.
            switch (userLevel) {
                case 0://会员
                    levelText.setText("会员");
                    memberIcon.setVisibility(View.GONE);
                    break;
                case 1://超级会员
                    levelText.setText("超级会员");
                    memberIcon.setImageResource(R.drawable.v);
                    memberIcon.setVisibility(View.VISIBLE);
                    break;
                case 2://城市合伙人
                    levelText.setText("城市合伙人");
                    memberIcon.setImageResource(R.drawable.ic_shopper);
                    memberIcon.setVisibility(View.VISIBLE);
                    break;
                case 3://销售经理
                    levelText.setText("销售经理");
                    memberIcon.setVisibility(View.GONE);
                    break;
                case 4://服务经理
                    levelText.setText("服务经理");
                    memberIcon.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // Runs last so the old entry follows the level just applied; for example, level 0
            // hides it even when oldEntryUrl is set.
            updateOldEntryVisibility();
        }

    }

    /**
     * Builds the logged-out header: every user section is hidden and the header shrinks to its
     * content so the prompt fits. Called from onCreateView when not logged in and from
     * onActivityResult on result 999.
     */
    final void showLoginView() {
        memberLayout.setVisibility(View.GONE);
        memberLayouts.setVisibility(View.GONE);
        upgradeLayout1.setVisibility(View.GONE);
        upgradeLayout2.setVisibility(View.GONE);
        infoLayout.setVisibility(View.GONE);
        editInfoIcon.setVisibility(View.GONE);
        ViewGroup.LayoutParams lp = loginContainer.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        loginContainer.setLayoutParams(lp);
        // The prompt is inflated fresh and centred in the header. setContent later hides it
        // through loginRegisterView instead of removing it.
        loginRegisterView = View.inflate(context, R.layout.login_register, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        loginContainer.addView(loginRegisterView, params);
        TextView loginAndRegisterText = loginRegisterView.findViewById(R.id
                .fragment_mine_login_and_register);
        loginAndRegisterText.setOnClickListener(this);
        // Clearing the URL keeps the old entry hidden until it is set again.
        oldEntryUrl = null;
        updateOldEntryVisibility();
    }



    private int dpToPx(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Points every tappable view at onClick. It can be called repeatedly, because setting a
     * listener replaces the earlier one.
     */
    final void bindClickListeners() {
        editInfoIcon.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        ordersLayout.setOnClickListener(this);
        earningsLayout.setOnClickListener(this);
        depositText.setOnClickListener(this);
        headImage.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        // In onCreateView this runs before userData is read from the cache and again once the
        // cache has filled it. The shopper click is bound only when userData holds level 0 or 1
        // here, so setContent and MineLoginCallback call this again with new user data.
        if (userData != null && userData.getUser_level() <= 1) {
            LogUtil.log(userData.toString());
            shopperIcon.setOnClickListener(this);
        } else {
            shopperIcon.setClickable(false);
        }
        contactLayout.setOnClickListener(this);
        raidersLayout.setOnClickListener(this);
        questionLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        dayLayout.setOnClickListener(this);
        monthLayout.setOnClickListener(this);
        idTitleText.setOnClickListener(this);
        fansLayout1.setOnClickListener(this);
        collectLayout1.setOnClickListener(this);
        shareLayout1.setOnClickListener(this);
        oldEntryView.setOnClickListener(this);
    }

    /**
     * URL opened by the old entry view; while it is null, updateOldEntryVisibility keeps that view
     * hidden.
     */
    String oldEntryUrl = null;

    boolean guideShown = false;

    /**
     * Shows the entry only when a URL exists and the user is above level 0. For example, a URL
     * with level 1 shows it, while level 0 or a null userData hides it.
     */
    public void updateOldEntryVisibility() {
        if (oldEntryUrl != null && userData != null && userData.getUser_level() > 0) {
            oldEntryView.setVisibility(View.VISIBLE);
        } else {
            oldEntryView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent it;
        // Read once per tap from SharedPreferences, with empty text when no token is saved.
        // Several web URLs below are built with it.
        String token = (String) SpUtils.get(context, "token", "");
        switch (v.getId()) {
            case R.id.fragment_mine_iv_head_img:
            case R.id.fragment_mine_iv_edit_info: {
                // onActivityResult does not check request codes 5 and 2; it acts on the result
                // code alone.
                startActivityForResult(new Intent(context, MyInfoActivity.class), 5);
                break;
            }
            case R.id.fragment_mine_shopper: {//申请店主或申请城市合伙人
                // Logged-out users go to the login screen at index 4. Logged-in users get an
                // invite URL built from their level, the token and the app version name.
                if (loggedIn) {
                    MobclickAgent.onEvent(context, "shopper_update", ChannelUtils.getMetaData(context, "UMENG_CHANNEL"));
                    it = new Intent(context, WebActivity.class);
                    String url = ApiUrls.getInviteUrl(context, userData.getUser_level(), token, getAppVersionName());
                    it.putExtra("url", url);
                    it.putExtra("title", "福利社");
                    startActivityForResult(it, 2);
                } else {
                    openLoginActivity(context, 4);
                }
                break;
            }
            case R.id.fragment_mine_idtxt: {
                // Nothing to copy until the user data has loaded.
                if (userData != null) {
                    ClipboardUtil.copyText(String.valueOf(userData.getUser_id()), context, "邀请ID已复制");
                }
                break;
            }
            case R.id.old_entry: {
                it = new Intent(context, WebActivity.class);
                it.putExtra("url", oldEntryUrl);
                it.putExtra("title", "我的收益");
                startActivityForResult(it, 2);
                break;
            }
            case R.id.fragment_mine_deposit: { //提现
                // With a bound Alipay account, the withdrawal screen opens with that account.
                // Without one, the binding screen opens with deposit_status 1. Nothing opens until
                // the user data has loaded.
                if (userData == null) {
                    break;
                }
                if (!TextUtils.isEmpty(userData.getAlipay())) {
                    it = new Intent(context, DepositActivity.class);
                    it.putExtra("ali", userData.getAlipay());
                    startActivity(it);
                } else {
                    it = new Intent(context, BundleAliActivity.class);
                    it.putExtra("deposit_status", 1);
                    startActivity(it);
                }
                break;
            }
            // The month, day and earnings rows all open the same earnings screen.
            case R.id.fragment_mine_ll_month:
            case R.id.fragment_mine_ll_day:
            case R.id.fragment_mine_earnings: {
                context.startActivity(new Intent(context, EarningsActivity.class));
                break;
            }
            case R.id.fragment_mine_fans: {
                context.startActivity(new Intent(context, FansActivity.class));
                break;
            }
            case R.id.fragment_mine_orders: {
                context.startActivity(new Intent(context, OrdersActivity.class));
                break;
            }
            case R.id.fragment_mine_ll_sollect: {//我的收藏
                startActivity(new Intent(context, SollectActivity.class));
                break;
            }
            case R.id.fragment_mine_ll_share: {//分享赚钱
                startActivity(new Intent(context, DetailShareActivity.class));
                break;
            }
            // The second set of fans, collect and share rows, whose ids end in 1, opens the same
            // screens as the first set.
            case R.id.fragment_mine_fans1: {
                context.startActivity(new Intent(context, FansActivity.class));
                break;
            }
            case R.id.fragment_mine_ll_sollect1: {//我的收藏
                startActivity(new Intent(context, SollectActivity.class));
                break;
            }
            case R.id.fragment_mine_ll_share1: {
                startActivity(new Intent(context, DetailShareActivity.class));
                break;
            }
            case R.id.fragment_mine_ll_contact: {//联系客服
                // Help pages go through openWebPage, which sends logged-out users to login
                // instead. Each help row reports its own analytics event name with the channel.
                openWebPage(ApiUrls.getContactUrl(context, getAppVersionName(), (String) SpUtils
                        .get(context, "token", "")), "联系客服");
                MobclickAgent.onEvent(context, "mine_service", ChannelUtils
                        .getMetaData(context, "UMENG_CHANNEL"));
                break;
            }
            case R.id.fragment_mine_ll_raiders: {//新手攻略
                MobclickAgent.onEvent(context, "mine_rookie", ChannelUtils
                        .getMetaData(context, "UMENG_CHANNEL"));
                openWebPage(ApiUrls.getNewIntroUrl(context, getAppVersionName(), (String) SpUtils
                        .get(context, "token", "")), "新手攻略");
                break;
            }
            case R.id.fragment_mine_ll_question: { //常见问题
                MobclickAgent.onEvent(context, "mine_faq", ChannelUtils
                        .getMetaData(context, "UMENG_CHANNEL"));
                openWebPage(ApiUrls.getQuestionUrl(context, token, getAppVersionName()), "常见问题");
                break;
            }
            case R.id.fragment_mine_ll_about: {
                MobclickAgent.onEvent(context, "mine_about", ChannelUtils.getMetaData(context, "UMENG_CHANNEL"));
                // The about screen is guarded by loggedIn directly, since it is an activity rather
                // than a web page.
                if (loggedIn) {
                    startActivity(new Intent(context, AboutActivity.class));
                } else {
                    openLoginActivity(context, 4);
                }
                break;
            }
            case R.id.fragment_mine_login_and_register:
                openLoginActivity(context, 4);
                break;
            default:
                break;
        }
    }

    /**
     * An index of -1 leaves the "index" extra off the intent; every call in this class passes 4.
     */
    public void openLoginActivity(Context context, int index) {
        Intent it = new Intent(context, LoginActivity.class);
        if (index != -1) {
            it.putExtra("index", index);
        }
        startActivity(it);
    }

    //获取应用版本号
    private String getAppVersionName() {
        // Stays null when the package lookup throws, so callers then pass null to ApiUrls.
        String versionName = null;
        try {
            String pkName = ContextUtil.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
            int versionCode = context.getPackageManager().getPackageInfo(pkName, 0).versionCode;
        } catch (Exception e) {

        }
        return versionName;
    }

    /**
     * Receives string events from the bus; only "login" is handled. loadUserInfo fills the
     * inherited userInfo, which becomes userData. The upgrade layouts are made visible first, then
     * refreshUserInfo settles them by level. Listeners are rebound so the shopper click matches
     * the new level.
     */
    @Subscribe
    public void setContent(String event) {
        if (event.equals("login")) {
            LogUtil.log("login");
            loadUserInfo();
            userData = userInfo;
            upgradeLayout1.setVisibility(View.VISIBLE);
            upgradeLayout2.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.VISIBLE);
            editInfoIcon.setVisibility(View.VISIBLE);
            // loginRegisterView exists only if showLoginView has run, so a login without the
            // prompt on screen skips this step.
            if (loginRegisterView != null) {
                loginRegisterView.setVisibility(View.GONE);
            }
            refreshUserInfo();
            bindClickListeners();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.log("onActivityResult");
        // Result code 999 is treated as a logout: the logged-out view returns, and the inherited
        // loggedIn and userInfo are cleared. Any other result, including a cancel, fetches the
        // user data again.
        if (resultCode == 999) {
            showLoginView();
            loggedIn = false;
            userInfo = null;
        } else {
            loadUserData();
        }
    }

    /**
     * Logged-in users get url opened in WebActivity under the given title. Logged-out users get
     * the login screen at index 4, and the url is dropped.
     */
    private void openWebPage(String url, String title) {
        Intent it;
        if (loggedIn) {
            it = new Intent(context, WebActivity.class);
            it.putExtra("url", url);
            it.putExtra("title", title);
            startActivity(it);
        } else {
            openLoginActivity(context, 4);
        }
    }


}
