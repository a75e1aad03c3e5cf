/*
 * Shows a red packet invite screen whose banner is filled by a request through ApiClient, with a
 * title taken from the intent extras. The activity registers with the AppSingleton event bus in
 * initData and unregisters in onDestroy. It reloads the banner when a "login" or "removeLogin"
 * message arrives. Clicks lead to a poster request, the red packet info screen, two web pages, or
 * finish. The poster and info actions send a user who is not logged in to LoginActivity.
 */
package com.taltevex.app.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.tools.AppSingleton;
import com.taltevex.app.android.url.ApiUrls;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.util.ChannelUtils;
import com.taltevex.app.android.util.SpUtils;
import com.taltevex.app.android.view.AutoPollRecyclerView;
import com.squareup.otto.Subscribe;

public class TestsActivity extends BaseActivity {
    AutoPollRecyclerView bannerView;
    private TextView redPacketInfoView;
    private AppSingleton eventRegistry;
    private ImageView testsImage;

    private String title;
    private TextView titleView;
    private TextView ruleView;
    private ImageView strategyImage;
    private LinearLayout finishLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tests;
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep a reference to the destroyed activity and could still
        // deliver messages to setContent.
        eventRegistry.unregister(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The activity must be started with extras holding "title"; getExtras() is used without a
        // null check.
        title = getIntent().getExtras().getString("title");
        eventRegistry = AppSingleton.getInstance();
        eventRegistry.register(this);
        bannerView = findViewById(R.id.rv_banner);
        testsImage = findViewById(R.id.activity_tests);
        redPacketInfoView = findViewById(R.id.activity_tests_red_packet_info);
        titleView = findViewById(R.id.activity_tests_tv_title);
        ruleView = findViewById(R.id.activity_tests_tv_rule);
        strategyImage = findViewById(R.id.activity_tests_iv_strategy);
        finishLayout = findViewById(R.id.activity_tests_ll_finish);
    }

    @Override
    protected void initViews() {
        // Each call starts a new banner request with a fresh TestsListCallback; setContent calls
        // initViews again after login changes.
        loadBannerMessages();
        titleView.setText(title);
    }

    /**
     * Otto delivers every posted String here; only "removeLogin" and "login" are acted on, and any
     * other string is ignored.
     */
    @Subscribe
    public void setContent(String message) {
        if (message.equals("removeLogin")) {
            initViews();
        } else if (message.equals("login")) {
            // refreshLocalUser runs before the reload so that the banner request follows the
            // refreshed local user.
            refreshLocalUser();
            initViews();
        }
    }

    private void loadBannerMessages() {
        ApiClient.getRedPacketUser(new TestsListCallback(this));
    }

    @Override
    protected void initListeners() {
        testsImage.setOnClickListener(this);
        redPacketInfoView.setOnClickListener(this);
        strategyImage.setOnClickListener(this);
        ruleView.setOnClickListener(this);
        finishLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.activity_tests:
                // isLoggedIn is inherited from BaseActivity; the same check guards the info screen
                // below.
                if (isLoggedIn) {
                    loadSharePoster();
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.activity_tests_red_packet_info:
                if (isLoggedIn) {
                    startActivity(new Intent(context, RedPacketInfoActivity.class));
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.activity_tests_iv_strategy:
                intent = new Intent(context, WebActivity.class);
                // The intro URL is built from the app channel and the token stored under "token"
                // in SpUtils.
                String url = ApiUrls.getInviteIntroUrl(context, ChannelUtils.getChannel(context),
                        (String) SpUtils.get(context, "token", ""));
                intent.putExtra("url", url);
                intent.putExtra("title", "邀请有礼");
                // Both web pages use request code 11, so a returned result cannot tell which of
                // them was opened.
                startActivityForResult(intent, 11);
                break;
            case R.id.activity_tests_tv_rule:
                intent = new Intent(context, WebActivity.class);
                String rulUrl = ApiUrls.getRedPacketIntroUrl(context, ChannelUtils.getChannel(context),
                        (String) SpUtils.get(context, "token", ""));
                intent.putExtra("url", rulUrl);
                intent.putExtra("title", "活动规则");
                startActivityForResult(intent, 11);
                break;
            case R.id.activity_tests_ll_finish:
                finish();
                break;
        }
    }

    private void loadSharePoster() {
        // The poster reply is handled by TestsShareCallback, which receives this activity.
        ApiClient.getRedPacketPoster(new TestsShareCallback(this));
    }
}
