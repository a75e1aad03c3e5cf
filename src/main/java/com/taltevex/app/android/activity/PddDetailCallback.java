/*
 * Fills GoodsParticularsActivity from the Pdd goods-detail response. On failure it removes the
 * item from local storage and steps back through the goods stack. Success sets the title, coupon,
 * current and group prices and sales. When gallery URLs exist, it also shows them both in
 * detailRecycler and in the banner. Error code 1001 shows the previous stacked goods, or finishes
 * the screen when the stack is empty.
 */
package com.taltevex.app.android.activity;

import com.taltevex.app.android.tools.JsonParser;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.adapter.DetailImageAdapter;
import com.taltevex.app.android.bean.CommonGoodsBean;
import com.taltevex.app.android.bean.PddDetailGoodsBean;
import com.taltevex.app.android.util.DaoHelper;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class PddDetailCallback implements ResultCallback {

    final GoodsParticularsActivity activity;

    PddDetailCallback(GoodsParticularsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.log("2147483647   商品详情" + result);
        // getData() must be non-null, since every label line below dereferences it.
        this.activity.pddDetailBean = new Gson().fromJson(result, PddDetailGoodsBean.class);
        this.activity.titleText.setText(this.activity.pddDetailBean.getData().getGoods_name());
        this.activity.couponPriceText.setText("券 ¥" + this.activity.pddDetailBean.getData().getCoupon_discount());
        // Numeric prices are turned into strings by concatenation with "" before formatPrice
        // formats them.
        this.activity.newPriceText.setText("¥ " + this.activity.formatPrice("" + this.activity.pddDetailBean.getData().getNow_price()));
        this.activity.oldPriceText.setText("原价 ¥" + this.activity.formatPrice("" + this.activity.pddDetailBean.getData().getMin_group_price()));
        this.activity.salesText.setText("月销量 " + this.activity.pddDetailBean.getData().getSold_quantity());
        List<String> lists = this.activity.pddDetailBean.getData().getGoods_gallery_urls();
        // Without gallery URLs, picUrls, the banner and detailRecycler keep their earlier
        // contents.
        if (lists != null && lists.size() > 0) {
            DetailImageAdapter imageAdapter = new DetailImageAdapter(this.activity.context, lists);
            this.activity.detailRecycler.setAdapter(imageAdapter);
            this.activity.picUrls = lists;
            this.activity.updateBanner();
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(String result) {
        LogUtil.log("商品详情" + result);
        if (this.activity.pddGoodsBean != null) {
            // Deletion by goods id happens for every error while pddGoodsBean is set. Only code
            // 1001 changes the screen.
            DaoHelper.deleteGoodsById(this.activity.pddGoodsBean.getGoods_id());
            int code = JsonParser.getCode(result);
            if (code == 1001) {
                LogUtil.log("finish");
                // The stack is trimmed by goodsBean. The new top is then taken, removed as well
                // and shown through initViews with picUrls reset to an empty list.
                this.activity.goodsStack.remove(this.activity.goodsBean);
                if (this.activity.goodsStack.size() > 0) {
                    this.activity.goodsBean = this.activity.goodsStack.get(this.activity.goodsStack.size() - 1);
                    this.activity.goodsStack.remove(this.activity.goodsBean);
                    this.activity.picUrls = new ArrayList();
                    this.activity.initViews();
                    this.activity.scrollView.scrollTo(0, 0);
                    return;
                }
                this.activity.finish();
            }
        }
    }
}
