/*
 * Lists cash-in records from getCashinList, 20 per page, with pull-to-refresh and load-more on a
 * SmartRefreshLayout. The page number and the loaded list are package-visible fields, so the
 * refresh listener, load-more listener and ObtainListCallback in this package can reach the
 * activity's paging state. finishRefresh ends whichever loading indicator is running once a
 * response arrives.
 */
package com.taltevex.app.android.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.ObtainListBean;
import com.taltevex.app.android.util.ApiClient;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class ObtainListActivity extends BaseActivity {

    private ImageView finishImage;
    RecyclerView recyclerView;
    /**
     * Page numbers start at 1, and initViews requests this page for the first load.
     */
    int page = 1;
    SmartRefreshLayout refreshLayout;
    List<ObtainListBean.DataBean> obtainList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_obtain_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.activity_obtain_list_rv);

        finishImage = findViewById(R.id.activity_obtain_list_finish);
        refreshLayout = findViewById(R.id.activity_obtain_list_refreshLayout);
        refreshLayout.setOnLoadMoreListener(new ObtainListLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new ObtainListRefreshListener(this));
    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        loadPage(page);
    }

    void loadPage(int pageNum) {
        // The page size is fixed at 20.
        ApiClient.getCashinList(pageNum, 20, new ObtainListCallback(this));
    }

    @Override
    protected void initListeners() {

        finishImage.setOnClickListener(this);
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_obtain_list_finish:
                finish();
                break;
        }
    }

    /**
     * Ends both the refresh and the load-more animation, so one call works whichever gesture
     * started the request.
     */
    public void finishRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();// 结束刷新
        refreshLayout.finishLoadMore();// 结束加载更多
    }

}
