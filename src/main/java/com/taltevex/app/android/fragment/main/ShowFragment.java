/*
 * Shows a pager with two tabs, "每日爆款" and "宣传素材", under a MagicIndicator strip whose titles adjust
 * to fill its width. onCreateView inflates the layout, finds the views, builds the pager and binds
 * the title tap, in that order. The fragment stays on the AppSingleton bus from onCreate to
 * onDestroy. On "login" or "removeLogin" it reloads the inherited user info and rebuilds the pager
 * so the pages follow the new login state.
 */
package com.taltevex.app.android.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.library.banner.core.BannerLoader;
import com.taltevex.app.android.R;
import com.taltevex.app.android.tools.AppSingleton;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.view.LoadingDialog;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class ShowFragment extends BaseFragment implements View.OnClickListener{

    Context context;

    private View rootView;
    //标题布局
    private RelativeLayout titleLayout;
    //分享赚钱布局
    private LinearLayout shareLayout;
    private BannerLoader bannerLoader;
    List<String> titles = new ArrayList<>();
    private LoadingDialog tabHeaderView;

    MagicIndicator magicIndicator;
    ViewPager viewPager;
    private CommonNavigatorAdapter navigatorAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        context = getActivity();
        rootView = View.inflate(context, R.layout.fragment_show, null);
        initViews();
        setupPager();
        bindListeners();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventBus = AppSingleton.getInstance();

        eventBus.register(this);
    }

    private void bindListeners() {
        titleLayout.setOnClickListener(this);
    }

    @Subscribe
    public void eventBus(String event) {
        if (event.equals("removeLogin")) {//登出时
            LogUtil.log("退出登录");
            // Logout clears the inherited userInfo before reloading it, while login reloads
            // without clearing it.
            userInfo = null;
            loadUserInfo();
            setupPager();
        } else if (event.equals("login")) {//登陆时
            LogUtil.log("showFragment登录");
            loadUserInfo();
            setupPager();
        }
    }

    //viewpager可滑动标签
    PagerAdapter pagerAdapter = new ShowPagerAdapter(this);
    /**
     * Both objects are created with the fragment and reused by every setupPager call, so a rebuild
     * attaches the same pager adapter again.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ShowPageChangeListener(this);

    /**
     * Must run after initViews, since it uses viewPager and magicIndicator. Each call makes a
     * fresh navigator and title adapter.
     */
    private void setupPager() {
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        navigatorAdapter = new ShowTitleAdapter(this);
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Restores the saved tab on a rebuild. With the initial -1 the pager keeps its default
        // first page, while selectedIndex 1 moves both the pager and the indicator to "宣传素材".
        if (selectedIndex >= 0) {
            viewPager.setCurrentItem(selectedIndex);
            magicIndicator.onPageSelected(selectedIndex);
        }
    }

    int selectedIndex = -1;//初始化fragment的当前索引等于-1
    private AppSingleton eventBus;


    private void initViews() {
        // The titles outlive the view, so a recreated view starts them again.
        titles.clear();
        titles.add("每日爆款");
        titles.add("宣传素材");
        magicIndicator = rootView.findViewById(R.id.fragment_show_magic_indicator);
        viewPager = rootView.findViewById(R.id.fragment_show_vp);
        titleLayout = rootView.findViewById(R.id.fragment_show_rl_title);
        shareLayout = rootView.findViewById(R.id.fragment_show_ll_share);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
