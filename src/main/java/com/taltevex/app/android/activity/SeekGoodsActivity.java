/*
 * Search results screen with four sort tabs in a ViewPager linked to a MagicIndicator title bar.
 * initData registers with the AppSingleton bus, reads the keyword and type from the Intent, fills
 * the search box and wires the pager and navigator, and onDestroy unregisters. A new search stores
 * the trimmed keyword, sets the same pager adapter again and returns to tab 0. A login or logout
 * event sets the adapter again and stays on currentItem. The pager adapter, page listener and
 * title adapter are given this activity, so they can read fields such as keyword and titles.
 */
package com.taltevex.app.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taltevex.app.android.R;
import com.taltevex.app.android.tools.AppSingleton;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class SeekGoodsActivity extends BaseActivity {

    private ImageView finishView;
    private TextView searchButton;
    private EditText searchEdit;
    ImageView sortBottomView;
    ImageView sortTopView;
    ViewPager viewPager;
    MagicIndicator magicIndicator;

    private AppSingleton eventBus;
    String keyword;
    String type;

    int selectedIndex = -1;

    boolean priceDescending = false;

    private net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter navigatorAdapter;

    List<String> titles = new ArrayList<>();
    int currentItem = 0;
    PagerAdapter pagerAdapter = new GoodsPagerAdapter(this);
    ViewPager.OnPageChangeListener pageChangeListener = new SeekGoodsPageChangeListener(this);


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the bus keeps no reference to a destroyed
        // activity.
        eventBus.unregister(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_seek_goods;
    }

    /**
     * Otto calls this for posted Strings. "login" refreshes the local user before rebuilding the
     * pages, "removeLogin" only rebuilds them, and any other value is ignored.
     */
    @com.squareup.otto.Subscribe
    public void setContent(String content) {
        if (content.equals("removeLogin")) {
            rebuildPages();
        } else if (content.equals("login")) {
            refreshLocalUser();
            rebuildPages();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        eventBus = AppSingleton.getInstance();
        eventBus.register(this);
        // List order fixes the tab positions 0 to 3 used by the pager and the indicator.
        titles.add("综合");
        titles.add("销量");
        titles.add("超优惠");
        titles.add("券后价");
        keyword = getIntent().getStringExtra("key");
        type = getIntent().getStringExtra("type");
        sortTopView = findViewById(R.id.activity_seek_goods_sort_top);
        sortBottomView = findViewById(R.id.activity_seek_goods_sort_bottom);
        finishView = findViewById(R.id.activity_seek_goods_finish);
        searchButton = findViewById(R.id.actiVity_seek_goods_seek);
        searchEdit = findViewById(R.id.activity_seek_goods_et);
        viewPager = findViewById(R.id.fragment_main_vp);
        magicIndicator = findViewById(R.id.main_magic_indicator);




        searchEdit.setText(keyword);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        navigatorAdapter = new SeekGoodsTitleAdapter(this);
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);


    }

    @Override
    protected void initViews() {

    }

    /**
     * Setting the adapter again makes the ViewPager drop and recreate its pages. currentItem is
     * then restored and the indicator is told, so the highlighted title matches the page.
     */
    private void rebuildPages() {
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentItem);
        magicIndicator.onPageSelected(currentItem);
    }

    @Override
    protected void initListeners() {
        searchButton.setOnClickListener(this);
        finishView.setOnClickListener(this);
        searchEdit.setOnKeyListener(new SeekGoodsKeyListener(SeekGoodsActivity.this));


    }


    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_seek_goods_finish:
                finish();
                break;
            case R.id.actiVity_seek_goods_seek:
                // Hides the soft keyboard before the new search runs.
                final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                search();
                break;
            default:
                break;
        }
    }

    final void search() {
        String keyword = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(context,"请输入搜索关键词",Toast.LENGTH_SHORT).show();
        } else {
            // The field is replaced only for a non-empty keyword, so an empty box keeps the
            // previous search.
            this.keyword = keyword;
            // Setting the adapter again rebuilds the pages. Jumping to tab 0 and feeding the
            // indicator a selection and an idle state moves its highlight back to the first title.
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(0);
            magicIndicator.onPageSelected(0);
            magicIndicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        }
    }
}
