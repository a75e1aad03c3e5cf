/*
 * Shows a scrollable list of brands with pull-to-refresh and load-more. onCreateView inflates the
 * layout, wires the list and both refresh listeners, and requests the first page. The reply goes
 * to BrandListCallback, and showBrands drops brands that have no goods before installing a fresh
 * adapter. finishRefresh stops both spinners of the refresh layout.
 */
package com.taltevex.app.android.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltevex.app.android.R;
import com.taltevex.app.android.adapter.BrandAdapter;
import com.taltevex.app.android.bean.BrandBean;
import com.taltevex.app.android.util.ApiClient;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BrandFragment extends BaseFragment {

    Context context;
    List<BrandBean.DataBean> brands;
    RefreshLayout refreshLayout;
    BrandAdapter brandAdapter;
    /**
     * Page number sent to the server. It is reset to 1 each time the view is created, so a new
     * view starts from the first page.
     */
    int page = 1;

    // 定义项目Fragment界面
    private View rootView;
    // 定义一个RecyclerView
    private RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        rootView = View.inflate(context, R.layout.fragment_brand, null);
        initViews();
        page = 1;
        loadPage(page);

        return rootView;
    }

    // 初始化布局文件
    private void initViews() {
        // 通过Fragment中定义的View来获取内部的组件
        recyclerView = rootView.findViewById(R.id.fragment_brand_rv);
        // 使用线性布局管理器，类似于ListView的布局
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout = rootView.findViewById(R.id.fragment_brand_refreshLayout);
        refreshLayout.setOnLoadMoreListener(new BrandLoadMoreListener(this));

        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new BrandRefreshListener(this));
    }

    private void loadPage(final int page) {
        loadBrands();
    }

    final void loadBrands() {
        // Requests the page currently held in the field page, with five brands per page.
        ApiClient.getBrandList(page, 5, new BrandListCallback(this));
    }

    /**
     * Stops both the refresh and the load-more animation, since either gesture may have started
     * the request.
     */
    public void finishRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    void showBrands(List<BrandBean.DataBean> data) {
        List<BrandBean.DataBean> filtered = filterBrands(data);
        // A new adapter replaces the old one on every call, so the list shows only this reply's
        // brands instead of adding them to earlier pages.
        brandAdapter = new BrandAdapter(context, filtered);
        recyclerView.setAdapter(brandAdapter);
        brandAdapter.setListener(new BrandItemClickListener(this));
    }

    @NonNull
    final List<BrandBean.DataBean> filterBrands(List<BrandBean.DataBean> list) {
        List<BrandBean.DataBean> filterList = new ArrayList<BrandBean.DataBean>();
        for (int i = 0; i < list.size(); i++) {
            BrandBean.DataBean dataBean = list.get(i);
            if (dataBean.getBrand_goods() != null && dataBean.getBrand_goods().size() > 0)
                filterList.add(dataBean);
        }
        return filterList;
    }
}
