/*
 * Builds a pull-to-refresh show list and loads its pages through ApiClient.getPromotionalList with
 * a ShowDataCallback. createView must come before initView, which finds views in rootView, wires
 * the refresh and load-more listeners and loads the first page. The callback writes page, showList
 * and adapter back into the pager. ShowAdapterListener and ShowShareCallback read context,
 * showList, shareDialog and shareImages from it, so these package-visible fields are shared state.
 */
package com.taltevex.app.android.dayitem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.taltevex.app.android.R;
import com.taltevex.app.android.activity.LoginActivity;
import com.taltevex.app.android.adapter.ShowListAdapter;
import com.taltevex.app.android.bean.ShowShowBean;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.view.SharePlatformDialog;
import com.taltevex.app.android.view.LoadingDialog;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class ShowPager {

    private RecyclerView recyclerView;
    private View rootView;
    RefreshLayout refreshLayout;
    /**
     * The page to request. The listeners set it, and ShowDataCallback may step it back.
     */
    int page = 1;
    ShowListAdapter adapter;
    List<ShowShowBean.DataBean> showList;
    LoadingDialog shareDialog;
    Context context;
    Object[] shareImages = null;
    Activity activity;

    public ShowPager(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;

    }

    public View createView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.show_page, null);
        return rootView;
    }

    public void initView() {
        recyclerView = rootView.findViewById(R.id.fragment_show_rv);
        refreshLayout = rootView.findViewById(R.id.goods_pager_refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.setOnLoadMoreListener(new ShowLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new ShowRefreshListener(this));

        // Loads page 1 directly, without going through the refresh listener.
        loadShows();

        // The adapter is set later by the callback, so this scroll runs before any items are
        // shown.
        recyclerView.scrollToPosition(0);
    }

    void loadShows() {
        ApiClient.getPromotionalList(page, new ShowDataCallback(this));

    }

    void showShows(final List<ShowShowBean.DataBean> list) {
        adapter = new ShowListAdapter(context, list);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new ShowAdapterListener(this, list));
    }


    /**
     * 登陆
     */
    public void openLogin(Context context, int index) {
        Intent intent = new Intent(context, LoginActivity.class);
        // -1 leaves the index extra off.
        if (index != -1) {
            intent.putExtra("index", index);
        }
        this.context.startActivity(intent);
    }

    /**
     * 分享
     *
     * @param list 图片地址
     */
    void shareContent(List<String> list, final int index, String filePath) {
        // Filled before the dialog opens, because ShowShareCallback reads shareImages for
        // multi-image shares.
        shareImages = new Object[list.size()];
        for (int i = 0; i < list.size(); i++) {
            LogUtil.log(list.get(i));
            shareImages[i] = list.get(i);
        }

        SharePlatformDialog dialog = new SharePlatformDialog(context, list, R.style.dialog);
        dialog.setShareListener(new ShowShareCallback(this, list));
        dialog.show();
    }


    void finishRefresh(RefreshLayout refreshLayout) {
        // Both are ended so that either the pull-down or the pull-up indicator stops.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
