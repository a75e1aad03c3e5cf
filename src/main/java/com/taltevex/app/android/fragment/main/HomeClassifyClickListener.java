/*
 * Opens AreaGoodsActivity for a tapped category tab, passing the category id as a string, status 0
 * and the category name as title. The list it indexes is given at construction, so it must match
 * the list the tab adapter shows.
 */
package com.taltevex.app.android.fragment.main;

import android.content.Intent;

import com.taltevex.app.android.activity.AreaGoodsActivity;
import com.taltevex.app.android.adapter.ClassifyTabAdapter;
import com.taltevex.app.android.bean.ClassifyBean;
import com.taltevex.app.android.util.ChannelUtils;
import com.taltevex.app.android.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

class HomeClassifyClickListener implements ClassifyTabAdapter.OnClassifyTabClickListener {

    final HomeFragment fragment;
    /**
     * Raw List whose elements must be ClassifyBean.DataBean, or the cast in onItemClick fails.
     */
    final List items;

    HomeClassifyClickListener(HomeFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        MobclickAgent.onEvent(fragment.context, "home_classify", ChannelUtils.getMetaValue(fragment.context, "UMENG_CHANNEL"));
        ClassifyBean.DataBean bean = (ClassifyBean.DataBean) items.get(position);
        LogUtil.log(bean.toString());
        Intent intent = new Intent(fragment.context, AreaGoodsActivity.class);
        // Concatenating with "" makes the id a String extra, e.g. id 12 becomes "12".
        intent.putExtra("cate_id", "" + bean.getCate_id());
        intent.putExtra("status", 0);
        intent.putExtra("title", bean.getName());
        fragment.startActivity(intent);
    }
}
