/*
 * Builds and drives a two-column search result list for one keyword on one platform. createView
 * inflates the layout and must run before initView, which wires the refresh and load-more
 * listeners, requests page 1 and saves the keyword as a hot-search entry. loadGoods picks the
 * request and callback by platform. The callbacks write results back into the package-visible
 * fields here and call showGoods or showPddGoods to install a fresh adapter. The page counter is
 * shared with the listeners, which bump or reset it before calling loadGoods.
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
import com.taltevex.app.android.bean.HotBean;
import com.taltevex.app.android.bean.PddCommonGoodsBean;
import com.taltevex.app.android.pager.BasePager;
import com.taltevex.app.android.pdd.adapter.PddGoodsAdapter;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.util.DaoHelper;
import com.taltevex.app.android.util.LogUtil;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsPager extends BasePager {

    View rootView;
    private RecyclerView recyclerView;
    RefreshLayout refreshLayout;
    List<CommonGoodsBean.DataBean> goods;
    MainGoodsAdapter adapter;
    PddGoodsAdapter pddAdapter;
    /**
     * Next page to request; starts at 1, is incremented by load-more and is reset to 1 by refresh.
     */
    int page = 1;
    List<PddCommonGoodsBean.DataBean> pddGoods = new ArrayList<>();

    Context context;
    //平台
    private String platform;
    //查询关键字
    private String keyword;
    private int mode;
    //用户id
    private int userId;

    /**
     * sort is read per platform: with "P" it goes through setCategory (2 becomes sortType 8),
     * otherwise through setSortOrder (1 becomes 2). platform must be non-null, since equals is
     * called on it.
     */
    public SearchGoodsPager(Context context, String keyword, int sort, int mode, int userId, String platform) {
        this.context = context;
        this.keyword = keyword;
        this.mode = mode;
        this.userId = userId;
        this.platform = platform;
        if (this.platform.equals("P")) {
            setCategory(sort);
        } else {
            setSortOrder(sort);
        }
    }

    public View createView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.goods_pager, null);

        return rootView;
    }

    public void initView() {
        recyclerView = rootView.findViewById(R.id.goods_pager_rv);

        refreshLayout = rootView.findViewById(R.id.goods_pager_refreshLayout);
        //setting up refresh and loadmore listener
        refreshLayout.setOnLoadMoreListener(new SearchLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new SearchRefreshListener(this));
        loadGoods(page);
        HotBean hotBean = new HotBean(null, keyword, currentTimestamp(), platform);
        LogUtil.log(hotBean.toString());
        DaoHelper.saveHot(hotBean);

    }

    /**
     * Whole seconds since the epoch as a string, e.g. 12,345,678 ms gives "12345".
     */
    public String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 分平台加载搜索结果
     */
    void loadGoods(int page) {
        // Only "T" uses the user-scoped search with userId and SearchCallback. Every other value,
        // including "P", goes to searchGoodsBySort with PddSearchCallback. sortType is the mapped
        // value held in BasePager.
        if (platform.equals("T")) {
            ApiClient.searchUserGoods(userId, keyword, sortType, page, new SearchCallback(this, page));
        } else {
            ApiClient.searchGoodsBySort(keyword, sortType, page, new PddSearchCallback(this, page));
        }
    }

    /**
     * 到这里商品页面初始化完毕，正常使用，展示商品列表
     */

    void showGoods(List<CommonGoodsBean.DataBean> list) {
        // Each call replaces both the layout manager and the adapter, so a refresh that returns
        // page 1 rebuilds the list rather than updating it.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        if (recyclerView.getItemDecorationAt(0) == null) {
            recyclerView.addItemDecoration(new SearchItemDecoration(this));
        }
        adapter = new MainGoodsAdapter(context, list);
        recyclerView.setAdapter(adapter);

        // The click listener indexes the same list object the adapter was built with.
        adapter.setListener(new SearchGoodsClickListener(this, list));

    }

    /**
     * 展示拼多多条目
     */

    void showPddGoods(List<PddCommonGoodsBean.DataBean> list) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        if (recyclerView.getItemDecorationAt(0) == null) {
            recyclerView.addItemDecoration(new GoodsSpacingDecoration(this));
        }
        pddAdapter = new PddGoodsAdapter(context, list);
        recyclerView.setAdapter(pddAdapter);
        pddAdapter.setClickListener(new PddGoodsClickListener(this, list));

    }
}
