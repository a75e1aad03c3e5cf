/*
 * Shows the day's new goods for a user as a two-column grid with pull-down refresh and pull-up
 * paging. createView must run before initView, which finds the views in the inflated root,
 * attaches the refresh and load-more listeners and asks for page 1. loadGoods hands the requested
 * page to a GoodsPageCallback. showGoods installs a fresh layout manager, adapter and click
 * listener for the list it is given.
 */
package com.taltevex.app.android.goods;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.taltevex.app.android.R;
import com.taltevex.app.android.adapter.MainGoodsAdapter;
import com.taltevex.app.android.bean.CommonGoodsBean;
import com.taltevex.app.android.pager.BasePager;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.util.LogUtil;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * Two-column grid of the today-new goods list. Its listener and callback classes change page,
 * goods and adapter directly.
 */
public class TodayNewGoodsPager extends BasePager {
    private View rootView;
    RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private int pageTotal;
    List<CommonGoodsBean.DataBean> goods;
    MainGoodsAdapter adapter;
    /**
     * The page most recently asked for; the listeners advance it or reset it before calling
     * loadGoods.
     */
    int page = 1;


    /**
     * Package-visible because the click listener and spacing decoration use it to start activities
     * and to convert dp to pixels.
     */
    Context context;
    //用户id
    private String userId;
    private int mode;

    public TodayNewGoodsPager(Context context, String userId, int sort, int mode) {
        this.context = context;
        this.userId = userId;
        // setSortOrder stores the mapped value, so sort 1 is sent as 2.
        setSortOrder(sort);
        this.mode = mode;


    }

    public View createView() {
        // No parent is passed, so layout attributes on the root element are not applied here.
        rootView = LayoutInflater.from(context).inflate(R.layout.goods_pager, null);

        return rootView;
    }

    public void initView() {
        // Needs rootView from createView; calling initView first throws NullPointerException.
        recyclerView = rootView.findViewById(R.id.goods_pager_rv);

        refreshLayout =  rootView.findViewById(R.id.goods_pager_refreshLayout);
        //setting up refresh and loadmore listener
        refreshLayout.setOnLoadMoreListener(new TodayNewGoodsLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new TodayNewGoodsRefreshListener(this));
        // Always starts from page 1, whatever the page field holds.
        loadGoods(1);

    }

    /**
     * 按页初始化商品列表
     */
    void loadGoods(int page) {
        LogUtil.log(sortType + "   sort");
        // Sends the mapped sortType with 20 items per page. The callback also receives the page it
        // was requested for.
        ApiClient.getTodayNewGoods(userId, sortType, page, 20, new GoodsPageCallback(this, page));

    }

    /**
     * 到这里商品页面初始化完毕，正常使用，展示商品列表
     */

    void showGoods(List<CommonGoodsBean.DataBean> list) {
        // A new two-column layout manager is set each time, which also returns the scroll position
        // to the top.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // The spacing decoration is added only when none sits at index 0, so repeated first-page
        // loads do not stack spacing.
        if (recyclerView.getItemDecorationAt(0) == null) {

            recyclerView.addItemDecoration(new TodayNewGoodsSpacingDecoration(this));
        }
        adapter = new MainGoodsAdapter(context, list);
        recyclerView.setAdapter(adapter);
        // The listener is given the same list instance that the adapter shows.
        adapter.setListener(new TodayNewGoodsClickListener(this, list));

    }



}
