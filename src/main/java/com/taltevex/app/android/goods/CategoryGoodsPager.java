/*
 * Shows one category's goods as a two-column grid with pull-down refresh and pull-up paging.
 * createView inflates the layout, and initView must run after it because it looks up views in that
 * root, wires the refresh listeners and loads page 1. Each load goes through ApiClient with a
 * GoodsDataCallback that holds the requested page. That callback works on the package-visible
 * fields page, goodsList, adapter and refreshLayout.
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
 * Category goods list. Pull-down reloads page 1, pull-up requests the next page, and
 * GoodsDataCallback decides whether to replace or append.
 */
public class CategoryGoodsPager extends BasePager {

    /**
     * Package-visible so the helper classes given this pager can read it when they start
     * activities.
     */
    Context context;
    private RecyclerView recyclerView;
    private View rootView;
    RefreshLayout refreshLayout;
    int page = 1;//正在加载的页数
    List<CommonGoodsBean.DataBean> goodsList;
    private String userId;
    private String categoryId;
    MainGoodsAdapter adapter;
    private int mode;


    public CategoryGoodsPager(Context context, String userId, String categoryId, int sort, int mode) {
        this.context = context;
        this.userId = userId;
        this.categoryId = categoryId;
        // BasePager's setSortOrder sets the sortType that loadGoods sends with each request.
        setSortOrder(sort);
        this.mode = mode;
    }

    @Override
    public View createView() {
        // Inflated without a parent, so layout attributes on the root element are not applied
        // until a container adds the view.
        rootView = LayoutInflater.from(context).inflate(R.layout.goods_pager, null);
        return rootView;
    }

    @Override
    public void initView() {
        // Must run after createView, since rootView is null until then.
        recyclerView = rootView.findViewById(R.id.goods_pager_rv);
        refreshLayout = rootView.findViewById(R.id.goods_pager_refreshLayout);
        refreshLayout.setOnLoadMoreListener(new CategoryGoodsLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new CategoryGoodsRefreshListener(this));

        // The first load always asks for page 1, whatever the page field holds.
        loadGoods(1);
    }

    void loadGoods(int pageNo) {
        LogUtil.log(sortType + "   sort");
        // Page size is fixed at 20. The requested page number travels with the callback, so a late
        // response is handled by the page it asked for, not by the current page field.
        ApiClient.getCategoryGoods(userId, categoryId, sortType, pageNo, 20, new GoodsDataCallback(this, pageNo));
    }

    void showGoods(final List<CommonGoodsBean.DataBean> list) {

        // Runs for every page-1 result and builds a new layout manager and adapter, so the list
        // returns to the top.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Keeps repeated refreshes from stacking another decoration, which would double the gaps.
        if (recyclerView.getItemDecorationAt(0) == null) {
            recyclerView.addItemDecoration(new GoodsGridDecoration(this));
        }
        adapter = new MainGoodsAdapter(context, list);
        recyclerView.setAdapter(adapter);
        // The listener gets the same list object as the adapter, so click indices match the
        // displayed rows.
        adapter.setListener(new GoodsItemClickListener(this, list));
    }


}
