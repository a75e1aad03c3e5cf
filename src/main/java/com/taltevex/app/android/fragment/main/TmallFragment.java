/*
 * Builds the Tmall tab from one network reply. onCreateView inflates the layout, finds the views,
 * binds the header clicks and gives all four RecyclerViews a four-column grid, and only then
 * starts the request. The callback stores superBean, fills the two fixed grids, builds both title
 * strips and loads sub-category 0 into the brand and supermarket grids. Later title taps reload
 * grids through loadBrandGoods, and grid taps open items through openGoods.
 */
package com.taltevex.app.android.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.tools.AppSingleton;
import com.taltevex.app.android.activity.GoodsWebActivity;
import com.taltevex.app.android.activity.SeekActivity;
import com.taltevex.app.android.activity.WebActivity;
import com.taltevex.app.android.adapter.SuperAdapter;
import com.taltevex.app.android.bean.SubBean;
import com.taltevex.app.android.bean.SuperBean;
import com.taltevex.app.android.url.ApiUrls;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.util.ChannelUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Home tab with four four-column grids, all filled from one ApiClient.getSuperBrands response. Data
 * group 0 and 1 are fixed brand lists. Groups 2 and 3 are switched by sub-category through the two
 * indicators.
 */
public class TmallFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout searchLayout;
    private RecyclerView tmallRecycler;
    private RecyclerView ecRecycler;
    /**
     * Package-private, like the two indicators, because TmallDataCallback and the title click
     * listeners read them directly.
     */
    RecyclerView brandRecycler;
    RecyclerView supermarketRecycler;
    private SuperAdapter tmallAdapter;
    private SuperAdapter ecAdapter;
    private List<String> orderStatuses = new ArrayList<>();
    private List<String> regions = new ArrayList<>();
    private TextView courseText;
    private ImageView toRightImage;

    MagicIndicator brandIndicator;
    MagicIndicator supermarketIndicator;

    private View rootView;
    /**
     * Set from getActivity() in onCreateView and used by every adapter and title view built
     * afterwards.
     */
    Context context;
    private RecyclerView placeholderRecycler;
    private com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout;
    private net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter brandNavigatorAdapter;
    private net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter supermarketNavigatorAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        // Inflated with a null parent, so the root's layout params are not resolved against a
        // container.
        rootView = View.inflate(context, R.layout.fragment_tmall, null);
        // initViews must run first, because bindClicks and setupRecyclers use the views it finds.
        initViews();
        bindClicks();
        setupRecyclers();
        return rootView;
    }

    private void setupRecyclers() {
        // With four columns, ten brands fill two full rows and put two items on a third row.
        tmallRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        ecRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        brandRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        supermarketRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        // The request starts only after every grid has its layout manager, so adapters set in the
        // callback can lay out at once.
        loadSuperData();
    }

    private void loadSuperData() {
        // If the request fails, TmallDataCallback does nothing and the grids stay empty.
        ApiClient.getSuperBrands(new TmallDataCallback(this));
    }
    /**
     * Null until TmallDataCallback stores the first reply. onClick checks for null before reading
     * it, while loadBrandGoods expects it to be set.
     */
    SuperBean superBean;
    /**
     * Each grid's listener holds the same list its adapter shows, so a click position maps to the
     * item displayed.
     */
    void showGoodsLists(List<SubBean> tmallBrands, List<SubBean> ecBrands) {
        tmallAdapter = new SuperAdapter(context, tmallBrands);
        tmallRecycler.setAdapter(tmallAdapter);
        ecAdapter = new SuperAdapter(context, ecBrands);
        ecRecycler.setAdapter(ecAdapter);
        tmallAdapter.setListener(new TmallBrandClickListener(this, tmallBrands));
        ecAdapter.setListener(new TmallEcClickListener(this, ecBrands));
    }

    private void bindClicks() {
        searchLayout.setOnClickListener(this);
        toRightImage.setOnClickListener(this);
        courseText.setOnClickListener(this);
    }

    private void initViews() {
        orderStatuses.add("全部");
        orderStatuses.add("已付");
        orderStatuses.add("已结");
        orderStatuses.add("已失");
        orderStatuses.add("已失");
        orderStatuses.add("已失");
        orderStatuses.add("已失");
        orderStatuses.add("已失");
        orderStatuses.add("已失");
        orderStatuses.add("已失");

        regions.add("亚洲");
        regions.add("欧美");
        searchLayout = rootView.findViewById(R.id.fragment_tmall_ll_seek);
        courseText = rootView.findViewById(R.id.fragment_tmall_tv_course);
        tmallRecycler = rootView.findViewById(R.id.fragment_tmall_rv_tmall);
        ecRecycler = rootView.findViewById(R.id.fragment_tmall_rv_ec);
        brandRecycler = rootView.findViewById(R.id.fragment_tmall_rv_brand);
        supermarketRecycler = rootView.findViewById(R.id.fragment_tmall_rv_supermarket);
        // setHasFixedSize tells each grid that adapter changes do not change its own size. Turning
        // off nested scrolling keeps the grids from dispatching nested scrolls to a parent.
        tmallRecycler.setHasFixedSize(true);
        tmallRecycler.setNestedScrollingEnabled(false);
        ecRecycler.setHasFixedSize(true);
        ecRecycler.setNestedScrollingEnabled(false);
        brandRecycler.setHasFixedSize(true);
        brandRecycler.setNestedScrollingEnabled(false);
        supermarketRecycler.setHasFixedSize(true);
        supermarketRecycler.setNestedScrollingEnabled(false);

        toRightImage = rootView.findViewById(R.id.fragment_tmall_mi_toright);
        brandIndicator = rootView.findViewById(R.id.fragment_tmall_magic_indicator_brand);
        supermarketIndicator = rootView.findViewById(R.id.fragment_tmall_magic_indicator_supermarket);
    }

    /**
     * The brand strip keeps its titles at natural width (adjust mode off), while the supermarket
     * strip spreads its titles across the width (adjust mode on). Title clicks call
     * loadBrandGoods, so this runs only after superBean has been set.
     */
    final void setupNavigators(List<SuperBean.DataBean.SubCatesBean>
                                       brandCates, List<SuperBean.DataBean.SubCatesBean>
                                       supermarketCates) {
        CommonNavigator brandNavigator = new CommonNavigator(context);
        brandNavigator.setAdjustMode(false);
        brandNavigatorAdapter = new TmallBrandTitleAdapter(this, brandCates);
        brandNavigator.setAdapter(brandNavigatorAdapter);
        brandIndicator.setNavigator(brandNavigator);

        CommonNavigator supermarketNavigator = new CommonNavigator(context);
        supermarketNavigator.setAdjustMode(true);
        supermarketNavigatorAdapter = new TmallSuperTitleAdapter(this, supermarketCates);
        supermarketNavigator.setAdapter(supermarketNavigatorAdapter);
        supermarketIndicator.setNavigator(supermarketNavigator);
    }

    /**
     * Walks superBean data[groupPosition].sub_cates[selectedPosition].brands and installs a new
     * adapter. For example, (supermarketRecycler, 3, 0) shows the brands of group 3's first
     * sub-category. An index past any of these lists throws IndexOutOfBoundsException.
     */
    final void loadBrandGoods(RecyclerView recyclerView, int groupPosition, int selectedPosition) {
        List<SubBean> brands = superBean.getData().get(groupPosition).getSub_cates().
                get(selectedPosition).getBrands();
        SuperAdapter adapter = new SuperAdapter(context, brands);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new SubBeanClickListener(this, brands));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_tmall_ll_seek:
                // Records the super_seek analytics event with the channel value from ChannelUtils
                // before opening search.
                MobclickAgent.onEvent(context, "super_seek", ChannelUtils.getMetaValue(context, "UMENG_CHANNEL"));
                startActivity(new Intent(context, SeekActivity.class));
                break;
            case R.id.fragment_tmall_tv_course:
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", ApiUrls.getSuperBrandIntroUrl(context, ChannelUtils.getChannel(context)));
                intent.putExtra("title", "返佣教程");
                startActivityForResult(intent, 10);
                break;
            case R.id.fragment_tmall_mi_toright:
                // Before the reply arrives superBean is null, so a tap here does nothing.
                if (superBean != null) {
                    // jump the brand indicator to its last category
                    brandIndicator.onPageSelected(superBean.getData().get(2).getSub_cates().
                            size() - 1);
                    // Offset 0 puts the indicator line fully under that title; with 6 brand
                    // sub-categories both calls use index 5. Only the indicator moves here, and
                    // the brand grid is not reloaded.
                    brandIndicator.onPageScrolled(superBean.getData().get(2).
                            getSub_cates().size() - 1, 0.0f, 0);
                }
                break;
        }
    }

    /**
     * Opens GoodsWebActivity with the item's url and title and type 2, then posts "finish" through
     * AppSingleton.
     */
    void openGoods(String url, String title) {
        Intent intent = new Intent(context, GoodsWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("type", 2);
        startActivity(intent);
        AppSingleton.getInstance().post("finish");
    }
}
