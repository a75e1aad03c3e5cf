/*
 * Shows recommended goods as cards with a picture, short title, post-coupon price and coupon
 * value. Each card stores its position in its tag at bind time. The shared onClick reads the tag
 * back to report an item tap to the listener when one is set.
 */
package com.taltevex.app.android.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.CommonGoodsBean;
import com.taltevex.app.android.util.NumberFormatUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 推荐商品适配器
 */

public class RecommendGoodsAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<CommonGoodsBean.DataBean> goods;
    private Context context;
    /**
     * Null until setListener is called; while it is null, taps are ignored and the tag is not
     * read.
     */
    private OnRecommendClickListener listener;

    public RecommendGoodsAdapter(Context context, List<CommonGoodsBean.DataBean> goods) {
        this.goods = goods;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every cell; viewType is ignored.
        return new RecommendViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendViewHolder recommendViewHolder = (RecommendViewHolder) holder;
        fillViewHolder(recommendViewHolder, position);
    }

    @Override
    public int getItemCount() {
        // The goods list must be non-null; its size is the card count, with no cap.
        return goods.size();
    }

    @Override
    public void onClick(View v) {
        int position;
        switch (v.getId()) {
            case R.id.item_home_recommend_main:
                if (listener != null) {
                    position = (int) v.getTag();
                    listener.onItemClick(position);
                }
                break;
        }
    }

    public class RecommendViewHolder extends RecyclerView.ViewHolder {
        ImageView picture;
        TextView shortTitle;
        TextView price;
        TextView couponPrice;
        CardView card;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.item_home_recommend_iv);
            price = itemView.findViewById(R.id.item_home_recommend_price);
            card = itemView.findViewById(R.id.item_home_recommend_main);
            shortTitle = itemView.findViewById(R.id.item_home_recommend_short_title);
            couponPrice = itemView.findViewById(R.id.item_home_recommend_coupon_price);
        }
    }

    public RecommendViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_recommend, parent, false));
    }

    /**
     * goods is indexed by adapter position directly, so the list must not change without notifying
     * the adapter.
     */
    public void fillViewHolder(RecommendViewHolder holder, int position) {
        CommonGoodsBean.DataBean dataBean = goods.get(position);
        // A null or empty pic_url skips loading and clears the picture a recycled holder showed.
        if (!TextUtils.isEmpty(dataBean.getPic_url())) {
            Picasso.get().load(dataBean.getPic_url()).into(holder.picture);
        } else {
            Picasso.get().cancelRequest(holder.picture);
            holder.picture.setImageDrawable(null);
        }
        // now_price must be a numeric string: Float.parseFloat throws NumberFormatException on
        // other text and NullPointerException on null.
        holder.price.setText(NumberFormatUtil.formatDecimal(Float.parseFloat(dataBean.getNow_price())));
        holder.shortTitle.setText(dataBean.getShort_title());
        // The coupon value is concatenated as returned, unformatted, after the 券¥ prefix.
        holder.couponPrice.setText("券¥" + dataBean.getCoupon_money());
        // Storing the position before attaching this adapter as the listener lets one onClick
        // serve every card.
        holder.card.setTag(position);
        holder.card.setOnClickListener(this);
    }


    public void setListener(OnRecommendClickListener listener) {
        this.listener = listener;
    }

    public interface OnRecommendClickListener {
        void onItemClick(int position);
    }

}
