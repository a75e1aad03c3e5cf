/*
 * Shows one category's goods as a two-column grid inside a pull-to-load-more layout. initView
 * wires the views and requests page 1 through ApiClient. Each request carries a GoodsListCallback
 * that writes goodsList and adapter back into this object, while LoadMoreListener raises page and
 * requests the next one. createView must run before initView, which reads rootView.
 */
package com.taltevex.app.android.pdd.goods;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.PddCommonGoodsBean;
import com.taltevex.app.android.pager.BasePager;
import com.taltevex.app.android.pdd.adapter.PddGoodsAdapter;
import com.taltevex.app.android.util.ApiClient;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class GoodsPagerView extends BasePager {

    private View rootView;
    private RecyclerView recyclerView;

    /**
     * Shared with GoodsListCallback, which replaces it on page 1 and appends to it on later pages.
     */
    List<PddCommonGoodsBean.DataBean> goodsList;
    /**
     * Starts at 1; LoadMoreListener raises it before each load-more request.
     */
    int page=1;
    RefreshLayout refreshLayout;
    PddGoodsAdapter adapter;
    Context context;

    private  String categoryId;
    private int mode;

    public GoodsPagerView(Context context, String categoryId,int category,int mode) {
            this.context = context;
        this.categoryId = categoryId;
                this.mode = mode;
            setCategory(category);

    }

    @Override
    public View createView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.goods_pager, null);
        return rootView;
    }

    @Override
    public void initView() {
        recyclerView = rootView.findViewById(R.id.goods_pager_rv);
        refreshLayout = rootView.findViewById(R.id.goods_pager_refreshLayout);
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        loadPage(page);
    }

    void loadPage(int page){
        ApiClient.getPddSearch(categoryId,
                sortType, page, new GoodsListCallback(this,page));
    }

    void showGoods(List<PddCommonGoodsBean.DataBean> goods) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Adds the spacing decoration only when none sits at index 0, so repeated calls do not
        // stack spacing.
        if (recyclerView.getItemDecorationAt(0) == null) {
            recyclerView.addItemDecoration(new GridSpacingDecoration(this));
        }
        // Each call builds a fresh adapter and click listener over the given list, replacing the
        // previous ones.
        adapter = new PddGoodsAdapter(context, goods);
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new GoodsClickListener(this,goods));
    }

}
