/*
 * Shows the user's earnings summary screen: it binds the summary, team and pdd text views,
 * requests the main income figures from initViews, and routes every tap through one onClick
 * switch. A tap either opens another activity, shows a HintDialog explaining one figure, or folds
 * and unfolds the pdd section. The pdd figures are fetched lazily, only on the first unfold of
 * that section, and pddExpanded and firstLoad carry that state from one tap to the next. Both
 * network results go to callback objects that are handed this activity, so the views bound in
 * initData must exist before either request is sent.
 */
package com.taltevex.app.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.url.ApiUrls;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.util.ChannelUtils;
import com.taltevex.app.android.util.SpUtils;
import com.taltevex.app.android.view.HintDialog;
import com.umeng.analytics.MobclickAgent;

public class EarningsActivity extends BaseActivity{
    private RelativeLayout shareLowerLayout;
    private RelativeLayout shareShopperLayout;
    private RelativeLayout fansRewardLayout;
    private LinearLayout commissionLayout;
    private LinearLayout depositListLayout;
    private LinearLayout pddLayout;
    private LinearLayout pddClickLayout;

    private ImageView finishImage;
    private ImageView tipIcon1;
    private ImageView tipIcon2;
    private ImageView tipIcon3;
    private ImageView tipIcon4;
    private ImageView tipIcon5;
    private ImageView tipIcon6;
    private ImageView tipIcon7;
    private ImageView tipIcon8;
    private ImageView tipIcon9;
    private ImageView tipIcon10;
    private ImageView headRightImage;

    /**
     * True while the pdd section is unfolded; it starts false, so the first tap takes the unfold
     * branch, and it is changed only in the pdd click case.
     */
    private boolean pddExpanded;

    /**
     * The figure views are package-visible rather than private, so same-package classes that hold
     * this activity, which include the callback classes, can write to them.
     */
    TextView accountPriceText;
    TextView ultimoEstimatePriceText;
    TextView estimatePriceText;
    TextView sharePriceText;
    TextView depositBalanceText;
    TextView closeAccountText;
    private TextView depositText;
    TextView shopkeeperPriceText;
    TextView teamPriceText;
    TextView newMeEarningText;
    TextView newMePayNumText;
    TextView newTeamEarningText;
    TextView newTeamPayNumText;
    TextView estimatePricesText;

    /**
     * Package-visible for the same reason as the summary views above.
     */
    TextView pddAccountPriceText;
    TextView pddUltimoEstimatePriceText;
    TextView pddEstimatePricesText;
    TextView pddEstimatePriceText;
    TextView pddNewMeEarningText;
    TextView pddNewTeamEarningText;
    TextView pddNewMePayNumText;
    TextView pddNewTeamPayNumText;

    /**
     * Limits loadPddEarnings to at most one call per activity instance; it is cleared just before
     * the request is sent, so a later unfold never sends a second request, whatever the first one
     * returned.
     */
    private boolean firstLoad = true;

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_earnings;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Every view used by initListeners and onClick is bound here; if an id were missing from
        // activity_earnings, findViewById would return null and setting its listener would throw.
        shareLowerLayout = findViewById(R.id.activity_earnings_rl_share_lower);
        finishImage = findViewById(R.id.activity_earnings_iv_finish);
        headRightImage= findViewById(R.id.activity_earnings_head_right);
        tipIcon1 = findViewById(R.id.activity_earnings_iv_1);
        tipIcon2 = findViewById(R.id.activity_earnings_iv_2);
        tipIcon3 = findViewById(R.id.activity_earnings_iv_3);
        tipIcon4 = findViewById(R.id.activity_earnings_iv_4);
        tipIcon5 = findViewById(R.id.activity_earnings_iv_5);
        tipIcon6 = findViewById(R.id.activity_earnings_iv_6);
        tipIcon7 = findViewById(R.id.activity_earnings_iv_7);
        tipIcon8 = findViewById(R.id.activity_earnings_iv_8);
        tipIcon9 = findViewById(R.id.activity_earnings_iv_9);
        tipIcon10 = findViewById(R.id.activity_earnings_iv_10);
        commissionLayout = findViewById(R.id.activity_earnings_ll_commission_message);
        estimatePricesText = findViewById(R.id.activity_earnings_tv_estimate_prices);

        shareShopperLayout = findViewById(R.id.activity_earnings_rl_share_shopper);
        fansRewardLayout = findViewById(R.id.activity_earnings_rl_fans_reward);

        accountPriceText = findViewById(R.id.activity_earnings_tv_account_price);
        closeAccountText = findViewById(R.id.activity_earnings_tv_close_account);
        depositBalanceText = findViewById(R.id.activity_earnings_tv_deposit_blance);
        depositText = findViewById(R.id.activity_earnings_tv_deposit);

        ultimoEstimatePriceText = findViewById(R.id.activity_earnings_tv_ultimo_estimate_price);
        estimatePriceText = findViewById(R.id.activity_earnings_tv_estimate_price);
        depositListLayout = findViewById(R.id.activity_earnings_ll_deposit_list);
        pddLayout = findViewById(R.id.activity_earnings_ll_pdd);
        pddClickLayout = findViewById(R.id.activity_earnings_ll_pdd_click);

        sharePriceText = findViewById(R.id.activity_earnings_tv_share_price);
        shopkeeperPriceText = findViewById(R.id.activity_earnings_tv_shopkeeper_price);
        teamPriceText = findViewById(R.id.activity_earnings_tv_team_price);
        newMeEarningText = findViewById(R.id.activity_earnings_tv_new_me_earning);
        newMePayNumText = findViewById(R.id.activity_earnings_tv_new_me_pay_num);
        newTeamEarningText = findViewById(R.id.activity_earnings_tv_new_team_earning);
        newTeamPayNumText = findViewById(R.id.activity_earnings_tv_new_team_pay_num);

        pddAccountPriceText = findViewById(R.id.activity_earnings_tv_pdd_account_price);
        pddUltimoEstimatePriceText = findViewById(R.id.activity_earnings_tv_pdd_ultimo_estimate_price);
        pddEstimatePricesText = findViewById(R.id.activity_earnings_tv_pdd_estimate_prices);
        pddEstimatePriceText = findViewById(R.id.activity_earnings_tv_pdd_estimate_price);
        pddNewMeEarningText = findViewById(R.id.activity_earnings_tv_pdd_new_me_earning);
        pddNewTeamEarningText = findViewById(R.id.activity_earnings_tv_pdd_new_team_earning);
        pddNewMePayNumText = findViewById(R.id.activity_earnings_tv_pdd_new_me_pay_num);
        pddNewTeamPayNumText = findViewById(R.id.activity_earnings_tv_pdd_new_team_pay_num);
    }

    @Override
    protected void initViews() {
        // Only the main income request is sent on startup; the pdd request waits for the first
        // unfold of that section.
        loadEarningsData();
    }

    // Loads the data of the pdd section, called on its first expansion.
    private void loadPddEarnings(){
        ApiClient.getPddIncome(new PddIncomeCallback(EarningsActivity.this));
    }

    private void loadEarningsData() {
        ApiClient.getIncomeCenter(new IncomeCallback(EarningsActivity.this));
    }

    @Override
    protected void initListeners() {
        // All clickable views share this activity as their listener, so any view added here also
        // needs a matching case in onClick, or its taps fall through the switch and do nothing.
        shareLowerLayout.setOnClickListener(this);
        shareShopperLayout.setOnClickListener(this);
        fansRewardLayout.setOnClickListener(this);
        commissionLayout.setOnClickListener(this);
        depositListLayout.setOnClickListener(this);
        finishImage.setOnClickListener(this);
        depositText.setOnClickListener(this);
        pddClickLayout.setOnClickListener(this);
        tipIcon1.setOnClickListener(this);
        tipIcon2.setOnClickListener(this);
        tipIcon3.setOnClickListener(this);
        tipIcon4.setOnClickListener(this);
        tipIcon5.setOnClickListener(this);
        tipIcon6.setOnClickListener(this);
        tipIcon7.setOnClickListener(this);
        tipIcon8.setOnClickListener(this);
        tipIcon9.setOnClickListener(this);
        tipIcon10.setOnClickListener(this);
        headRightImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Switching on R.id values works only because they are compile-time constants, which holds
        // for ids in an application module.
        switch (v.getId()){
            case R.id.activity_earnings_iv_finish:
                finish();
                break;
            case R.id.activity_earnings_head_right:
                // Logs the analytics event with the UMENG_CHANNEL meta-data value before the web
                // page is opened.
                MobclickAgent.onEvent(context, "mine_service", ChannelUtils.getMetaData(context, "UMENG_CHANNEL"));
                Intent intent = new Intent(context, WebActivity.class);
                // The intro page URL is built from the install channel and the login token saved
                // in SpUtils under the key token.
                intent.putExtra("url", ApiUrls.getIncomeIntroUrl(context, ChannelUtils.getChannel(context), (String) SpUtils.get(context, "token", "")));
                intent.putExtra("title", "收益介绍");
                startActivity(intent);
                break;
            case R.id.activity_earnings_tv_deposit:
                // With no userData the tap does nothing. A stored Alipay account leads straight to
                // DepositActivity, passed as the ali extra. An empty or null account
                // (TextUtils.isEmpty covers both) opens BundleAliActivity instead, with
                // deposit_status set to 1.
                if(userData != null) {
                    if (!TextUtils.isEmpty(userData.getAlipay())) {
                        Intent depositIntent = new Intent(context, DepositActivity.class);
                        depositIntent.putExtra("ali", userData.getAlipay());
                        startActivity(depositIntent);
                    } else {
                        Intent bindAliIntent = new Intent(context, BundleAliActivity.class);
                        bindAliIntent.putExtra("deposit_status",1);
                        startActivity(bindAliIntent);
                    }
                }
                break;
            case R.id.activity_earnings_rl_share_lower:
                // Both invite rows open RewardActivity and differ only in title and in type: 1 for
                // this row and 2 for the partner row below.
                Intent inviteIntent = new Intent(context,RewardActivity.class);
                inviteIntent.putExtra("title","邀请下级");
                inviteIntent.putExtra("type",1);
                startActivity(inviteIntent);
                break;
            case R.id.activity_earnings_iv_4:
                // Each tip icon case builds a new HintDialog with a fixed explanation text;
                // nothing is cached, so every tap creates and shows a fresh dialog.
                new HintDialog(context, R.style.dialog).setHintText("邀请超级会员奖励的累加。").show();
                break;
            case R.id.activity_earnings_rl_share_shopper:
                Intent partnerIntent = new Intent(context,RewardActivity.class);
                partnerIntent.putExtra("title","邀请城市合伙人");
                partnerIntent.putExtra("type",2);
                startActivity(partnerIntent);
                break;
            case R.id.activity_earnings_iv_5:
                new HintDialog(context, R.style.dialog).setHintText("邀请城市合伙人奖励的累加（超级会员邀请的城市合伙人奖励处于冻结状态，升级为城市合伙人后可提现）。").show();
                break;
            case R.id.activity_earnings_rl_fans_reward:
                Intent rewardIntent = new Intent(context,FansRewardActivity.class);
                rewardIntent.putExtra("title","团队奖励");
                startActivity(rewardIntent);
                break;
            case R.id.activity_earnings_iv_6:
                new HintDialog(context, R.style.dialog).setHintText("你的团队成员贡献的佣金收益。").show();
                break;
            case R.id.activity_earnings_iv_1:
                new HintDialog(context, R.style.dialog).setHintText("上个月内确认收货的订单收益，每月21日结算后，将转入到余额中。").show();
                break;
            case R.id.activity_earnings_iv_2:
                new HintDialog(context, R.style.dialog).setHintText("上月内创建的所有订单预估收益。").show();
                break;
            case R.id.activity_earnings_iv_3:
                new HintDialog(context, R.style.dialog).setHintText("本月内创建的所有订单预估收益。").show();
                break;
            case R.id.activity_earnings_iv_7:
                new HintDialog(context, R.style.dialog).setHintText("今日自己创建的有效订单预估收益。").show();
                break;
            case R.id.activity_earnings_iv_8:
                new HintDialog(context, R.style.dialog).setHintText("今日自己创建的有效订单数量。").show();
                break;
            case R.id.activity_earnings_iv_9:
                new HintDialog(context, R.style.dialog).setHintText("今日团队创建的有效订单预估收益。").show();
                break;
            case R.id.activity_earnings_iv_10:
                new HintDialog(context, R.style.dialog).setHintText("今日团队创建的有效订单数量。").show();
                break;
            case R.id.activity_earnings_ll_pdd_click:
                // Works as a toggle. Folding swaps the header background drawable and hides
                // pddLayout. Unfolding swaps to the other drawable, shows pddLayout and requests
                // the pdd figures on the first unfold only. Example: tap 1 unfolds and loads, tap
                // 2 folds, and tap 3 unfolds again without a new request.
                if(pddExpanded){
                    pddExpanded = false;
                    pddClickLayout.setBackgroundResource(R.drawable.earning_l_t_r_b_bg);
                    pddLayout.setVisibility(View.GONE);
                }else{
                    pddClickLayout.setBackgroundResource(R.drawable.earning_tl_tr_bg);
                    pddLayout.setVisibility(View.VISIBLE);
                    pddExpanded = true;
                    if (firstLoad) {
                        firstLoad = false;
                        loadPddEarnings();
                    }
                }
                break;
            case R.id.activity_earnings_ll_commission_message:
                startActivity(new Intent(context,CommissionActivity.class));
                break;
            case R.id.activity_earnings_ll_deposit_list:
                startActivity(new Intent(context,ObtainListActivity.class));
                break;
        }
    }
}
