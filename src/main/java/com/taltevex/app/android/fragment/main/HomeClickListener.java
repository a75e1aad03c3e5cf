/*
 * Routes taps from the home adapter's sections (areas, advert, banners, activity entries,
 * classified goods) to screens. Each handler reads the matching list or bean held by HomeFragment
 * and picks a target from a numeric type field; a type no branch matches does nothing.
 * AreaGoodsActivity serves several entry points and tells them apart by the status extra: 0 from
 * category tabs, 2 for banners, 3 for activity type 1. Every handler but onActivityClick sends an
 * analytics event tagged with the UMENG_CHANNEL meta value, and onActivityClick sends one only for
 * types 1 and 4.
 */
package com.taltevex.app.android.fragment.main;

import android.content.Intent;
import android.os.Bundle;

import com.taltevex.app.android.activity.AreaGoodsActivity;
import com.taltevex.app.android.activity.GoodsParticularsActivity;
import com.taltevex.app.android.activity.GoodsWebActivity;
import com.taltevex.app.android.activity.HighCommissionActivity;
import com.taltevex.app.android.activity.LoginActivity;
import com.taltevex.app.android.activity.TestsActivity;
import com.taltevex.app.android.activity.WebActivity;
import com.taltevex.app.android.adapter.HomeAdapter;
import com.taltevex.app.android.bean.ActivityBuyBean;
import com.taltevex.app.android.bean.BannerBean;
import com.taltevex.app.android.bean.CommonGoodsBean;
import com.taltevex.app.android.pdd.activity.PDDMainActivity;
import com.taltevex.app.android.tools.AppUtils;
import com.taltevex.app.android.url.ApiUrls;
import com.taltevex.app.android.util.ChannelUtils;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.SpUtils;
import com.umeng.analytics.MobclickAgent;

class HomeClickListener implements HomeAdapter.OnHomeClickListener {

    final HomeFragment fragment;

    HomeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAreaClick(int position) {
        // When areaList is null the tap is ignored; otherwise the area's type goes to
        // openAreaGoods as a string, together with its name.
        if (fragment.areaList != null) {
            MobclickAgent.onEvent(fragment.context, "home_area", ChannelUtils.getMetaValue(fragment.context, "UMENG_CHANNEL"));
            fragment.openAreaGoods(fragment.areaList.get(position).getType() + "", fragment.areaList.get(position).getName());
        }
    }

    @Override
    public void onAdvertClick() {
        if (fragment.advertBean != null) {
            MobclickAgent.onEvent(fragment.context, "home_ad", ChannelUtils.getMetaValue(fragment.context, "UMENG_CHANNEL"));
            // Type 1 opens the advert URL through openLink with false as the third argument; any
            // other type opens TestsActivity with only the title.
            if (fragment.advertBean.getData().getType() == 1) {
                fragment.openLink(fragment.advertBean.getData().getUrl(), fragment.advertBean.getData().getTitle(), false);
            } else {
                Intent intent = new Intent(fragment.context, TestsActivity.class);
                intent.putExtra("title", fragment.advertBean.getData().getTitle());
                fragment.startActivity(intent);
            }
        }
    }

    @Override
    public void onBannerClick(int position) {
        MobclickAgent.onEvent(fragment.context, "home_banner", ChannelUtils.getMetaValue(fragment.context, "UMENG_CHANNEL"));
        BannerBean.DataBean bean = fragment.bannerList.get(position);
        // Type 2 opens banner_url through openLink with true, and type 1 lists the banner's goods
        // with status 2. Other types only record the event.
        if (bean.getType() == 2) {
            fragment.openLink(bean.getBanner_url(), bean.getTitle(), true);
        } else if (bean.getType() == 1) {
            Intent intent = new Intent(fragment.context, AreaGoodsActivity.class);
            intent.putExtra("banner_id", bean.getBanner_id() + "");
            intent.putExtra("status", 2);
            intent.putExtra("title", bean.getTitle());
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onActivityClick(int position) {
        // Entries dispatch on type 1 to 7. Any other type does nothing and sends no event.
        ActivityBuyBean.DataBean bean = fragment.activityBuyList.get(position);
        if (bean.getType() == 1) {
            MobclickAgent.onEvent(fragment.context, "home_todaynew", ChannelUtils.getMetaValue(fragment.context, "UMENG_CHANNEL"));
            Intent intent = new Intent(fragment.context, AreaGoodsActivity.class);
            intent.putExtra("title", bean.getName());
            intent.putExtra("status", 3);
            fragment.startActivity(intent);
        } else if (bean.getType() == 2) {
            Intent intent = new Intent(fragment.context, WebActivity.class);
            // Types 2 and 3 build the page URL from the app version name and the stored token,
            // which defaults to an empty string. They start WebActivity with request code 3, so
            // the result comes back to the fragment.
            intent.putExtra("url", ApiUrls.getInviteIntroUrl(fragment.context, ChannelUtils.getVersionName(fragment.context), (String) SpUtils.get(fragment.context, "token", "")));
            intent.putExtra("title", bean.getName());
            fragment.startActivityForResult(intent, 3);
        } else if (bean.getType() == 3) {
            Intent intent = new Intent(fragment.context, WebActivity.class);
            intent.putExtra("url", ApiUrls.getNewIntroUrl(fragment.context, ChannelUtils.getVersionName(fragment.context), (String) SpUtils.get(fragment.context, "token", "")));
            intent.putExtra("title", bean.getName());
            fragment.startActivityForResult(intent, 3);
        } else if (bean.getType() == 4) {
            MobclickAgent.onEvent(fragment.context, "mine_service", ChannelUtils.getMetaValue(fragment.context, "UMENG_CHANNEL"));
            Intent intent = new Intent(fragment.context, WebActivity.class);
            // Type 4 builds the contact URL the same way, but starts WebActivity without asking
            // for a result and reports the mine_service event.
            intent.putExtra("url", ApiUrls.getContactUrl(fragment.context, ChannelUtils.getVersionName(fragment.context), (String) SpUtils.get(fragment.context, "token", "")));
            intent.putExtra("title", bean.getName());
            fragment.startActivity(intent);
        } else if (bean.getType() == 5) {
            fragment.startActivity(new Intent(fragment.context, PDDMainActivity.class));
        } else if (bean.getType() == 6) {
            // Type 6 requires login: signed-in users get HighCommissionActivity, and others go to
            // LoginActivity with index 0.
            if (AppUtils.isLoggedIn(fragment.context)) {
                Intent intent = new Intent(fragment.context, HighCommissionActivity.class);
                intent.putExtra("title", bean.getName());
                fragment.startActivity(intent);
            } else {
                Intent intent = new Intent(fragment.context, LoginActivity.class);
                intent.putExtra("index", 0);
                fragment.startActivity(intent);
            }
        } else if (bean.getType() == 7) {
            // Type 7 opens the entry's own url in GoodsWebActivity with type 2.
            Intent intent = new Intent(fragment.context, GoodsWebActivity.class);
            intent.putExtra("url", bean.getUrl());
            intent.putExtra("title", bean.getName());
            intent.putExtra("type", 2);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onGoodsClick(int position) {
        // When classifyGoodsList is null the tap is ignored and no event is sent. The event name
        // matches the category tab's, so both count under home_classify.
        if (fragment.classifyGoodsList != null) {
            MobclickAgent.onEvent(fragment.context, "home_classify", ChannelUtils.getMetaValue(fragment.context, "UMENG_CHANNEL"));
            CommonGoodsBean.DataBean bean = fragment.classifyGoodsList.get(position);
            LogUtil.log(bean.toString());
            Intent intent = new Intent(fragment.context, GoodsParticularsActivity.class);
            Bundle bundle = new Bundle();
            // The whole bean goes as a Serializable under "goods", the same key the other goods
            // listeners use.
            bundle.putSerializable("goods", bean);
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        }
    }
}
