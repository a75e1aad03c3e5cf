/*
 * Shows the red-packet balance and a paged list of red-packet details in two tabs, with
 * pull-to-refresh and load-more. The balance comes from getRedPacketMoney through
 * RedPacketMoneyCallback. Details come from loadDetails, which passes the detail type, page number
 * and an init flag to RedPacketDetailCallback. Each tab has its own page counter, list and
 * adapter, all package-visible for the tab, refresh and load-more listeners. The deposit button
 * moves the red-packet balance into income only when a balance has been loaded and its valid
 * amount is non-zero.
 */
package com.taltevex.app.android.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.taltevex.app.android.R;
import com.taltevex.app.android.adapter.RedPacketDetailAdapter;
import com.taltevex.app.android.bean.RedPacketDetailBean;
import com.taltevex.app.android.bean.RedPacketMoneyBean;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.view.MainRecycleview;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class RedPacketInfoActivity extends BaseActivity {

    TextView depositBalanceText;
    TextView allMoneyText;
    private TextView depositText;
    RadioGroup tabGroup;
    MainRecycleview recyclerView;
    private RefreshLayout refreshLayout;

    /**
     * Separate page counters, one per tab, both starting at 1.
     */
    int activatedPage = 1;
    int pendingPage = 1;
    private AppCompatImageView finishImage;

    /**
     * Two detail lists and two adapters, one pair per tab, so switching tabs keeps what each tab
     * has already loaded.
     */
    List<RedPacketDetailBean.DataBean.DetailBean> detailList;
    List<RedPacketDetailBean.DataBean.DetailBean> allDetailList;

    RedPacketDetailAdapter detailAdapter;
    RedPacketDetailAdapter allAdapter;
    int selectedTab;
    /**
     * Null until the money response is stored. Until then a tap on the deposit button does
     * nothing.
     */
    RedPacketMoneyBean moneyBean;

    RadioGroup.OnCheckedChangeListener tabCheckListener = new TabCheckedListener(this);

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_red_packet_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        finishImage = findViewById(R.id.activity_red_packet_info_iv_finish);
        depositBalanceText = findViewById(R.id.activity_red_packet_info_tv_deposit_blance);
        allMoneyText = findViewById(R.id.activity_earnings_tv_all_money);
        depositText = findViewById(R.id.activity_earnings_tv_deposit);
        recyclerView = findViewById(R.id.activity_red_packet_info_rv_is);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout = findViewById(R.id.activity_red_packet_info_refreshLayout);
        tabGroup = findViewById(R.id.activity_red_packet_info_rg);
    }

    @Override
    protected void initViews() {
        loadMoneyInfo();
    }

    final void loadDetails(int type, int pageNum, boolean isInit) {
        // The callback receives type, isInit and pageNum so it can tell which tab's list and page
        // the response belongs to.
        ApiClient.getRedPacketDetail(type, pageNum, new RedPacketDetailCallback(this, type, isInit, pageNum));
    }

    final void finishRefreshAndLoad() {
        refreshLayout.finishRefresh();// 结束刷新
        refreshLayout.finishLoadMore();// 结束加载更多
    }

    private void loadMoneyInfo() {
        ApiClient.getRedPacketMoney(new RedPacketMoneyCallback(this));
    }

    @Override
    protected void initListeners() {

        finishImage.setOnClickListener(this);
        depositText.setOnClickListener(this);

        tabGroup.setOnCheckedChangeListener(tabCheckListener);
        // Requests type 0 at pendingPage (1 at this point) with isInit false, then checks the
        // first tab. The check runs after the listener is attached, so it also reaches
        // TabCheckedListener.
        loadDetails(0, pendingPage, false);
        ((RadioButton) (tabGroup.getChildAt(0))).setChecked(true);

        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_red_packet_info_iv_finish:
                finish();
                break;

            case R.id.activity_earnings_tv_deposit:
                if (moneyBean != null) {
                    // Only a non-zero valid amount starts the transfer; zero shows the invite
                    // toast.
                    if(0!=moneyBean.getData().getValid_money()){
                        transferDeposit();
                    }else {
                        Toast.makeText(context,"暂无可转入的红包余额，快去邀请小伙伴吧~~",Toast.LENGTH_SHORT).show();
                    }

                }
                break;
        }
    }

    private void transferDeposit() {
        // Asks the server to move the red-packet balance into income, and WithdrawCallback handles
        // the reply.
        ApiClient.changeToIncome(new WithdrawCallback(this));
    }

}
