/*
 * Shows one product's detail screen for the item id carried in the launching Intent. onCreate
 * reads the extras, sets up a one-page pager that hosts a DetailFragment created once on first
 * use, styles the buy, sell and share buttons by user role, and then requests the item's detail
 * over HTTP. On success the response is kept in `detail`, passed to that same fragment, and the
 * share and sell click listeners are bound. A buy click goes through login checks and then either
 * opens the item directly or asks the server for a coupon link, falling back to the AlibcTrade
 * detail page.
 */
package com.taltevex.app.android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.norvonix.common.view.ViewPagerFixed;
import com.taltevex.app.android.MyApplication;
import com.taltevex.app.android.R;
import com.taltevex.app.android.abstraction.BaseActivity;
import com.taltevex.app.android.api.ApiConstants;
import com.taltevex.app.android.bean.Detail;
import com.taltevex.app.android.bean.ShareBean;
import com.taltevex.app.android.bean.TbkPid;
import com.taltevex.app.android.fragment.DetailFragment;
import com.taltevex.app.android.framework.http.HttpClient;
import com.taltevex.app.android.framework.http.callback.ResponseCallback;
import com.taltevex.app.android.util.ColorUtils;
import com.taltevex.app.android.util.DisplayUtil;
import com.taltevex.app.android.util.ShareHelper;
import com.taltevex.app.android.util.TradeUtil;
import com.taltevex.app.android.view.LoadingDialog;

import java.util.HashMap;

@SuppressLint("SetTextI18n")
public class DetailActivity extends BaseActivity {

    /**
     * Used both as the Intent extra key and as the HTTP parameter name in loadDetail, so the id
     * goes to the server under the same key.
     */
    public static final String EXTRA_NUM_IID = "num_iid";
    /**
     * start() never sets this extra; readIntent turns a missing value into "".
     */
    public static final String EXTRA_MODEL_TYPE = "model_type";

    private DetailFragment detailFragment;

    private TextView buyButton;
    private TextView sellButton;

    private LoadingDialog loadingDialog;

    private String itemId;
    private String modelType;

    /**
     * Null until loadDetail succeeds. The buy flow checks for null; the share and sell listeners
     * that read it are only bound after a successful load.
     */
    private Detail detail;

    private LinearLayout tabContainer;
    private ViewPagerFixed pager;

    private ImageView shareButton;


    /**
     * Puts only the item id; the model type has to be added by whatever code builds its own
     * Intent.
     */
    public static void start(Context context, String num_iid) {
        Intent intent = new Intent();
        intent.setClass(context, DetailActivity.class);
        intent.putExtra(EXTRA_NUM_IID, num_iid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        // Order matters: readIntent creates loadingDialog, which initViews shows, and it sets
        // itemId, which loadDetail sends.
        initBase();
        readIntent();
        initViews();
        bindClickListeners();
        loadDetail(itemId);
    }

    private void readIntent() {
        loadingDialog = new LoadingDialog(this);
        Intent intent = getIntent();
        // Null if the extra is absent; it is still passed to loadDetail as the request parameter.
        itemId = intent.getStringExtra(EXTRA_NUM_IID);
        modelType = intent.getStringExtra(EXTRA_MODEL_TYPE);
        if (TextUtils.isEmpty(modelType)) modelType = "";
    }

    private void loadDetail(String numIid) {
        loadingDialog.show();
        HttpClient.getInstance(this).newRequest()
                .url("http://api.shop.example/api/items/list/v1/detail")
                .param(EXTRA_NUM_IID, numIid)
                .enqueue(new ResponseCallback<Detail>() {
                    @Override
                    public void onSuccess(int statusCode, Detail res) {
                        try {
                            detail = res;
                            // getDetailFragment returns the same instance the pager adapter handed
                            // out, so the data reaches the page on screen.
                            getDetailFragment().setDetail(res);
                            showResults(res.results);
                            bindShareButtons(res.results);
                            // The dismiss sits after the other steps in the try. If any of them
                            // throws, the exception is printed and the dialog is not dismissed on
                            // this path.
                            loadingDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // On failure `detail` stays null and the share and sell buttons get no
                        // listeners.
                        loadingDialog.dismiss();
                    }
                });
    }


    private void showResults(Detail.ResultsBean results) {
    }



    private void initViews() {

        tabContainer = (LinearLayout) findViewById(R.id.detail_tab_0);
        pager = (ViewPagerFixed) findViewById(R.id.detail_mainpager);

        loadingDialog.show();
        // The adapter reports one page, so the pager shows only the detail fragment.
        DetailPagerAdapter pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();


        buyButton = (TextView) findViewById(R.id.detail_buy);
        sellButton = (TextView) findViewById(R.id.detail_sell);
        shareButton = (ImageView) findViewById(R.id.detail_share);
        // Special role: split left/right buttons with sell and share visible. Otherwise a single
        // filled buy button, with sell and share GONE; showSellPrice then does nothing.
        if (MyApplication.isSpecialRole()) {
            buyButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_detail_btn_left));
            sellButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_detail_btn_right));
            buyButton.setTextColor(ColorUtils.parseColor("#333333"));
            sellButton.setTextColor(ColorUtils.parseColor("#ffffff"));
            sellButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
        } else {
            buyButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_detail_btn_fill));
            buyButton.setTextColor(ColorUtils.parseColor("#333333"));
            sellButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        }
    }

    /**
     * Requires price to be at least 3 characters, because the spans are set at fixed offsets. For
     * "AB 12.5", "AB" (0 to 2) gets 15sp #333333, index 2 gets no span, and "12.5" (3 to end) gets
     * 10sp #F14F4B.
     */
    public void showBuyPrice(String price) {
        // Skipped while the button is GONE.
        if (buyButton.getVisibility() != View.GONE) {
            SpannableString styledPrice = new SpannableString(price);
            styledPrice.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledPrice.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 15.0F)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledPrice.setSpan(new ForegroundColorSpan(Color.parseColor("#F14F4B")), 3, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledPrice.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 10.0F)), 3, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            buyButton.setText(styledPrice);
        }
    }

    public void showSellPrice(String price) {
        // In the non-special role sell is GONE, so this returns without setting text. The spans
        // use the same offsets as showBuyPrice but set sizes only, with no colours.
        if (sellButton.getVisibility() != View.GONE) {
            SpannableString styledPrice = new SpannableString(price);
            styledPrice.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 15.0F)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledPrice.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 10.0F)), 3, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sellButton.setText(styledPrice);
        }
    }


    private void bindClickListeners() {
        // Only buy and close are bound here; share and sell are bound in bindShareButtons once
        // detail has loaded.
        findViewById(R.id.detail_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBuyClicked();
            }
        });
        findViewById(R.id.detail_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reads detail.results, so it is only safe after a successful load. onBuyClicked checks this
     * before any path reaches here. Both trade callbacks are empty, so the outcome is not reported
     * back to this screen.
     */
    private void openTaobaoDetail() {
        HashMap<String, String> exParams = new HashMap<>();
        AlibcTradeCallback alibcTradeCallback = new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
            }
            @Override
            public void onFailure(int code, String msg) {
            }
        };
        AlibcTrade.show(DetailActivity.this, new AlibcDetailPage(String.valueOf(detail.results.getNum_iid())),
                new AlibcShowParams(OpenType.Auto, false), null, exParams, alibcTradeCallback);
    }

    /**
     * Creates the fragment lazily and caches it, so the pager adapter and loadDetail's success
     * callback share one instance whichever of them runs first.
     */
    private DetailFragment getDetailFragment() {
        if (detailFragment == null) {
            detailFragment = DetailFragment.newInstance();
        }
        return detailFragment;
    }

    /**
     * The parameter is not read; both listeners take the current `detail` field when clicked.
     */
    private void bindShareButtons(Detail.ResultsBean results) {
        findViewById(R.id.detail_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons build the same ShareBean, typed "detail" and carrying the loaded
                // results; only the unused map entries differ between them.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("pos", "2");
                hashMap.put("item", String.valueOf(detail.results.getNum_iid()));
                ShareBean shareBean = new ShareBean();
                shareBean.type = "detail";
                shareBean.dealBean = detail.getResults();
                ShareHelper.share(DetailActivity.this, shareBean);
            }
        });
        findViewById(R.id.detail_sell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("btn", "sell");
                ShareBean shareBean = new ShareBean();
                shareBean.type = "detail";
                shareBean.dealBean = detail.getResults();
                ShareHelper.share(DetailActivity.this, shareBean);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks run in order: app login, then trade login, then a loaded detail. Each failed check
     * stops the flow, so the user has to click again after logging in.
     */
    public void onBuyClicked() {
        if (!MyApplication.isLoggedIn()) {
            LoginActivity.start(this.getContext());
        } else if (!TradeUtil.isLoggedIn()) {
            TradeUtil.login(this, null);
        } else if (detail != null && detail.results != null) {
            // jump_type 0 opens the item straight away. Any other value first asks the server for
            // a coupon link.
            if (detail.results.jump_type == 0) {
                TradeUtil.openItemDetail(this, String.valueOf(detail.results.getNum_iid()));
            } else {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("btn", "buy");
                loadingDialog.show();
                // For a pid "mm_1_2_3", the split gives [mm, 1, 2, 3] and adzoneId is "3". With
                // fewer than four segments, or a null pid, the exception is caught and "" is sent
                // as ad_id.
                String adzoneId = "";
                try {
                    // the pid's fourth segment is the ad zone id
                    adzoneId = MyApplication.getPid().split("_")[3];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                HttpClient.getInstance(this.getContext()).newRequest()
                        .url(ApiConstants.TBK_PID_URL)
                        .param("item_id", String.valueOf(detail.results.getNum_iid()))
                        .param("ad_id", adzoneId)
                        .enqueue(new ResponseCallback<TbkPid>() {
                            @Override
                            public void onSuccess(int statusCode, TbkPid tbkPid) {
                                loadingDialog.dismiss();
                                // The coupon link is used only on status 200 with a non-empty URL.
                                // Every other outcome, including a request failure, falls back to
                                // openTaobaoDetail.
                                if (statusCode == 200 && !TextUtils.isEmpty(tbkPid.getResults().getCoupon_click_url())) {
                                    TradeUtil.openUrl(DetailActivity.this, tbkPid.getResults().getCoupon_click_url());
                                } else {
                                    openTaobaoDetail();
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                loadingDialog.dismiss();
                                openTaobaoDetail();
                            }

                        });
            }
        }
    }

    /**
     * One-page adapter whose only page is the cached DetailFragment.
     */
    private class DetailPagerAdapter extends FragmentPagerAdapter {

        DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only position 0 exists, since getCount returns 1.
            if (position == 0) {
                return getDetailFragment();
            }
            return null;
        }

        /**
         * Overridden with an empty body, so the base class's detach of the fragment never runs.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gets the product tab label. Every other position gets "".
            if (position == 0) {
                return "商品";
            } else if (position == 1) {
                return "";
            }
            return "";
        }

    }

}
