/*
 * Reacts to a tap on a category cell by sending an analytics event and opening AreaGoodsActivity
 * for that category.
 */
package com.taltevex.app.android.pdd.activity;

import android.content.Intent;

import com.taltevex.app.android.activity.AreaGoodsActivity;
import com.taltevex.app.android.bean.PddClassifyBean;
import com.taltevex.app.android.pdd.adapter.PddClassifyAdapter;
import com.taltevex.app.android.util.ChannelUtils;
import com.taltevex.app.android.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

class ClassifyClickHandler implements PddClassifyAdapter.ClassifyClickListener {
    final PDDMainActivity activity;
    /**
     * This is the same list the adapter binds, so an adapter position indexes it directly. It is a
     * raw List, so each entry is cast to PddClassifyBean.DataBean on use.
     */
    final List classifies;

    ClassifyClickHandler(PDDMainActivity activity, List classifies) {
        this.activity = activity;
        this.classifies = classifies;
    }

    @Override
    public void onItemClick(int position) {
        // The event's label is the UMENG_CHANNEL meta value read from the app's manifest data.
        MobclickAgent.onEvent(activity.context, "home_classify",
                ChannelUtils.getMetaValue(activity.context, "UMENG_CHANNEL"));
        PddClassifyBean.DataBean bean = (PddClassifyBean.DataBean) classifies.get(position);
        LogUtil.log(bean.toString());
        Intent intent = new Intent(activity.context, AreaGoodsActivity.class);
        // Concatenating with an empty string sends the id as a String extra, whatever type
        // getOpt_id returns.
        intent.putExtra("opt_id", "" + bean.getOpt_id());
        intent.putExtra("status", 4);
        intent.putExtra("title", bean.getName());
        activity.startActivity(intent);
    }
}
