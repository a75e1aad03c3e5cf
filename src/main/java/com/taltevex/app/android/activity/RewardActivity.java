/*
 * Shows a paged list of reward records for one reward type. initData reads a title and an integer
 * type from the launching Intent and binds the views. initViews sets a vertical layout, resets
 * page to 1 and calls loadRewards, which asks ApiClient for 20 records of that type and page
 * through a RewardListCallback. The refresh and load-more listeners are given this activity, and
 * finishRefreshAndLoad stops both refresh indicators.
 */
package com.taltevex.app.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.adapter.RewardListAdapter;
import com.taltevex.app.android.bean.RewardBean;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.view.HintDialog;
import com.scwang.smart.refresh.header.MaterialHeader;

import java.util.List;

public class RewardActivity extends BaseActivity {

    private TextView titleView;
    private ImageView finishView;
    private com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout;


    private String title;
    int type;
    RecyclerView recyclerView;
    RewardListAdapter rewardAdapter;
    List<RewardBean.DataBean.DetailBean> details;

    TextView totalCountView;
    TextView totalMoneyView;
    HintDialog hintDialog;
    /**
     * Page number sent to the server, starting at 1; initViews sets it back to 1 before the first
     * request.
     */
    int page = 1;
    long delay = 2;

    Handler handler = new Handler();
    Runnable runnable = new CountdownTask(this);


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reward;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        titleView = findViewById(R.id.activity_reward_title);
        refreshLayout = findViewById(R.id.activity_reward_refreshLayout);
        finishView = findViewById(R.id.activity_reward_finish);

        // Falls back to 1 when the Intent carries no "type" extra.
        type = intent.getIntExtra("type",1);

        recyclerView = findViewById(R.id.activity_reward_rv);

        totalCountView = findViewById(R.id.activity_reward_tv_total_count);
        totalMoneyView = findViewById(R.id.activity_reward_tv_total_money);

    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        titleView.setText(title);
        page = 1;
        loadRewards();
    }

    final void loadRewards(){
        // Page size is fixed at 20, and the callback gets this activity so it can act on the
        // response.
        ApiClient.getRewardList(type, page, 20, new RewardListCallback(RewardActivity.this));
    }
    /**
     * Stops both the pull-to-refresh and the load-more animations, so whichever gesture started
     * the request ends.
     */
    public void finishRefreshAndLoad(){
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    @Override
    protected void initListeners() {
        finishView.setOnClickListener(this);
        refreshLayout.setOnLoadMoreListener(new RewardLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new RewardRefreshListener(this));
    }





    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_reward_finish:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }
}
