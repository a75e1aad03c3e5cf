/*
 * Lists one brand's goods in a two-column MainRecycleview grid with pull-up paging. initView binds
 * the views, installs BrandListLoadMoreListener and requests page 1; BrandListCallback fills
 * goodsList and calls showGoods or updates goodsAdapter. Package-visible fields are the state
 * those helper classes read and write.
 */
package com.taltevex.app.android.goods;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.taltevex.app.android.R;
import com.taltevex.app.android.adapter.MainGoodsAdapter;
import com.taltevex.app.android.bean.CommonGoodsBean;
import com.taltevex.app.android.pager.BasePager;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.view.MainRecycleview;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class BrandListFragment extends BasePager {
    private View rootView;
    private MainRecycleview recyclerView;
    RefreshLayout refreshLayout;
    List<CommonGoodsBean.DataBean> goodsList;
    MainGoodsAdapter goodsAdapter;
    /**
     * Current page; the load-more listener pre-increments it before each further request.
     */
    int page = 1;
    Context context;
    private String userId;
    private String brandId;
    private int sort;
    private int mode;

    public BrandListFragment(Context context, String userId, String brandId, int sort, int mode) {
        this.context = context;
        this.userId = userId;
        this.brandId = brandId;
        this.sort = sort;
        this.mode = mode;
        // sort goes through setSortOrder. loadGoods sends the inherited sortType field.
        setSortOrder(sort);
    }

    @Override
    public View createView() {
        // Uses the brand_goods_pager layout; rootView must exist before initView looks up its
        // children.
        rootView = LayoutInflater.from(context).inflate(R.layout.brand_goods_pager, null);
        return rootView;
    }

    @Override
    public void initView() {
        recyclerView = rootView.findViewById(R.id.goods_pager_rv);
        //刷新
        refreshLayout = rootView.findViewById(R.id.goods_pager_refreshLayout);
        refreshLayout.setOnLoadMoreListener(new BrandListLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        loadGoods(page);
    }

    /**
     * 请求品牌分类下的商品
     */
    void loadGoods(int page) {
        // Requests 20 goods per page for brandId; the page is passed into the callback too.
        ApiClient.getBrandGoods(userId, brandId, sortType, page, 20, new BrandListCallback(this, page));
    }

    /**
     * 显示网络获取的商品
     */
    void showGoods(List<CommonGoodsBean.DataBean> goods) {
        //适配adapter
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        //item的间距
        if (recyclerView.getItemDecorationAt(0) == null) {
            recyclerView.addItemDecoration(new PagerGridDecoration(this));
        }
        // Each call replaces the adapter and click listener; both receive the same goods list
        // object.
        goodsAdapter = new MainGoodsAdapter(context, goods);
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setListener(new BrandListGoodsClickListener(this,goods));
    }

}
