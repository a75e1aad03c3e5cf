package com.taltevex.app.android.fragment.main;

import android.content.Context;
import android.graphics.Color;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.SuperBean;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.a.a_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.a.c_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.a.d;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * Titles for the data group 3 sub-categories. All titles share one size and padding, unlike the
 * brand titles.
 */
class TmallSuperTitleAdapter extends a_2 {
    final TmallFragment fragment;
    final List<SuperBean.DataBean.subBean> subCates;
    TmallSuperTitleAdapter(TmallFragment fragment, List<SuperBean.DataBean.subBean> subCates) {
        this.fragment = fragment;
        this.subCates = subCates;
    }

    @Override
    public int a() {
        return subCates.size();
    }

    @Override
    public d a(Context context, int index) {
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
        clipPagerTitleView.a(subCates.get(index).getSub_cate_name());
        clipPagerTitleView.a(Color.parseColor("#333333"));
        clipPagerTitleView.a((fragment.context.getResources().
                getDimension(R.dimen.dimen_22_dip)));
        // Padding is 10 raw pixels, not a dimen resource, so its physical width varies with screen
        // density.
        clipPagerTitleView.setPadding(10, 0, 10, 0);
        clipPagerTitleView.b(Color.parseColor("#ff1b3c"));
        clipPagerTitleView.setOnClickListener(new TmallSuperTitleClickListener(this, index));
        return clipPagerTitleView;
    }

    @Override
    public c_2 a(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.c(3);
        // The value comes from dimen_30_dip, and c(3) differs from the c(1) used by the brand and
        // show indicators.
        indicator.a(fragment.context.getResources().getDimension(R.dimen.dimen_30_dip));
        indicator.a(new Integer[]{Color.parseColor("#ff1b3c")});
        return indicator;
    }
}
