/*
 * Lists the user's fans on tabbed pages: a ViewPager holds the pages, and a MagicIndicator tab bar
 * is linked to it through a CommonNavigator. A popup offers a level filter. tabTitles,
 * selectedLevel and pageIndex are package-visible state that the separate adapter, listener and
 * filter classes can reach through the activity they are given. The pager adapter and page
 * listener are created in field initializers but attached only in initData, after tabTitles has
 * been filled with its three titles.
 */
package com.taltevex.app.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltevex.app.android.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class FansActivity extends BaseActivity{
    MagicIndicator magicIndicator;
    ViewPager viewPager;
    private CommonNavigatorAdapter navigatorAdapter;
    List<String> tabTitles = new ArrayList<>();
    /**
     * Index of the chosen level filter, read by showLevelPopup: 0 highlights the all entry, 1 the
     * vip entry, 2 the shopper entry, and any other value the normal entry.
     */
    int selectedLevel = 0;
    int pageIndex = -1;
    /**
     * Built with this activity during construction, before any view is bound, so it can rely on
     * the views only after initData has attached it to viewPager.
     */
    PagerAdapter pagerAdapter = new FansPagerAdapter(this);
    ViewPager.OnPageChangeListener pageChangeListener = new FansPageChangeListener(this);
    private LinearLayout levelLayout;
    TextView levelText;
    private ImageView finishImage;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fans;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tabTitles.add("全部");
        tabTitles.add("直属粉丝");
        tabTitles.add("推荐粉丝");
        magicIndicator = findViewById(R.id.activity_fans_magic_indicator);
        finishImage = findViewById(R.id.activity_fans_finish);
        viewPager = findViewById(R.id.activity_fans_vp);
        levelText = findViewById(R.id.activity_fans_tv_level);
        levelLayout = findViewById(R.id.activity_fans_ll_level);

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        navigatorAdapter = new FansTabNavigatorAdapter(this);
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        levelLayout.setOnClickListener(this);
        finishImage.setOnClickListener(this);
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_fans_finish:
                finish();
                break;
            case R.id.activity_fans_ll_level:
                showLevelPopup();
                break;
        }
    }

    // Shows the fan level filter popup below the level button.
    private void showLevelPopup(){
        View view = getLayoutInflater().inflate(R.layout.dialog_level,null);
        // The popup has a fixed size of 80 by 87 dp, converted to pixels for the current screen
        // density.
        final PopupWindow pw = new PopupWindow(view,dpToPx(80),dpToPx(87));
        TextView allText = view.findViewById(R.id.dialog_level_all);
        TextView shopperText = view.findViewById(R.id.dialog_level_shopper);
        TextView vipText = view.findViewById(R.id.dialog_level_vip);
        TextView normalText = view.findViewById(R.id.dialog_level_normal);

        // Exactly one entry gets the highlight color and the other three get black. The mapping is
        // 1 to vip and 2 to shopper, which is not the order in which the views are looked up.
        if(selectedLevel == 0){
            vipText.setTextColor(Color.parseColor("#000000"));
            allText.setTextColor(Color.parseColor("#ff1b3c"));
            shopperText.setTextColor(Color.parseColor("#000000"));
            normalText.setTextColor(Color.parseColor("#000000"));
        }else if(selectedLevel == 1){
            vipText.setTextColor(Color.parseColor("#ff1b3c"));
            allText.setTextColor(Color.parseColor("#000000"));
            shopperText.setTextColor(Color.parseColor("#000000"));
            normalText.setTextColor(Color.parseColor("#000000"));
        }else if(selectedLevel == 2){
            vipText.setTextColor(Color.parseColor("#000000"));
            allText.setTextColor(Color.parseColor("#000000"));
            shopperText.setTextColor(Color.parseColor("#ff1b3c"));
            normalText.setTextColor(Color.parseColor("#000000"));
        }else{
            vipText.setTextColor(Color.parseColor("#000000"));
            allText.setTextColor(Color.parseColor("#000000"));
            shopperText.setTextColor(Color.parseColor("#000000"));
            normalText.setTextColor(Color.parseColor("#ff1b3c"));
        }

        // Each entry gets its own listener, which holds both this activity and the popup.
        allText.setOnClickListener(new FansFilterAllListener(this, pw));

        shopperText.setOnClickListener(new FansFilterShopperListener(this, pw));
        vipText.setOnClickListener(new FansFilterVipListener(this, pw));
        normalText.setOnClickListener(new FansFilterMemberListener(this, pw));

        // Dims the activity window behind the popup to half opacity.
        setWindowAlpha(0.5f);
        // A focusable, outside-touchable popup closes on a tap outside it or on the back key.
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.update();
        // Shifts the popup 43 dp left of the level button's left edge and 15 raw pixels down; only
        // the x offset is converted from dp.
        pw.showAsDropDown(levelLayout,-dpToPx(43),15);
        // Registering the listener after the popup is shown still works, because the popup can be
        // dismissed only after this point.
        pw.setOnDismissListener(new FansPopupDismissListener(this));
    }

    /**
     * Adds 0.5 before the int cast truncates, so the result rounds half up: at density 1.5, 87 dp
     * gives 130.5, plus 0.5 is 131.0, and the cast yields 131.
     */
    private int dpToPx(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Alpha applies to the whole window, content included; 1.0 is fully opaque and 0.0 fully
     * transparent.
     */
    public void setWindowAlpha(float alpha){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
}
