/*
 * Shows one product's detail page, fed by the intent either a common goods bean, a PDD goods bean,
 * or only a num_iid and id. initData reads the extras and binds the views; initViews then fills
 * the text, reads the saved-goods state from DaoHelper and starts the ApiClient requests, each
 * handed a callback object built with this activity. The package-private fields such as picUrls,
 * detailBean, couponBean and pddCoupon are shared state: updateBanner reads picUrls, and onClick
 * chooses its branch from whichever beans are non-null. goodsStack lets the back key and the back
 * button step to earlier goods by rerunning initViews instead of closing the screen.
 */
package com.taltevex.app.android.activity;

import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.CommonGoodsBean;
import com.taltevex.app.android.bean.CouponBean;
import com.taltevex.app.android.bean.GoodsDataBean;
import com.taltevex.app.android.bean.GoodsDetailBean;
import com.taltevex.app.android.bean.PddCommonGoodsBean;
import com.taltevex.app.android.bean.PddCouponBean;
import com.taltevex.app.android.bean.PddDetailGoodsBean;
import com.taltevex.app.android.bean.UserInfo;
import com.taltevex.app.android.tools.AppSingleton;
import com.taltevex.app.android.tools.AppUtils;
import com.taltevex.app.android.url.ApiUrls;
import com.taltevex.app.android.pdd.activity.PddCouponActivity;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.util.BannerImageLoader;
import com.taltevex.app.android.util.ChannelUtils;
import com.taltevex.app.android.util.DaoHelper;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.SpUtils;
import com.taltevex.app.android.view.MainRecycleview;
import com.taltevex.app.android.view.ObservableScrollView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

/**
 * 商品详情页
 */
public class GoodsParticularsActivity extends BaseActivity implements View.OnClickListener {

    ObservableScrollView scrollView;// 滚动容器
    MainRecycleview detailRecycler;// 商品详情图
    LinearLayout statusCommissionLayout;// 领券赚钱LinearLayout
    private LinearLayout collectLayout;// 收藏
    private LinearLayout similarLayout;// 相似商品容器
    MainRecycleview similarRecycler;// 相似商品RecyclerView
    private RelativeLayout finishLayout;// 返回按钮
    TextView couponPriceText;// 优惠券价格
    TextView newPriceText;// 现价
    TextView oldPriceText;// 原价
    TextView titleText;// 商品标题
    TextView commissionText;//  赚钱文本
    TextView vipCommissionText;// VIP佣金
    TextView shopperCommissionText;// 店主佣金
    TextView salesText; // 销售数量
    private TextView collectStatusText;// 收藏/已收藏
    private TextView getCouponText;// 领券购买TextView
    TextView recommendText;// 推荐理由
    private ImageView welfareIcon, collectIcon, errorImage;// 福利icon, 收藏icon, 加载错误图片
    private Banner banner;// 商品图片
    private SeekBar seekBar;// Banner滑动SeekBar
    LinearLayout recommendLayout;// 推荐理由父容器
    private String goodsId;// 商品ID
    /**
     * Null until a list is assigned, and reset to an empty list on each back step; updateBanner
     * uses the carousel only for more than one URL and the single image view for exactly one.
     */
    List<String> picUrls;// 图片集合
    LinearLayout detailLayout;// 图片父容器
    /**
     * initData sets at most one of goodsBean and pddGoodsBean; which one is non-null, or neither
     * with a non-empty numIid, picks the branch in initViews and onClick.
     */
    CommonGoodsBean.DataBean goodsBean;// 普通商品bean
    PddCommonGoodsBean.DataBean pddGoodsBean;//  PDD商品bean
    GoodsDetailBean.DataBean detailBean;// 详情bean
    /**
     * When non-null it sends the commission and coupon buttons down the T-type path, ahead of any
     * PDD coupon.
     */
    CouponBean couponBean;// 普通商品券bean
    /**
     * Tracks whether DaoHelper holds a row for the goods shown; initViews sets it from a lookup,
     * and the collect button flips it only after a save or delete actually ran.
     */
    private boolean collected;// 是否被收藏
    private String numIid;// 商品淘宝id
    private Random random = new Random();
    private Timer timer = new Timer();
    PddDetailGoodsBean pddDetailBean;// pdd详情bean
    PddCouponBean pddCoupon;// pdd商品券bean
    // SeekBar滑动监听
    SeekBar.OnSeekBarChangeListener seekBarListener = new GoodsSeekBarListener(this);
    // Banner滑动监听
    ViewPager.OnPageChangeListener pageChangeListener = new GoodsPageChangeListener(this);
    /**
     * Goods shown earlier, newest last; initData seeds it with the starting goodsBean, and the
     * back key and back button pop from it.
     */
    List<CommonGoodsBean.DataBean> goodsStack = new ArrayList<>();

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_particulars;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads every input for the page from the intent; must run before initViews, which depends
        // on the beans, ids and view fields set here.
        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra("goods");
        if (serializable instanceof CommonGoodsBean.DataBean) {
            goodsBean = (CommonGoodsBean.DataBean) serializable;
        } else {
            // A missing "goods" extra fails instanceof and is cast to null, so both beans stay
            // null and initViews falls back to numIid; an extra of any other type throws
            // ClassCastException here.
            pddGoodsBean = (PddCommonGoodsBean.DataBean) serializable;
        }
        // getExtras() is dereferenced without a check, so the starting intent must carry extras;
        // either of the two strings may still be null.
        numIid = intent.getExtras().getString("num_iid");
        goodsId = intent.getExtras().getString("id");
        // A PDD-only or numIid-only launch leaves the stack empty, so the first back press leaves
        // the screen.
        if (goodsBean != null) {
            goodsStack.add(goodsBean);
        }
        scrollView = (ObservableScrollView) findViewById(R.id.activity_goods_particulars_sv);
        detailRecycler = (MainRecycleview) findViewById(R.id.activity_goods_particulars_rv_detail);
        detailRecycler.setLayoutManager(new LinearLayoutManager(context));
        detailRecycler.setHasFixedSize(true);
        // With nested scrolling off, the detail list moves with the outer ObservableScrollView
        // instead of scrolling on its own.
        detailRecycler.setNestedScrollingEnabled(false);
        statusCommissionLayout = (LinearLayout) findViewById(R.id.activity_goods_particulars_ll_status_commission);
        getCouponText = (TextView) findViewById(R.id.activity_goods_particulars_get_coupon);
        collectStatusText = (TextView) findViewById(R.id.activity_goods_particulars_sollect_status);
        collectLayout = (LinearLayout) findViewById(R.id.activity_goods_particulars_ll_sollect);
        similarLayout = (LinearLayout) findViewById(R.id.activity_goods_particulars_ll_similar);
        similarRecycler = (MainRecycleview) findViewById(R.id.activity_commodity_particulars_rv);
        finishLayout = (RelativeLayout) findViewById(R.id.activity_goods_particulars_rl_finish);
        titleText = (TextView) findViewById(R.id.activity_goods_particulars_title);
        collectIcon = (ImageView) findViewById(R.id.activity_goods_particulars_iv_sollect);
        commissionText = (TextView) findViewById(R.id.activity_goods_particulars_commission);
        couponPriceText = (TextView) findViewById(R.id.activity_goods_particulars_coupon_price);
        welfareIcon = (ImageView) findViewById(R.id.activity_goods_particulars_to_welfare);
        vipCommissionText = (TextView) findViewById(R.id.activity_goods_particulars_vip_commission);
        shopperCommissionText = (TextView) findViewById(R.id.activity_goods_particulars_shopper_commission);
        seekBar = (SeekBar) findViewById(R.id.activity_goods_particulars_sb);
        newPriceText = (TextView) findViewById(R.id.activity_goods_particulars_new_price);
        errorImage = (ImageView) findViewById(R.id.activity_goods_particulars_error_iv);
        oldPriceText = (TextView) findViewById(R.id.activity_goods_particulars_old_price);
        salesText = (TextView) findViewById(R.id.activity_goods_particulars_sales);
        banner = (Banner) findViewById(R.id.activity_goods_particulars_banner);
        recommendLayout = (LinearLayout) findViewById(R.id.activity_goods_particulars_ll_tj);
        recommendText = (TextView) findViewById(R.id.activity_goods_particulars_tv_tj);
        detailLayout = (LinearLayout) findViewById(R.id.activity_goods_particulars_ll_imgs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    private int randomColor() {
        return Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
    }

    @Override
    public void initViews() {
        LinearLayoutManager similarLayoutManager = new LinearLayoutManager(this);
        similarLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        similarRecycler.setLayoutManager(similarLayoutManager);

        // Only logs each saved goods row in debug output; a null result from DaoHelper skips the
        // loop.
        List<GoodsDataBean> savedGoods = DaoHelper.loadGoods();
        if (savedGoods != null)
            for (GoodsDataBean dataBean : savedGoods) {
                LogUtil.debug(dataBean.toString());
            }

        if (goodsBean != null) {
            // Favourites are matched by num_iid for common goods and by goods_id for PDD goods,
            // matching the keys the collect button deletes by.
            collected = DaoHelper.findGoodsByNumIid(goodsBean.getNum_iid()) != null;
            // An id of -1 skips the getSimilarGoods request in loadCouponStatus, since that
            // request is keyed by this id.
            if (goodsBean.getId() != -1) {
                loadCouponStatus();
            }
            titleText.setText(goodsBean.getShort_title());
            couponPriceText.setText("券 ¥" + goodsBean.getCoupon_money());
            newPriceText.setText("¥ " + formatPrice(goodsBean.getNow_price()));
            // getShop_type() must be non-null because equals is called on it; "C" picks the first
            // label, any other value the second, and e.g. an org_price of "1299.00" shows as
            // "1,299" after formatPrice.
            oldPriceText.setText((goodsBean.getShop_type().equals("C") ? "淘宝" : "天猫") + "价 ¥" + formatPrice(goodsBean.getOrg_price()));
            salesText.setText("月销量 " + goodsBean.getSales_num());

            // Both requests take goodsBean's ids; the numIid branch below makes the same two
            // calls, and the methods switch to numIid and goodsId themselves when goodsBean is
            // null.
            loadSimilarGoods();
            loadGoodsInfo();
        } else if (pddGoodsBean != null) {
            collected = DaoHelper.findGoodsById(pddGoodsBean.getGoods_id()) != null;
            titleText.setText(pddGoodsBean.getGoods_name());
            couponPriceText.setText("券 ¥" + pddGoodsBean.getCoupon_discount());
            // Appending "" turns the numeric PDD price into the String that formatPrice parses.
            newPriceText.setText("¥ " + formatPrice(pddGoodsBean.getNow_price() + ""));
            oldPriceText.setText("¥" + formatPrice(pddGoodsBean.getMin_group_price() + ""));
            errorImage.setVisibility(View.VISIBLE);
            // fit().centerCrop() scales the thumbnail to the view's bounds, and RGB_565 stores 2
            // bytes per pixel instead of 4, with no alpha channel.
            Picasso.get().load(pddGoodsBean.getGoods_thumbnail_url()).fit().centerCrop().config(Bitmap.Config.RGB_565).into(errorImage);

            // 拼多多商品不加载相似商品和商品详情
            similarLayout.setVisibility(View.GONE);

            loadPddRecommend();

        } else if (!TextUtils.isEmpty(numIid)) {
            loadSimilarGoods();
            loadGoodsInfo();
        }

        // Runs after every branch, so a rerun from the back key or from login also redraws the
        // icon and label for the goods now shown.
        if (collected) {
            collectIcon.setImageResource(R.drawable.sollect_select);
            collectStatusText.setText("已收藏");
        } else {
            collectIcon.setImageResource(R.drawable.sollect_normal);
            collectStatusText.setText("收藏");
        }

        if (userData != null) {
            LogUtil.debug("更新");
            refreshLocalUser();
        }
        // Coupon and commission data are only requested for a logged-in user with loaded user
        // data; common goods, or a bare numIid, take the T-type coupon request, and PDD goods take
        // their own.
        if (isLoggedIn && userData != null) {
            if (goodsBean != null || !TextUtils.isEmpty(numIid)) {
                loadCouponInfo();
            } else if (pddGoodsBean != null) {
                loadPddDetail();
            }
        }

        // While picUrls is still null, or just emptied by a back step, this shows goodsBean's
        // pic_url in the single image view.
        updateBanner();
    }

    @Override
    protected void initListeners() {
        // The image loader and indicator style are set before any banner.start() call in
        // updateBanner.
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new BannerImageLoader());
        banner.setOnPageChangeListener(pageChangeListener);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        collectLayout.setOnClickListener(this);
        commissionText.setOnClickListener(this);
        finishLayout.setOnClickListener(this);
        getCouponText.setOnClickListener(this);
        welfareIcon.setOnClickListener(this);
        recommendText.setOnLongClickListener(new RecommendCopyLongClickListener(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // refreshLocalUser runs before super.onCreate, ahead of whatever setup the base class
        // performs there, and only when userData is still null.
        LogUtil.debug("onCreate");
        if (userData == null) {
            LogUtil.debug("更新");
            refreshLocalUser();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getAuthUrl() {
        // Requires a non-null couponBean; returns the auth URL only when its data reports tb_auth
        // 0, and null when data is missing or tb_auth has any other value.
        return couponBean.getData() != null && couponBean.getData().getTb_auth() == 0 ?
                couponBean.getData().getAuth_url() : null;
    }

    @Override
    public void onAuthResumed() {
        // Repeats the coupon request once authorisation returns, so couponBean is refreshed with
        // the new auth state.
        loadCouponInfo();
    }

    // 加载商品券信息
    private void loadCouponInfo() {
        // Keys the request by goodsBean's num_iid, or by the numIid extra when goodsBean is null,
        // and sends user id "0" when no user data is loaded.
        ApiClient.getCouponLink(goodsBean == null ? numIid : goodsBean.getNum_iid(),
                userData == null ? "0" : userData.getUser_id() + "",
                new GoodsCouponCallback(this));
    }

    // 加载拼多多商品券信息
    private void loadPddDetail() {
        // Requires pddGoodsBean to be non-null; the goods_id is sent as a String built by
        // appending "".
        LogUtil.debug(pddGoodsBean.toString());
        ApiClient.getPddCoupon(pddGoodsBean.getGoods_id() + "", new GoodsPddCouponCallback(this));
    }

    // 获取商品详情图片
    private void loadGoodsInfo() {
        // Uses the same num_iid choice as loadCouponInfo; the result is handled by
        // GoodsDetailImagesCallback, given this activity.
        ApiClient.getGoodsImages(goodsBean == null ? numIid : goodsBean.getNum_iid(), new GoodsDetailImagesCallback(this));
    }

    final void loadGoodsStatus() {
        // Same num_iid choice as loadGoodsInfo, but requested through getItemDescription with
        // GoodsTbDetailImagesCallback.
        ApiClient.getItemDescription(goodsBean == null ? numIid : goodsBean.getNum_iid(), new GoodsTbDetailImagesCallback(this));
    }

    /**
     * 加载相似商品
     */
    private void loadSimilarGoods() {
        FragmentManager fragmentManager = getFragmentManager();
        new ArrayList<>();
        fragmentManager.beginTransaction();

        // goodsBean's numeric id as a String when present, else the "id" extra, which may be null.
        String requestGoodsId = goodsBean == null ? this.goodsId : goodsBean.getId() + "";

        // The same id is passed to the callback too, so the response can be related to the goods
        // it was requested for.
        ApiClient.getItemDetail(requestGoodsId, goodsBean == null ? numIid :
                        goodsBean.getNum_iid(),
                new GoodsDetailCallback(this, requestGoodsId));
    }

    private void loadPddRecommend() {
        // Requires pddGoodsBean to be non-null; only PDD goods reach this call, from initViews.
        ApiClient.getPddDetail(pddGoodsBean.getGoods_id() + "", new PddDetailCallback(this));
    }

    // 将商品主图放到图片集合首位
    public void moveMainPicFirst() {
        // Requires picUrls to be non-null whenever goodsBean is set; one equal entry is removed
        // and the main picture inserted at index 0, so [b, m, c] becomes [m, b, c] and [b, c]
        // becomes [m, b, c].
        if (goodsBean != null) {
            String mainPic = goodsBean.getPic_url();
            if (picUrls.contains(mainPic)) {
                picUrls.remove(mainPic);
            }
            picUrls.add(0, mainPic);
        }
    }

    /**
     * Chooses the display by list size: more than one URL starts the auto-playing banner and sets
     * the SeekBar maximum to the count, e.g. 4 URLs give max 4; exactly one URL goes to the single
     * image view; null or empty falls back to goodsBean's pic_url when one is set.
     */
    final void updateBanner() {
        if (picUrls != null && picUrls.size() > 0) {
            if (picUrls.size() > 1) {
                banner.setVisibility(View.VISIBLE);
                errorImage.setVisibility(View.GONE);
                seekBar.setMax(picUrls.size());
                banner.setImages(picUrls);
                banner.isAutoPlay(true);
                banner.start();
            } else {
                banner.setVisibility(View.GONE);
                errorImage.setVisibility(View.VISIBLE);
                Picasso.get().load(picUrls.get(0)).fit().centerCrop().config(Bitmap.Config.RGB_565).into(errorImage);
            }
        } else {
            errorImage.setVisibility(View.VISIBLE);
            if (goodsBean != null && !TextUtils.isEmpty(goodsBean.getPic_url())) {
                Picasso.get().load(goodsBean.getPic_url()).fit().centerCrop().config(Bitmap.Config.RGB_565).into(errorImage);
            }
        }
    }

    // 点击返回键的时候
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Steps back through goodsStack instead of closing: with [A, B, C] while C is shown, C is
        // removed, B becomes goodsBean and is removed as well, leaving [A]; the next press removes
        // nothing, shows A and empties the stack; a press with the stack empty reaches super and
        // leaves the screen.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            goodsStack.remove(goodsBean);
            if (goodsStack.size() > 0) {
                goodsBean = goodsStack.get(goodsStack.size() - 1);
                goodsStack.remove(goodsBean);
                // The fresh empty list stops initViews' updateBanner call from showing the
                // previous goods' pictures.
                picUrls = new ArrayList<>();
                initViews();
                scrollView.scrollTo(0, 0);
                return true;
            } else
                return super.onKeyDown(keyCode, event);
        } else
            return super.onKeyDown(keyCode, event);

    }

    /**
     * 获取商品状态
     */
    private void loadCouponStatus() {
        // Keys the getSimilarGoods request by goodsBean's id, or by the "id" extra when goodsBean
        // is null.
        ApiClient.getSimilarGoods(goodsBean == null ? goodsId : goodsBean.getId() + "", new GoodsLikeCallback(this));
    }

    final String formatPrice(String value) {
        // "###,###.##" groups thousands and keeps at most two decimals, dropping trailing zeros;
        // in a locale using comma grouping, "1234567.8" gives "1,234,567.8" and "19.999" rounds to
        // "20". A null value throws NullPointerException and non-numeric text throws
        // NumberFormatException.
        DecimalFormat format = new DecimalFormat("###,###.##");
        return format.format(Double.parseDouble(value));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 福利社
            case R.id.activity_goods_particulars_to_welfare:
                // Logged-out users go to LoginActivity with index -3 and request code 6;
                // onActivityResult then reloads the page when it returns 200.
                if (isLoggedIn && userData != null) {
                    Intent intent = new Intent(context, WebActivity.class);
                    // The invite URL is built from the user's level, the token stored under
                    // "token" (empty when absent) and the app channel.
                    intent.putExtra("url", ApiUrls.getInviteUrl(context,
                            userData.getUser_level(),
                            (String) SpUtils.get(context, "token", ""),
                            ChannelUtils.getChannel(context)));
                    intent.putExtra("title", "福利社");
                    startActivityForResult(intent, 8);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("index", -3);
                    startActivityForResult(intent, 6);
                }
                break;
            /*  收藏按钮  */
            case R.id.activity_goods_particulars_ll_sollect:
                // Both directions require login; with no goods bean set, the action returns before
                // the icon, label or collected change.
                if (isLoggedIn) {
                    if (collected) {
                        if (goodsBean != null)
                            DaoHelper.deleteGoodsByNumIid(goodsBean.getNum_iid());
                        else if (detailBean != null)
                            DaoHelper.deleteGoodsByNumIid(detailBean.getNum_iid());
                        else if (pddGoodsBean != null)
                            DaoHelper.deleteGoodsById(pddGoodsBean.getGoods_id());
                        else return;

                        collectIcon.setImageResource(R.drawable.sollect_normal);
                        collectStatusText.setText("收藏");
                        collected = false;
                    } else {
                        // The stored commission is 0 without a couponBean; otherwise the coupon
                        // data's user_level decides, 1 taking the VIP commission and any other
                        // level the shopper commission.
                        if (goodsBean != null)
                            DaoHelper.saveGoods(new GoodsDataBean(null,
                                    goodsBean.getId(),
                                    goodsBean.getNum_iid(),
                                    goodsBean.getNow_price(),
                                    goodsBean.getOrg_price(),
                                    TextUtils.isEmpty(goodsBean.getPic_url()) ? "" : goodsBean.getPic_url(),
                                    goodsBean.getShort_title(),
                                    goodsBean.getSales_num(),
                                    goodsBean.getCoupon_money(),
                                    goodsBean.getShop_type(),
                                    goodsBean.getMovie_url(),
                                    couponBean == null ? 0 : couponBean.getData().getUser_level() == 1 ?
                                            couponBean.getData().getVip_commission()
                                            : couponBean.getData().getShopper_commission()));
                        else if (detailBean != null)
                            DaoHelper.saveGoods(new GoodsDataBean(null, detailBean.getId(), detailBean.getNum_iid(),
                                    detailBean.getNow_price(), detailBean.getOrg_price(),
                                    TextUtils.isEmpty(detailBean.getPic_url()) ? "" : detailBean.getPic_url(),
                                    detailBean.getShort_title(), detailBean.getSales_num(), detailBean.getCoupon_money(),
                                    detailBean.getShop_type(), detailBean.getMovie_url(), couponBean == null ? 0 : couponBean.getData().getUser_level() == 1 ?
                                    couponBean.getData().getVip_commission() : couponBean.getData().getShopper_commission()));
                        else if (pddGoodsBean != null && pddCoupon != null) {
                            // PDD favourites are stored with a null num_iid and shop type "P", and
                            // their commission is chosen by userData's level rather than the
                            // coupon's.
                            DaoHelper.saveGoods(new GoodsDataBean(null, pddGoodsBean.getGoods_id(), null,
                                    pddGoodsBean.getNow_price() + "",
                                    pddGoodsBean.getMin_group_price() + "",
                                    pddGoodsBean.getGoods_thumbnail_url(),
                                    pddGoodsBean.getGoods_name(),
                                    pddGoodsBean.getSold_quantity(),
                                    pddGoodsBean.getCoupon_discount(), "P", null,
                                    pddCoupon == null ? 0 : userData.getUser_level() == 1 ?
                                            pddCoupon.getData().getVip_commission()
                                            : pddCoupon.getData().getShopper_commission()));
                        } else
                            return;
                        collected = true;
                        collectIcon.setImageResource(R.drawable.sollect_select);
                        collectStatusText.setText("已收藏");
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("index", -3);
                    startActivityForResult(intent, 6);
                }
                break;
            /*  价格正面的赚钱按钮  */
            case R.id.activity_goods_particulars_commission:
                // Requires login and user data; couponBean is checked first, so the PDD share path
                // runs only while couponBean is null.
                if (isLoggedIn && userData != null) {
                    if (couponBean != null) {
                        if (!showAuthDialog()) {
                            // With no picture list yet, the list becomes just the main picture, so
                            // the share screen gets at least that image.
                            if (picUrls == null) {
                                picUrls = new ArrayList<>();
                                moveMainPicFirst();
                            }
                            // An empty list means neither share intent is started for these goods
                            // types.
                            if (picUrls.size() > 0) {
                                if (goodsBean != null) {
                                    MobclickAgent.onEvent(context, "particulars_share", ChannelUtils.getMetaData(context, "UMENG_CHANNEL"));
                                    Intent intent = new Intent(context, CreatShareActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("data", goodsBean);
                                    intent.putExtras(bundle);
                                    intent.putExtra("num_iid", goodsBean.getNum_iid());
                                    // The commission extra is only added for levels above 0: level
                                    // 1 passes the VIP commission, e.g. level 2 the shopper
                                    // commission, and level 0 passes none.
                                    if (couponBean.getData().getUser_level() > 0)
                                        intent.putExtra("commission", couponBean.getData().getUser_level() == 1 ?
                                                couponBean.getData().getVip_commission() :
                                                couponBean.getData().getShopper_commission());

                                    // Copies picUrls into a String array in list order, so the
                                    // main picture leads whenever moveMainPicFirst ran.
                                    String[] array = new String[picUrls.size()];
                                    for (int i = 0; i < picUrls.size(); i++) {
                                        array[i] = picUrls.get(i);
                                    }
                                    intent.putExtra("pic", array);
                                    intent.putExtra("type", "T");
                                    startActivity(intent);
                                } else if (detailBean != null) {
                                    MobclickAgent.onEvent(context, "particulars_share", ChannelUtils.getMetaData(context, "UMENG_CHANNEL"));
                                    Intent intent = new Intent(context, CreatShareActivity.class);
                                    Bundle bundle = new Bundle();
                                    // detailBean is repacked as a CommonGoodsBean.DataBean holding
                                    // its prices, short title, coupon money and shop type, with 0
                                    // or null in the other slots; num_iid travels as its own
                                    // extra.
                                    bundle.putSerializable("data", new CommonGoodsBean
                                            .DataBean(0, null, detailBean.getNow_price(),
                                            detailBean.getOrg_price(), null, detailBean.getShort_title(), 0,
                                            detailBean.getCoupon_money(),
                                            detailBean.getShop_type(), null, 0));
                                    intent.putExtras(bundle);
                                    intent.putExtra("num_iid",
                                            detailBean.getNum_iid());
                                    if (couponBean.getData().getUser_level() > 0)
                                        intent.putExtra("commission", couponBean.getData().getUser_level() == 1 ?
                                                couponBean.getData().getVip_commission() :
                                                couponBean.getData().getShopper_commission());

                                    String[] array = new String[picUrls.size()];
                                    for (int i = 0; i < picUrls.size(); i++) {
                                        array[i] = picUrls.get(i);
                                    }
                                    intent.putExtra("pic", array);
                                    intent.putExtra("type", "T");
                                    startActivity(intent);
                                }
                            }
                        }
                    } else if (pddGoodsBean != null && pddCoupon != null) {
                        // Needs both the PDD goods and its coupon data; the share intent is marked
                        // type "P" and also carries the coupon's text and URL.
                        MobclickAgent.onEvent(context, "particulars_share", ChannelUtils.getMetaData(context, "UMENG_CHANNEL"));
                        Intent intent = new Intent(context, CreatShareActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", pddGoodsBean);
                        intent.putExtras(bundle);
                        if (userData.getUser_level() > 0)
                            intent.putExtra("commission", userData.getUser_level() == 1 ?
                                    pddCoupon.getData().getVip_commission() :
                                    pddCoupon.getData().getShopper_commission());

                        // PDD goods get no main-picture insertion, so the picture array passed on
                        // may be empty.
                        if (picUrls == null) {
                            picUrls = new ArrayList<>();
                        }

                        String[] array = new String[picUrls.size()];
                        for (int i = 0; i < picUrls.size(); i++) {
                            array[i] = picUrls.get(i);
                        }
                        intent.putExtra("pic", array);
                        intent.putExtra("type", "P");
                        intent.putExtra("text", pddCoupon.getData().getText());
                        intent.putExtra("url", pddCoupon.getData().getUrl());
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("index", -3);
                    startActivityForResult(intent, 6);
                }
                break;
            /*  领券购买按钮  */
            case R.id.activity_goods_particulars_get_coupon:
                if (isLoggedIn) {
                    // The T-type coupon URL is opened only when showAuthDialog returns false.
                    if (couponBean != null) {
                        if (!showAuthDialog()) {
                            MobclickAgent.onEvent(context, "particulars_coupon", ChannelUtils.getMetaData(context, "UMENG_CHANNEL"));
                            Intent intent = new Intent(context, CouponActivity.class);
                            intent.putExtra("url", couponBean.getData().getCoupon_click_url());
                            intent.putExtra("title", "领券购买");
                            intent.putExtra("type", "T");
                            startActivity(intent);
                        }
                    } else if (pddCoupon != null) {
                        // Chooses between PDD pages by whether the app with this package name is
                        // installed: the mobile URL goes to PddCouponActivity, otherwise the web
                        // URL goes to CouponActivity.
                        if (AppUtils.isAppInstalled(context, "com.xunmeng.pinduoduo")) {
                            MobclickAgent.onEvent(context, "particulars_coupon", ChannelUtils.getMetaData(context, "UMENG_CHANNEL"));
                            Intent intent = new Intent(context, PddCouponActivity.class);
                            intent.putExtra("url", pddCoupon.getData().getMobile_url());
                            intent.putExtra("title", "领券购买");
                            intent.putExtra("type", "P");
                            startActivity(intent);
                        } else {
                            MobclickAgent.onEvent(context, "particulars_coupon", ChannelUtils.getMetaData(context, "UMENG_CHANNEL"));
                            Intent intent = new Intent(context,
                                    CouponActivity.class);
                            intent.putExtra("url", pddCoupon.getData().getUrl());
                            intent.putExtra("title", "领券购买");
                            intent.putExtra("type", "P");
                            startActivity(intent);
                        }
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("index", -3);
                    startActivityForResult(intent, 6);
                }
                break;
            /* 返回键 */
            case R.id.activity_goods_particulars_rl_finish:
                // Same stack walk as the back key, except that an empty stack ends with finish()
                // rather than the default key handling.
                goodsStack.remove(goodsBean);
                if (goodsStack.size() > 0) {
                    goodsBean = goodsStack.get(goodsStack.size() - 1);
                    goodsStack.remove(goodsBean);
                    picUrls = new ArrayList<>();
                    initViews();
                    scrollView.scrollTo(0, 0);
                } else
                    finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts to result code 200 whatever the request code, so any child screen returning 200
        // marks the user logged in.
        if (resultCode == 200) {
            isLoggedIn = true;
            // The user JSON is read from "user_info"; when it is empty, userData keeps its
            // previous value while isLoggedIn still becomes true.
            String userInfo = (String) SpUtils.get(context, "user_info", "");
            if (!TextUtils.isEmpty(userInfo)) {
                UserInfo info = new Gson().fromJson(userInfo, UserInfo.class);
                userData = info.getData();
            }
            // Rerunning initViews sends the coupon requests that are skipped for a logged-out
            // user, and redraws the collect state.
            initViews();
            // Posts the "login" string through AppSingleton after the page has been refreshed.
            AppSingleton.getInstance().post("login");
        }
    }
}
