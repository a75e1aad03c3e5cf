/*
 * Shows one goods area as a two-column grid that pages on pull-up. initView binds the views, sets
 * ActivityGoodsLoadMoreListener and loads page 1; ActivityGoodsCallback then sets goodsList and
 * calls showGoods or updates goodsAdapter. Fields left package-visible are the state those helper
 * classes share.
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
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class GoodsPagerFragment extends BasePager {
    private String userId;
    private String goodsType;
    private View rootView;
    private RecyclerView recyclerView;
    RefreshLayout refreshLayout;
    List<CommonGoodsBean.DataBean> goodsList;
    MainGoodsAdapter goodsAdapter;
    /**
     * Last requested page; ActivityGoodsLoadMoreListener pre-increments it before each further
     * request.
     */
    int page = 1;
    Context context;
    private int mode;

    public GoodsPagerFragment(Context context, String userId, String goodsType, int sort, int mode) {
        this.context = context;
        this.userId = userId;
        this.goodsType = goodsType;
        this.mode = mode;
        // The sort argument goes through setSortOrder. loadGoods sends the inherited sortType
        // field, not a constructor argument.
        setSortOrder(sort);
    }

    @Override
    public View createView() {
        // initView reads rootView, so this inflation has to happen first.
        rootView = LayoutInflater.from(context).inflate(R.layout.goods_pager, null);
        return rootView;
    }

    @Override
    public void initView() {
        recyclerView = rootView.findViewById(R.id.goods_pager_rv);
        //刷新
        refreshLayout = rootView.findViewById(R.id.goods_pager_refreshLayout);
        refreshLayout.setOnLoadMoreListener(new ActivityGoodsLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        loadGoods(page);
    }

    void loadGoods(int page) {
        // Fetches 20 goods for goodsType; the callback records this page number.
        ApiClient.getAreaGoods(userId, goodsType, sortType, page, 20, new ActivityGoodsCallback(this, page));
    }

    void showGoods(List<CommonGoodsBean.DataBean> goods) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Adds spacing only when index 0 is empty, so later showGoods calls do not add offsets
        // again.
        if (recyclerView.getItemDecorationAt(0) == null) {
            recyclerView.addItemDecoration(new ActivityGoodsSpacingDecoration(this));
        }
        // Builds a fresh adapter and click listener each call; both share the goods list object,
        // so positions from the adapter index the right items.
        goodsAdapter = new MainGoodsAdapter(context, goods);
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setListener(new ActivityGoodsClickListener(this,goods));
    }

}
