/*
 * Shows goods as rows of image, price, short title and coupon amount, and reports a row tap to
 * OnGoodsClickListener with that row's position. The adapter is the click listener for every row:
 * binding stores the position as the tag on the row's main layout, and onClick reads it back. The
 * listener is set after construction through setListener and may stay null, in which case taps do
 * nothing.
 */
package com.taltevex.app.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.CommonGoodsBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GoodsParticularsAdapter extends RecyclerView.Adapter<GoodsParticularsAdapter.GoodsViewHolder> implements View.OnClickListener {
    private List<CommonGoodsBean.DataBean> goods;
    private Context context;
    private OnGoodsClickListener listener;

    public GoodsParticularsAdapter(Context context, List<CommonGoodsBean.DataBean> goods) {
        this.goods = goods;
        this.context = context;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_particulars, parent, false));
    }

    @Override
    public void onBindViewHolder(final GoodsViewHolder holder, int position) {
        CommonGoodsBean.DataBean item = goods.get(position);
        if (!TextUtils.isEmpty(item.getPic_url()))
            Picasso.get().load(item.getPic_url()).fit().centerCrop().config(Bitmap.Config.RGB_565).into(holder.image);

        holder.priceText.setText("¥ " + item.getNow_price());
        holder.shortTitleText.setText(item.getShort_title());
        holder.couponText.setText("券 ¥" + item.getCoupon_money());

        // The tag holds the position at bind time, and that is the value onItemClick receives.
        holder.mainLayout.setTag(position);
        holder.mainLayout.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // The goods list given to the constructor must not be null, since its size is read
        // directly.
        return goods.size();
    }

    public void setListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the main layout id is handled; other views using this listener are ignored.
        switch (v.getId()) {
            case R.id.item_goods_particulars_main:
                if (listener != null) {
                    int position = (int) v.getTag();
                    listener.onItemClick(position);
                }
                break;
        }
    }

    public interface OnGoodsClickListener {
        public void onItemClick(int position);
    }


    public class GoodsViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView priceText;
        TextView shortTitleText;
        LinearLayout mainLayout;
        TextView couponText;


        public GoodsViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_goods_particulars_iv);
            priceText = itemView.findViewById(R.id.item_goods_particulars_price);
            mainLayout = itemView.findViewById(R.id.item_goods_particulars_main);
            shortTitleText = itemView.findViewById(R.id.item_goods_particulars_short_title);
            couponText = itemView.findViewById(R.id.item_goods_particulars_coupon_price);
        }
    }
}
