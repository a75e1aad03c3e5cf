/*
 * Runs a shopping home screen with a grid of up to twelve categories and a paged two-column goods
 * list that supports pull-to-refresh and load-more. initViews resets pageNum to 1 and sends both
 * requests. ClassifyCallback and GoodsLoadCallback call back into showClassify, showGoods and
 * finishLoading, while LoadMoreListener and GoodsLoadCallback move pageNum up and down. Those
 * helpers read and write pageNum, goodsData and goodsAdapter directly, which is why these fields
 * are package-private.
 */
package com.taltevex.app.android.pdd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.taltevex.app.android.R;
import com.taltevex.app.android.activity.BaseActivity;
import com.taltevex.app.android.activity.PddSeekActivity;
import com.taltevex.app.android.bean.PddClassifyBean;
import com.taltevex.app.android.bean.PddCommonGoodsBean;
import com.taltevex.app.android.tools.AppSingleton;
import com.taltevex.app.android.pdd.adapter.PddClassifyAdapter;
import com.taltevex.app.android.pdd.adapter.PddGoodsAdapter;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.util.ChannelUtils;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.view.MainRecycleview;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PDDMainActivity extends BaseActivity {

    private MainRecycleview classifyList;
    private RecyclerView goodsList;
    private AppCompatImageView finishButton;
    private LinearLayout seekLayout;
    private RefreshLayout refreshLayout;

    /**
     * Registered in initData and unregistered in onDestroy, so setContent receives String events
     * only while the activity is alive.
     */
    private AppSingleton eventBus;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main_pdd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        eventBus = AppSingleton.getInstance();
        eventBus.register(this);

        classifyList = findViewById(R.id.activity_main_pdd_rv_classify);
        goodsList = findViewById(R.id.activity_main_pdd_rv_goods);
        finishButton = findViewById(R.id.activity_main_pdd_finish);
        seekLayout = findViewById(R.id.activity_main_pdd_ll_seek);
        refreshLayout = findViewById(R.id.activity_main_pdd_refreshLayout);
    }

    @Override
    protected void initViews() {
        // Reset before loading so that a refresh, which calls this method again, asks for the
        // first page and GoodsLoadCallback replaces the list instead of appending to it.
        pageNum = 1;
        loadClassify();
        loadGoods();
    }

    @Override
    protected void initListeners() {
        // LoadMoreListener advances pageNum and loads the next page. RefreshListener calls
        // initViews and starts again from page 1.
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        seekLayout.setOnClickListener(this);
        finishButton.setOnClickListener(this);
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    /**
     * Otto matches this subscriber by its String parameter. Logout reloads the screen; login first
     * calls refreshLocalUser and then reloads.
     */
    @Subscribe
    public void setContent(String name) {
        boolean isLogout = name.equals("removeLogin");
        if (isLogout) {
            //设置信息
            initViews();
        }
        boolean isSuccessLogin = name.equals("login");
        if (isSuccessLogin) {
            //设置信息
            LogUtil.log("brandactivity " + name);
            refreshLocalUser();
            initViews();
        }
    }

    /**
     * The page to request next. initViews sets it to 1, LoadMoreListener raises it, and
     * GoodsLoadCallback lowers it after a failed load-more.
     */
    int pageNum;
    /**
     * All goods shown so far. A page-one response assigns its own list here, and later pages are
     * added to that list.
     */
    List<PddCommonGoodsBean.DataBean> goodsData;
    PddGoodsAdapter goodsAdapter;

    final void loadGoods() {
        // Reads pageNum at call time, so callers must set it first.
        ApiClient.getPddGoodsList(pageNum, new GoodsLoadCallback(this));
    }

    final void showGoods(List<PddCommonGoodsBean.DataBean> goods) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
        // Checks index 0 so the spacing decoration is added only once, even though showGoods runs
        // again on each refresh.
        if (goodsList.getItemDecorationAt(0) == null) {
            goodsList.addItemDecoration(new GridSpacingDecoration(this));
        }
        goodsList.setLayoutManager(gridLayoutManager);

        // A new adapter is built for each page-one response; later pages go through
        // goodsAdapter.setGoods instead.
        goodsAdapter = new PddGoodsAdapter(context, goods);
        goodsList.setAdapter(goodsAdapter);
        goodsAdapter.setClickListener(new GoodsClickHandler(this, goods));
    }

    private void loadClassify() {
        ApiClient.getPddCategories(new ClassifyCallback(this));
    }

    final void showClassify(List<PddClassifyBean.DataBean> classifies) {
        // Six columns, and the adapter shows at most twelve items, so the categories fill at most
        // two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6);
        classifyList.setLayoutManager(gridLayoutManager);
        PddClassifyAdapter adapter = new PddClassifyAdapter(context, classifies);
        classifyList.setAdapter(adapter);
        adapter.setClickListener(new ClassifyClickHandler(this, classifies));
    }

    final void finishLoading() {
        // Both indicators are ended because the same callback serves both a refresh and a
        // load-more and does not track which one started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onClick(View v) {
        // The activity is the click listener for both the search bar and the close button, set in
        // initListeners.
        switch (v.getId()) {
            case R.id.activity_main_pdd_finish:
                finish();
                break;
            case R.id.activity_main_pdd_ll_seek:
                MobclickAgent.onEvent(context, "home_seek",
                        ChannelUtils.getMetaValue(context, "UMENG_CHANNEL"));
                startActivity(new Intent(context, PddSeekActivity.class));
                break;
        }
    }

}
