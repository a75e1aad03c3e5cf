/*
 * Shows a goods page in a WebView and overlays coupon, share and commission controls on it. When
 * the type extra is 1, the pages are restored from the URLs stored through DaoHelper; when it is
 * 2, the url and title extras are used and saved as a new stored entry. urlHistory mirrors that
 * store with the newest page last: loadPage and refresh open that last entry, and the back control
 * removes it from the list and the store together. Coupon actions need login; otherwise
 * LoginActivity is started for a result, and a result code of 200 fetches coupon data again.
 */
package com.taltevex.app.android.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.tools.AppUtils;
import com.taltevex.app.android.bean.CouponInfoBean;
import com.taltevex.app.android.bean.SuperUrlBean;
import com.taltevex.app.android.bean.WebUrlBean;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.util.ChannelUtils;
import com.taltevex.app.android.util.DaoHelper;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.SpUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GoodsWebActivity extends BaseActivity {
    WebView webView;
    /**
     * Taken from the type intent extra. 1 and 2 choose how the start page is found; any other
     * value, including the default 0, leaves url and title unset.
     */
    int type;
    private TextView finishView;
    String url;
    String sourceUrl;
    String title;
    private TextView titleView;
    TextView hintView;
    LinearLayout commissionLayout;
    LinearLayout noCommissionLayout;
    LinearLayout couponUrlsLayout;
    private ImageView refreshView;
    private ImageView backView;
    boolean loadUninterrupted = false;
    TextView shareView, couponView;
    CouponInfoBean couponInfo;
    SuperUrlBean superUrl;
    private String unusedText;
    boolean stopped;
    boolean lastLoadFinished = false;
    /**
     * Ordered oldest to newest, with the last element as the page now shown. Each removal here is
     * matched by a DaoHelper delete so the stored list stays in step.
     */
    List<String> urlHistory = new ArrayList<>();
    List<String> presetUrls = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_web;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The is_goods_web preference is set true here only for a logged-in user, and set false
        // just before this page sends the user to LoginActivity.
        if (AppUtils.isLoggedIn(context)){
            SpUtils.put(context,"is_goods_web",true);
        }

        webView = (WebView) findViewById(R.id.test_wv);
        hintView = (TextView) findViewById(R.id.activity_goods_web_hint);
        couponUrlsLayout = (LinearLayout) findViewById(R.id.get_coupon_urls);
        titleView = (TextView) findViewById(R.id.activity_goods_web_title);
        finishView = (TextView) findViewById(R.id.activity_goods_web_finish);
        presetUrls.add("https://detail.tmall.hk/hk/item.htm");
        presetUrls.add("https://detail.tmall.com/item.htm");
        presetUrls.add("");
        presetUrls.add("https://detail.m.tmall.com/item.htm");
        presetUrls.add("https://detail.m.tmall.hk/item.htm");
        presetUrls.add("https://h5.m.taobao.com/trip/travel-detail/index/index.html");
        presetUrls.add("");
        presetUrls.add("https://detail.m.liangxinyao.com/item.htm");
        presetUrls.add("https://h5.m.taobao.com/need/weex/container.html");
        presetUrls.add("https://market.m.taobao.com/app/dinamic/h5-tb-detail/index.html");
        presetUrls.add("https://market.m.taobao.com/app/mtb/h5-tb-detail-old/index.html");

        commissionLayout = (LinearLayout) findViewById(R.id.activity_goods_web_show_commission);
        noCommissionLayout = (LinearLayout) findViewById(R.id.activity_goods_web_nocommission);
        refreshView = (ImageView) findViewById(R.id.activity_goods_web_iv_refresh);
        backView = (ImageView) findViewById(R.id.activity_goods_web_back);
        shareView = (TextView) findViewById(R.id.activity_goods_web_share);
        couponView = (TextView) findViewById(R.id.activity_goods_web_get_coupon);

        type = getIntent().getIntExtra("type", 0);
        LogUtil.log("type   " + type);
        if (type == 1) {
            // restore the stored browsing history
            final List<WebUrlBean> savedUrls = DaoHelper.loadWebUrls();

            if (savedUrls != null) {

                // Entries are appended in the order loadWebUrls returns them, and title ends as
                // the last entry's title. loadPage reads the last element when type is 1, so it
                // expects at least one stored entry.
                for (WebUrlBean model : savedUrls) {
                    LogUtil.log("" + model.getId() + "   " + model.getUrl());
                    urlHistory.add(model.getUrl());
                    title = model.getTitle();
                }
            }
        } else if (type == 2) {
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            LogUtil.log("" + url + "   " + title);
            // The opened page becomes a stored entry, so a later start with type 1 can restore it.
            DaoHelper.saveWebUrl(new WebUrlBean(null, url, title));
        }

        titleView.setText(title);
        // Requests brand links once per initData; GoodsWebCallback, given this activity, handles
        // the reply.
        ApiClient.getSuperBrandLinks(new GoodsWebCallback(this));
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        hintView.setOnClickListener(this);
        couponUrlsLayout.setOnClickListener(this);
        refreshView.setOnClickListener(this);
        backView.setOnClickListener(this);
        finishView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        couponView.setOnClickListener(this);
        noCommissionLayout.setOnClickListener(this);
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_goods_web_finish:
                finish();
                break;

            case R.id.activity_goods_web_back:
                // Back walks urlHistory, not the WebView's own history. With no entries it closes
                // the screen, with one it clears everything and reloads url, and with more it
                // steps back one entry.
                if (urlHistory.size() > 0) {
                    if (urlHistory.size() == 1) {
                        urlHistory.clear();
                        DaoHelper.clearWebUrls();
                        // Once the history is cleared, url is the only page left to load, and all
                        // four overlay panels are hidden.
                        webView.loadUrl(url);
                        commissionLayout.setVisibility(View.GONE);
                        hintView.setVisibility(View.GONE);
                        couponUrlsLayout.setVisibility(View.GONE);
                        noCommissionLayout.setVisibility(View.GONE);
                    } else {
                        // go back one page and drop the current one from the history
                        String previousUrl = urlHistory.get(urlHistory.size() - 2);
                        // For history [A, B, C] this loads B, then deletes C from the store and
                        // the list, leaving [A, B] with B current.
                        webView.loadUrl(previousUrl);
                        Uri uri = Uri.parse(previousUrl);
                        // itemId comes from a query parameter of the page being returned to; when
                        // it is empty or absent, the overlay panels end up hidden.
                        String itemId = uri.getQueryParameter("");
                        DaoHelper.deleteWebUrl(urlHistory.get(urlHistory.size() - 1));
                        urlHistory.remove(urlHistory.size() - 1);
                        Log.e("test", "onKey: " + previousUrl);
                        // The hint and coupon panels are shown only when previousUrl contains at
                        // least one of the tested substrings and itemId is non-empty. Every other
                        // case hides the hint, coupon, commission and no-commission panels,
                        // whichever branch of the itemDetail check runs.
                        if ((previousUrl.indexOf("detail.m.tmall.com") == -1 && previousUrl.indexOf("") == -1 && previousUrl.indexOf("detail.tmall.com") == -1)
                                || TextUtils.isEmpty(itemId)) {
                            if (previousUrl.indexOf("itemDetail") != -1){
                                hintView.setVisibility(View.GONE);
                                couponUrlsLayout.setVisibility(View.GONE);
                                commissionLayout.setVisibility(View.GONE);
                                noCommissionLayout.setVisibility(View.GONE);
                            }else {
                                hintView.setVisibility(View.GONE);
                                couponUrlsLayout.setVisibility(View.GONE);
                                commissionLayout.setVisibility(View.GONE);
                                noCommissionLayout.setVisibility(View.GONE);
                            }
                        } else {
                            Log.e("test", "" + previousUrl);
                            hintView.setVisibility(View.VISIBLE);
                            couponUrlsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    finish();
                }
                break;

            case R.id.activity_goods_web_iv_refresh:
                // Spins the refresh icon one full turn over 1500 ms while the current page is
                // reloaded: the last history entry, or url when the history is empty.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(refreshView, "rotation", 0f, 360f);
                objectAnimator.setDuration(1500);
                objectAnimator.start();
                if (urlHistory.size() >= 1) {
                    String lastUrl = urlHistory.get(urlHistory.size() - 1);
                    webView.loadUrl(lastUrl);
                } else {
                    webView.loadUrl(url);
                }
                break;

            case R.id.get_coupon_urls:
                // Logged-in users fetch coupon data at once. Others go to LoginActivity with
                // request code 13, and onActivityResult fetches again when it gets result code
                // 200.
                if (AppUtils.isLoggedIn(context)) {
                    fetchCouponInfo();
                } else {
                    SpUtils.put(context,"is_goods_web",false);
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("index", -3);
                    startActivityForResult(intent, 13);
                }
                break;
            case R.id.activity_goods_web_share:
                // Sharing does nothing until couponInfo is loaded; the whole bean goes to
                // CreatShareActivity as the serializable data extra.
                if (couponInfo != null) {
                    MobclickAgent.onEvent(context, "particulars_share", ChannelUtils.getChannel(context,"UMENG_CHANNEL"));
                    Intent shareIntent = new Intent(context, CreatShareActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", couponInfo);
                    shareIntent.putExtras(bundle);
                    shareIntent.putExtra("type","");
                    startActivity(shareIntent);
                }
                break;
            case R.id.activity_goods_web_get_coupon:
                if (AppUtils.isLoggedIn(context)) {
                    if (couponInfo != null) {
                        // open the coupon in the installed app, otherwise in the in-app page
                        String url = couponInfo.getData().getCoupon_click_url();
                        String appPackageName = "";
                        if (AppUtils.isAppInstalled(context, appPackageName)) {
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri content_url = Uri.parse(url.replaceFirst("https://", "").replaceFirst("http://", ""));
                                intent.setData(content_url);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                // Reached when building or starting the view intent throws. It
                                // falls back to the in-app CouponActivity, the same route used
                                // when the package check fails.
                                MobclickAgent.onEvent(context, "particulars_coupon", ChannelUtils.getChannel(context,"UMENG_CHANNEL"));
                                Intent intent = new Intent(context, CouponActivity.class);
                                intent.putExtra("url", couponInfo.getData().getCoupon_click_url());
                                intent.putExtra("title", "");
                                intent.putExtra("type","");
                                startActivity(intent);
                            }
                        } else {
                            MobclickAgent.onEvent(context, "particulars_coupon", ChannelUtils.getChannel(context,"UMENG_CHANNEL"));
                            Intent intent = new Intent(context, CouponActivity.class);
                            intent.putExtra("url", couponInfo.getData().getCoupon_click_url());
                            intent.putExtra("title", "");
                            intent.putExtra("type","");
                            startActivity(intent);
                        }
                    }
                } else {
                    SpUtils.put(context,"is_goods_web",false);
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("index", -3);
                    startActivityForResult(intent, 13);
                }
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public String getAuthUrl() {
        // Returns null, rather than throwing, until couponInfo and its data are both present.
        if (couponInfo == null || couponInfo.getData() == null) return null;
        return couponInfo.getData().getAuth_url();
    }

    @Override
    public void onAuthResumed() {
        fetchCouponInfo();
    }

    final void fetchCouponInfo() {
        // Sends sourceUrl, not url, to the share-link request, and CouponInfoCallback is given
        // this activity for the reply. The share and coupon buttons act only while couponInfo is
        // non-null.
        ApiClient.getShareLink(sourceUrl, new CouponInfoCallback(GoodsWebActivity.this));
    }

    /**
     * Returns true at the first search string found anywhere in text, and false for an empty list.
     * A null text throws NullPointerException once the list has an element.
     */
    public boolean containsAny(String text, List<String> searchStrings) {
        boolean found = false;
        for (String searchString : searchStrings) {
            if (text.indexOf(searchString) != -1) {
                found = true;
                break;
            }
        }
        return found;
    }

    final void loadPage() {
        if (type == 1) {
            // Type 1 opens the newest restored entry; every other type opens url, which is set
            // only for type 2.
            webView.loadUrl(urlHistory.get(urlHistory.size() - 1));
        } else {
            webView.loadUrl(url);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new GoodsWebViewClient(GoodsWebActivity.this));
        webView.setOnKeyListener(new GoodsWebKeyListener(GoodsWebActivity.this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child activity that returns 200, not just the
        // login started with request code 13, triggers a coupon fetch.
        if (resultCode == 200) {
            fetchCouponInfo();
        }
    }
}
