/*
 * Shows one team member list with a count for each member tier, paged 20 at a time with
 * pull-to-refresh and load-more. createView must run before initView, which finds the labels and
 * list, wires the listeners and requests the first page. FansCallback writes the counts and rows
 * back into the package-visible fields here and calls showList on page 1. When the adapter reports
 * a member through onFansClick, an upgrade is requested, and on success the current page is loaded
 * again.
 */
package com.taltevex.app.android.pager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.adapter.FansListAdapter;
import com.taltevex.app.android.bean.FansListBean;
import com.taltevex.app.android.util.ApiClient;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class FansPager extends BasePager implements FansListAdapter.OnFansClickListener {

    //粉丝分页俯视图
    private View rootView;
    //粉丝数据
    List<FansListBean.DataBean.DetailBean> fansList;
    //list列表
    private RecyclerView recyclerView;
    //页数
    int page = 1;
    //刷新加载布局
    RefreshLayout refreshLayout;
    //展示数据适配器
    FansListAdapter adapter;
    //显示超级会员数量
    TextView vipText;
    //显示城市合伙人数量
    TextView shopperText;
    //显示普通会员数量
    TextView fansText;

    //列表的等级类型
    private int level;
    /**
     * Sent with level as the filter in getTeamList, and also passed to the adapter.
     */
    private int type;
    //登录用户的会员等级
    private int userLevel;

    Context context;

    public FansPager(Context context, int type, int level, int userLevel) {
        this.context = context;
        //列表的等级类型
        this.level = level;
        this.type = type;
        this.userLevel = userLevel;
    }

    public View createView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.fans_pager, null);

        return rootView;
    }

    public void initView() {

        recyclerView = rootView.findViewById(R.id.fans_pager_rv);
        vipText = rootView.findViewById(R.id.activity_fans_vip);
        fansText = rootView.findViewById(R.id.activity_fans_fans);
        shopperText = rootView.findViewById(R.id.activity_fans_shopper);
        refreshLayout = rootView.findViewById(R.id.fans_pager_refreshLayout);
        //setting up refresh and loadmore listener
        refreshLayout.setOnLoadMoreListener(new FansLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new FansRefreshListener(this));
        loadPage();

    }

    /**
     * 根据页码加载列表
     */
    final void loadPage() {
        // Page size is 20. page is read from the shared field, so callers set it first.
        ApiClient.getTeamList(type, level, page, 20, new FansCallback(this));
    }


    /**
     * 展示粉丝列表
     */
    void showList(List<FansListBean.DataBean.DetailBean> list) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // userLevel and type go to the adapter, and this pager becomes its listener for
        // onFansClick.
        adapter = new FansListAdapter(context, list, userLevel, type, this);
        recyclerView.setAdapter(adapter);

    }

    //粉丝升级监听
    @Override
    public void onFansClick(int memberId) {
        // memberId comes from the adapter. On success UpgradeCallback reloads the list; on failure
        // nothing is shown.
        ApiClient.upgradeVip(memberId, new UpgradeCallback(this));
    }
}
