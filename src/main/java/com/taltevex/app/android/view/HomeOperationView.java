/*
 * Card for one operation item: the constructors inflate its layout and look up the child views
 * once, then setData fills them from an item bean with picture, title, price after coupon,
 * optional estimated income, coupon value and count left, monthly sales and a bar sized by the
 * coupons remaining.
 */
package com.taltevex.app.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.Index;
import com.taltevex.app.android.framework.image.ImageLoader2;
import com.taltevex.app.android.util.DisplayUtil;
import com.taltevex.app.android.util.TextUtil;

/**
 * 分类运营位
 */
public class HomeOperationView extends LinearLayout {

    private TextView title;
    private TextView price;
    private TextView commissionRate;
    private TextView commissionRateLeft;
    private TextView couponCount;
    private TextView volume;
    private ImageView img;
    private View couponProgress;

    public HomeOperationView(Context context) {
        this(context, null);
    }

    public HomeOperationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HomeOperationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_home_operation, this);
        this.title = findViewById(R.id.home_operation_title);
        this.price = findViewById(R.id.home_operation_price);
        this.commissionRate = findViewById(R.id.home_operation_commission_rate);
        this.commissionRateLeft = findViewById(R.id.home_operation_commission_rate_left);
        this.couponCount = findViewById(R.id.home_operation_coupon_count);
        this.volume = findViewById(R.id.home_operation_volume);
        this.img = findViewById(R.id.home_operation_img);
        // Picture height is 350/750 of the screen width, e.g. 504 px on a 1080 px screen.
        img.getLayoutParams().height = DisplayUtil.screenWidth*350/750;
        this.couponProgress = findViewById(R.id.home_operation_coupon_progress);
    }

    @SuppressLint("SetTextI18n")
    public void setData(Index.ItemsBean itemsBean) {
        ImageLoader2.getInstance().load(img, itemsBean.getPic_url());

        // User type 1 gets an icon before the title.
        if (itemsBean.getUser_type() == 1) {
            TextUtil.setTextWithIcon(title, R.drawable.t, itemsBean.getTitle());
        } else {
            title.setText(itemsBean.getTitle());
        }

        price.setText("¥" + itemsBean.getUse_quan_price());
        // Income label and value are shown together only when the bean has a value, and hidden
        // together otherwise.
        if (!TextUtils.isEmpty(itemsBean.getZhuan_price())) {
            commissionRate.setText(itemsBean.getZhuan_price());
            commissionRateLeft.setText("预估收入");
            commissionRate.setVisibility(View.VISIBLE);
            commissionRateLeft.setVisibility(View.VISIBLE);
        } else {
            commissionRate.setVisibility(View.GONE);
            commissionRateLeft.setVisibility(View.GONE);
        }
        couponCount.setText(itemsBean.getCoupon_price() + "元优惠券    余"
                + itemsBean.getCoupon_remain_count() + "张");
        volume.setText("月销" + itemsBean.getVolume() + "件");
        // Bar width is 150 dp times the share of coupons left, multiplied before dividing to keep
        // precision; e.g. 450 px with 30 of 100 left gives 135 px.
        couponProgress.getLayoutParams().width = DisplayUtil.dip2px(getContext(), 150)
                * itemsBean.getCoupon_remain_count() / itemsBean.getCoupon_total_count();
    }
}
