/*
 * Shows the team reward list. It reads its title from the launching intent and requests the reward
 * details through a callback that is handed this activity. A pull-down refresh can send the
 * request again. Load-more is switched off, so the refresh gesture is the only way to trigger a
 * new request, and finishRefreshing stops both refresh states of the layout.
 */
package com.taltevex.app.android.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.adapter.FansRewardAdapter;
import com.taltevex.app.android.bean.FansRewardBean;
import com.taltevex.app.android.util.ApiClient;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class FansRewardActivity extends BaseActivity{
    private ImageView finishImage;
    private String title;
    private TextView titleText;
    RelativeLayout contentLayout;
    RecyclerView recyclerView;

    /**
     * Package-visible, so same-package classes holding this activity, such as its callback, can
     * fill the list and set the adapter.
     */
    List<FansRewardBean.DataBean> rewardList;

    private RefreshLayout refreshLayout;
    FansRewardAdapter rewardAdapter;

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fans_reward;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Null if the launching intent carries no title extra; EarningsActivity supplies one when
        // it opens this screen.
        title = getIntent().getStringExtra("title");
        titleText = findViewById(R.id.activity_fans_reward_title);
        refreshLayout = findViewById(R.id.activity_fans_reward_refreshLayout);
        finishImage = findViewById(R.id.activity_fans_reward_finish);
        recyclerView = findViewById(R.id.activity_fans_reward_rv);
        contentLayout = findViewById(R.id.activity_fans_reward_content);
    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        titleText.setText(title);
        loadRewardData();
    }

    /**
     * Package-visible and final, so same-package code such as the refresh listener can call it to
     * send the request again.
     */
    final void loadRewardData(){
        ApiClient.getTeamRewardDetail(new FansRewardCallback(FansRewardActivity.this));
    }

    // Ends the running refresh and load-more states of the refresh layout.
    public void finishRefreshing(){
        // Calls both methods, so the caller does not need to know which of the two states is
        // running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void initListeners() {
        finishImage.setOnClickListener(this);
        // Load-more is turned off before the refresh listener is set, so only the pull-down
        // gesture can start a request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new FansRewardRefreshListener(FansRewardActivity.this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_fans_reward_finish:
                finish();
                break;
        }
    }
}
