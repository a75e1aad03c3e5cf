/*
 * Builds and drives a pull-to-refresh list of day items inside a BaseActivity. The constructor
 * registers the pager as the activity's auth callback. createView inflates the layout, and
 * initView must follow it because it looks up views in rootView. The refresh and load-more
 * listeners set page and call loadShows, which passes a DayItemDataCallback to ApiClient; page is
 * the state shared between them. When the activity calls onAuthResumed, the list reloads from page
 * 1.
 */
package com.taltevex.app.android.dayitem;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.taltevex.app.android.R;
import com.taltevex.app.android.activity.BaseActivity;
import com.taltevex.app.android.activity.LoginActivity;
import com.taltevex.app.android.adapter.ShowAdapter;
import com.taltevex.app.android.bean.DayItemBean;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.view.SharePlatformDialog;
import com.taltevex.app.android.view.LoadingDialog;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class ShowActivityPager implements BaseActivity.AuthCallback {

    private RecyclerView recyclerView;
    private View rootView;
    RefreshLayout refreshLayout;
    int page = 1;
    ShowAdapter adapter;
    List<DayItemBean.DataBean> showList;
    LoadingDialog shareDialog;
    Context context;
    Object[] shareImages = null;
    BaseActivity activity;
    String authUrl;

    public ShowActivityPager(Context context, BaseActivity activity) {
        this.context = context;
        this.activity = activity;
        // Hands this object to the activity so it can ask for getAuthUrl and call onAuthResumed.
        this.activity.setAuthCallback(this);
    }

    public View createView() {
        // Inflated with no parent, so the caller attaches the returned view; initView reads
        // rootView and needs this call first.
        rootView = LayoutInflater.from(context).inflate(R.layout.show_page, null);
        return rootView;
    }

    public void initView() {
        recyclerView = rootView.findViewById(R.id.fragment_show_rv);
        refreshLayout = rootView.findViewById(R.id.goods_pager_refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.setOnLoadMoreListener(new ShowActivityLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new ShowActivityRefreshListener(this));

        // autoRefresh fires the refresh listener, which sets page to 1 and loads, instead of
        // calling loadShows directly here.
        refreshLayout.autoRefresh();
    }

    void loadShows() {
        ApiClient.getDayItems(page, new DayItemDataCallback(this));

    }

    void showShows(final List<DayItemBean.DataBean> list) {
        // Each call builds a new adapter over the given list and replaces the one the RecyclerView
        // had.
        adapter = new ShowAdapter(context, list);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new ShareCallback(this, list));
    }


    /**
     * 登陆
     */
    public void openLogin(Context context, int index) {
        Intent intent = new Intent(context, LoginActivity.class);
        // -1 means no index, so the extra is left off.
        if (index != -1) {
            intent.putExtra("index", index);
        }
        // The context parameter only builds the Intent; the pager's own context starts the
        // activity.
        this.context.startActivity(intent);
    }

    /**
     * 分享
     *
     * @param list 图片地址
     */
    void shareContent(List<String> list, final int index, String filePath) {
        // Fills shareImages before the dialog shows. The path goes on to ShareMediaCallback along
        // with the list.
        shareImages = new Object[list.size()];
        for (int i = 0; i < list.size(); i++) {
            shareImages[i] = list.get(i);
        }

        SharePlatformDialog dialog = new SharePlatformDialog(context, list, R.style.dialog);
        dialog.setShareListener(new ShareMediaCallback(this, list, filePath));
        dialog.show();
    }


    void finishRefresh(RefreshLayout refreshLayout) {
        // Both indicators are ended, so the call works whether a pull-down or a pull-up started
        // the load.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public String getAuthUrl() {
        // Returns whatever authUrl holds at call time.
        return authUrl;
    }

    @Override
    public void onAuthResumed() {
        // Starts again from the first page rather than the page last reached.
        page = 1;
        loadShows();
    }
}
