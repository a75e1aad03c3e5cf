/*
 * Builds the shop home screen: a category strip, a two-column goods grid with pull-to-refresh and
 * paging, banners, ads and a pop-up. onCreateView inflates the view, registers the fragment with
 * AppSingleton, wires the views, fires every home request through callbacks that receive this
 * fragment, binds clicks and asks for the pop-up. Login changes arrive as strings in setContent,
 * which rereads the stored user and reloads everything. Links open in an installed app through
 * ACTION_VIEW or in WebActivity. The first time the fragment becomes visible to a logged-in user,
 * it builds the guide highlight.
 */
package com.taltevex.app.android.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taltevex.app.android.R;
import com.taltevex.app.android.tools.AppSingleton;
import com.taltevex.app.android.tools.AppUtils;
import com.taltevex.app.android.activity.AreaGoodsActivity;
import com.taltevex.app.android.activity.LoginActivity;
import com.taltevex.app.android.activity.MessageActivity;
import com.taltevex.app.android.activity.SeekActivity;
import com.taltevex.app.android.activity.WebActivity;
import com.taltevex.app.android.adapter.ClassifyTabAdapter;
import com.taltevex.app.android.adapter.HomeAdapter;
import com.taltevex.app.android.adapter.MainGoodsAdapter;
import com.taltevex.app.android.bean.ActivityBuyBean;
import com.taltevex.app.android.bean.AdvertBean;
import com.taltevex.app.android.bean.AreaBean;
import com.taltevex.app.android.bean.BannerBean;
import com.taltevex.app.android.bean.ClassifyBean;
import com.taltevex.app.android.bean.CommonGoodsBean;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.util.ChannelUtils;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.SpUtils;
import com.taltevex.app.android.view.AdPopupDialog;
import com.taltevex.app.android.view.MainRecycleview;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Target;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.listener.OnBannerListener;
import zhy.com.highlight.HighLight;

import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    Context context;
    private RefreshLayout refreshLayout;
    List<BannerBean.DataBean> bannerList;
    AdvertBean.DataBean advert;
    List<CommonGoodsBean.DataBean> goodsList;
    List<ActivityBuyBean.DataBean> activityBuyList;
    List<AreaBean.DataBean> areaList;
    List<CommonGoodsBean.DataBean> classifyGoodsList;
    List<ClassifyBean.DataBean> classifies;
    AdvertBean advertBean;
    Target popupTarget;
    ImageView bannerBg;
    /**
     * Current goods page. loadAll puts it back to 1.
     */
    int page = 1;

    private View rootView;
    HomeAdapter adapter;
    private AppSingleton appSingleton;

    private MainRecycleview classifyRecycler;
    private RecyclerView goodsRecycler;

    // 消息
    private LinearLayout messageLayout;
    // 快速跳转到最右端的
    private ImageView toRightView;
    // 搜索布局
    private LinearLayout seekLayout;

    static AdPopupDialog popupDialog;
    boolean guideShown = false;

    /**
     * These listener objects are created with the fragment and hold a reference to it, so their
     * events are routed back here.
     */
    private MainGoodsAdapter.OnMainGoodsClickListener mainGoodsListener = new HomeGoodsClickListener(this);

    private HomeAdapter.OnHomeClickListener homeClickListener = new HomeClickListener(this);

    HighLight guideHighlight;
    OnBannerListener bannerListener = new HomeBannerListener(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        rootView = View.inflate(context, R.layout.fragment_main, null);
        appSingleton = AppSingleton.getInstance();
        // Paired with unregister in onDestroy. While registered, setContent receives the strings
        // posted through AppSingleton.
        appSingleton.register(this);
        initViews();
        // initViews runs before the requests, so the refresh layout and the goods adapter already
        // exist when replies come back.
        loadAll();
        bindClicks();
        loadPopup();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Only the change from hidden to shown counts. The "home" flag in preferences, false by
        // default, lets the guide appear only for a logged-in user, and only until the flag has
        // been written.
        if (!hidden) {
            // 检测到显示了就应该去请求是否显示了新手引导
            boolean isGuideShown = (boolean) SpUtils.get(context, "home", false);
            boolean isLogged = AppUtils.isLoggedIn(context);
            if (!isGuideShown && isLogged) {
                LogUtil.debug("显示新手指引");
                showGuide();
                SpUtils.put(context, "home", true);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void bindClicks() {
        seekLayout.setOnClickListener(this);
        toRightView.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
    }

    public void showGuide() {
        // Only builds and stores the highlight with its layout and click callbacks, which both
        // receive this fragment. No show call is made in this method.
        guideHighlight = new HighLight(context)
                        .autoRemove(false)
                        .enableNext()
                        .setOnLayoutCallback(new HomeHighlightListener(this))
                        .setClickCallback(new HomeGuideListener(this));
    }

    final void reportEvents() {
        // setContent ignores both of these strings, so these posts only matter to other
        // subscribers.
        AppSingleton.getInstance().post("test");
        AppSingleton.getInstance().post("check_mine");
    }

    final void loadAll() {
        loadClassifies();
        loadAreas();
        // Reset before the first goods request, so later load-more pages count up from 1 again.
        page = 1;
        loadGoods(1);
        loadBanners();
        loadAdvert();
        loadClassifyGoods();
        loadActivityBuys();
    }

    private void loadPopup() {
        ApiClient.getPopup(new HomePopupCallback(this));
    }

    final void openLink(String url, String title, boolean forResult) {
        // A null url does nothing.
        if (url != null) {
            boolean openedInApp = false;
            if (url.startsWith("") || url.startsWith("tbopen://")) {
                boolean appExistsFlag = AppUtils.isAppInstalled(context, "");

                // When the app is found, the raw url goes to the system as ACTION_VIEW and the
                // method returns without opening WebActivity.
                if (appExistsFlag) {
                    openedInApp = true;
                    Intent intent = new Intent();
                    Uri uri = Uri.parse(url);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    context.startActivity(intent);
                    return;
                } else {
                    url = url.replaceFirst("", "https://");
                    url = url.replaceFirst("tbopen://", "https://");

                    openedInApp = false;
                }
            }

            if (!openedInApp) {
                Intent webIntent = new Intent(context, WebActivity.class);
                webIntent.putExtra("url", url);
                // A null title is sent as an empty string.
                webIntent.putExtra("title", title == null ? "" : title);

                if (!forResult) {
                    context.startActivity(webIntent);
                } else {
                    // Started with request code 3 so the returning result can be matched to this
                    // web page.
                    startActivityForResult(webIntent, 3);
                }
            }
        }
    }

    Bitmap scaleBitmap(Bitmap origin, int newWidth) {
        if (origin == null) {
            return null;
        }
        LogUtil.debug("old" + origin.getWidth());
        int height = origin.getHeight();
        int width = origin.getWidth();
        // One factor is used for both axes, which keeps the aspect ratio. For example, width 500
        // scaled to newWidth 1000 gives 2.0, so a 300-pixel height becomes 600.
        float scaleWidth = ((float) newWidth) / width;
        LogUtil.debug("scaleWidth" + scaleWidth);

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);// 使用后乘
        // The filter flag smooths the resampled pixels.
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        LogUtil.debug("new" + newBM.getWidth());
        return newBM;

    }

    private void loadActivityBuys() {
        ApiClient.getActivityList(new ActivityBuyCallback(this));
    }

    private void loadClassifyGoods() {
        ApiClient.getTodayBuy(new CommonGoodsCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreateView so that posted strings no longer reach a
        // destroyed fragment.
        appSingleton.unregister(this);
    }

    private void loadAdvert() {
        ApiClient.getAdvert(new AdvertCallback(this));
    }

    private void loadBanners() {
        ApiClient.getHomeBanners(new BannerCallback(this));
    }

    void loadGoods(int page) {
        // Signed-out users are sent as user id "0". The page number is also handed to the callback
        // along with the request.
        ApiClient.getHomeGoodsList(page, userInfo == null ? "0" : "" + userInfo.getUser_id(), new HomeGoodsCallback(this, page));
    }

    final void finishRefresh() {
        // Both calls run because the reply may answer either a pull-to-refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    // 接收事件消息，登录状态变化时重新加载数据
    @Subscribe
    public void setContent(String content) {
        // Both logout and login reload the stored user before loadAll, so loadGoods sends the new
        // user id or "0".
        if (content.equals("removeLogin")) {
            loadUserInfo();
            loadAll();
        } else if (content.equals("login")) {
            LogUtil.debug(content);
            loadUserInfo();
            loadAll();
        } else if (content.equals("show_new")) {
            LogUtil.debug(content);
        }
    }

    private void loadAreas() {
        ApiClient.getAreas(new HomeAreaCallback(this));
    }

    private void loadClassifies() {
        ApiClient.getCategories(new HomeClassifyCallback(this));
    }

    private void initViews() {
        bannerBg = rootView.findViewById(R.id.banner_bg);
        messageLayout = rootView.findViewById(R.id.fragment_main_ll_message);
        toRightView = rootView.findViewById(R.id.fragment_main_mi_toright);
        seekLayout = rootView.findViewById(R.id.fragment_main_ll_seek);
        refreshLayout = rootView.findViewById(R.id.main_refreshLayout);
        refreshLayout.setOnLoadMoreListener(new HomeLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
        classifyRecycler = rootView.findViewById(R.id.fragment_main_rv_classify);
        goodsRecycler = rootView.findViewById(R.id.fragment_main_rv_goods);
        goodsRecycler.setHasFixedSize(true);
        // Two-column grid. HomeSpanSizeLookup decides how many columns each position spans.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(new HomeSpanSizeLookup(this));
        goodsRecycler.addItemDecoration(new HomeItemDecoration(this));
        goodsRecycler.setLayoutManager(layoutManager);
        // The adapter starts with null data and stays in place. The two setListener calls pass the
        // goods-click listener and the home-click listener.
        adapter = new HomeAdapter(context, null);
        goodsRecycler.setAdapter(adapter);
        adapter.setListener(mainGoodsListener);
        adapter.setListener(homeClickListener);
        // The scroll listener is given the same grid layout manager that the list uses.
        goodsRecycler.addOnScrollListener(new HomeScrollListener(this, layoutManager));
    }

    private int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    void showClassify(List<ClassifyBean.DataBean> data) {
        // A fresh horizontal layout manager and adapter are set on every call, which replaces any
        // earlier categories. The click listener receives the same list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        classifyRecycler.setLayoutManager(layoutManager);
        ClassifyTabAdapter adapter = new ClassifyTabAdapter(context, data);
        adapter.setListener(new HomeClassifyClickListener(this, data));
        classifyRecycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_main_ll_seek: {
                // Records a search-tap event tagged with the UMENG_CHANNEL metadata value before
                // opening search.
                MobclickAgent.onEvent(context, "home_seek", ChannelUtils.getMetaValue(context, "UMENG_CHANNEL"));
                startActivity(new Intent(context, SeekActivity.class));
                break;
            }
            case R.id.fragment_main_ll_message: {
                if (AppUtils.isLoggedIn(context))
                    startActivity(new Intent(context, MessageActivity.class));
                else {
                    // Signed-out users who tap here go to the login screen with index 0 instead of
                    // the message screen.
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("index", 0);
                    startActivity(intent);
                }
                break;
            }
            case R.id.fragment_main_mi_toright: {
                // Before categories arrive, or when the list is empty, the arrow does nothing.
                // Otherwise it scrolls toward the end of the strip.
                if (classifies != null && classifies.size() > 0) {
                    classifyRecycler.scrollToPosition(classifies.size());
                }
                break;
            }
        }
    }

    void openAreaGoods(String type, String title) {
        Intent intent = new Intent(context, AreaGoodsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        // status is always sent as 1 from this screen.
        intent.putExtra("status", 1);
        startActivity(intent);
    }
}
