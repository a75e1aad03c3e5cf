/*
 * Builds the brand sub-category title strip for TmallFragment from data group 2: one clip title
 * per entry, plus a line indicator that wraps the selected title. Title 0 gets a different size
 * and padding from the rest. Each title carries a TmallBrandTitleClickListener with its index,
 * which reloads the brand grid for that sub-category and moves brandIndicator.
 */
package com.taltevex.app.android.fragment.main;

import android.content.Context;
import android.graphics.Color;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.SuperBean;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

class TmallBrandTitleAdapter extends CommonNavigatorAdapter{
final TmallFragment fragment;
/**
 * TmallDataCallback passes group 2's sub_cates list here, and loadBrandGoods later reads the same
 * list through superBean. Title index and goods index therefore refer to the same sub-category.
 */
final List<SuperBean.DataBean.SubCatesBean> subCates;
    TmallBrandTitleAdapter(TmallFragment fragment, List<SuperBean.DataBean.SubCatesBean> subCates) {
        this.fragment = fragment;
        this.subCates = subCates;
    }

    @Override
    public int getCount() {
        // An empty list gives no titles, so no click can ask for goods.
        return subCates.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
        clipPagerTitleView.setText(subCates.
                get(index).getSub_cate_name());
        clipPagerTitleView.setTextColor(Color.parseColor("#333333"));
        // the first title is larger and has a narrower left padding
        if (index == 0) {
            clipPagerTitleView.setTextSize((fragment.context.getResources().
                    getDimension(R.dimen.dimen_22_dip)));
            // setPadding takes whole pixels, so each float from getDimension is cast to int, which
            // drops any fraction. At density 1.5, 16dp gives 24 and 18dp gives 27.
            clipPagerTitleView.setPadding((int) fragment.context.getResources().getDimension(R.dimen.dimen_16_dip), 0,
                    (int) fragment.context.getResources().getDimension(R.dimen.dimen_18_dip), 0);
        } else {
            clipPagerTitleView.setTextSize((fragment.context.getResources().
                    getDimension(R.dimen.dimen_19_dip)));
            clipPagerTitleView.setPadding((int) fragment.context.getResources().getDimension(R.dimen.dimen_18_dip), 0,
                    (int) fragment.context.getResources().getDimension(R.dimen.dimen_18_dip), 0);
        }
        // The red clip colour matches the indicator colour. The captured index must stay
        // valid in subCates for the click to load goods.
        clipPagerTitleView.setClipColor(Color.parseColor("#ff1b3c"));
        clipPagerTitleView.setOnClickListener(new TmallBrandTitleClickListener(this, index));
        return clipPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Only MODE_WRAP_CONTENT and the red colour are set here. The supermarket indicator uses
        // mode 3 and a dimen value.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(new Integer[]{Color.parseColor("#ff1b3c")});
        return indicator;
    }
}
