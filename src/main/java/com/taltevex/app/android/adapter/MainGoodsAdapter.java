/*
 * Shows goods as cards with a picture, short title, post-coupon price, coupon value, sales count,
 * shop label, an optional commission badge and an optional video icon. onBindViewHolder looks up
 * the item and passes it, with this adapter as the click listener, to fillViewHolder.
 * fillViewHolder fills the card and stores the position as a tag on both the card and the video
 * icon. onClick then reads that tag to report either an item tap or a video tap to the
 * OnMainGoodsClickListener.
 */
package com.taltevex.app.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
 * 主页商品展示适配器
 */

public class MainGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * The fields are protected, so subclasses share the list, context and listener.
     */
    protected List<CommonGoodsBean.DataBean> goods;
    protected Context context;
    protected OnMainGoodsClickListener listener;

    public MainGoodsAdapter(Context context, List<CommonGoodsBean.DataBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every cell uses one layout; viewType is not consulted.
        return new MainGoodsViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_main_fragment, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommonGoodsBean.DataBean dataBean = goods.get(position);
        MainGoodsAdapter.MainGoodsViewHolder goodsViewHolder = (MainGoodsViewHolder) holder;
        fillViewHolder(goodsViewHolder, dataBean, position, this);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Replaces the list and rebinds every card, which also refreshes the position tags read by
     * onClick.
     */
    public void updateGoods(List<CommonGoodsBean.DataBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int position;
        switch (v.getId()) {
            case R.id.item_main_fragment_main:
                // The tag is read only when a listener is set, so taps with no listener do
                // nothing.
                if (listener != null) {
                    position = (int) v.getTag();
                    listener.onItemClick(position);
                }
                break;
            case R.id.item_goods_particulars_ic_video:
                if (listener != null) {
                    position = (int) v.getTag();
                    listener.onVideoClick(position);
                }
                break;
        }
    }

    public class MainGoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView picture;
        TextView commission;
        TextView shortTitle;
        TextView newPrice;
        TextView couponPrice;
        TextView shopType;
        TextView salesNum;
        CardView card;
        ImageView videoIcon;

        public MainGoodsViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.item_main_fragment_main);
            picture = itemView.findViewById(R.id.item_main_fragment_iv);
            videoIcon = itemView.findViewById(R.id.item_goods_particulars_ic_video);
            commission = (TextView) itemView.findViewById(R.id.item_main_fragment_tv_commission);
            shortTitle = itemView.findViewById(R.id.item_main_fragment_tv_short_title);
            newPrice = itemView.findViewById(R.id.item_main_fragment_tv_new_price);
            shopType = itemView.findViewById(R.id.item_main_fragment_tv_shop_type);
            couponPrice = itemView.findViewById(R.id.item_main_fragment_tv_coupon_price);
            salesNum = itemView.findViewById(R.id.item_main_fragment_tv_sales_num);
        }
    }


    /**
     * Takes the item and the click listener as arguments instead of reading them from this
     * adapter, so a caller can bind a holder with any data and listener; onBindViewHolder passes
     * this.
     */
    public void fillViewHolder(MainGoodsViewHolder holder, CommonGoodsBean.DataBean data, int position, View.OnClickListener listener) {
        // A null or empty pic_url skips loading and clears the picture a recycled card showed.
        if(!TextUtils.isEmpty(data.getPic_url())){
            // fit() sizes the decode to the ImageView, and RGB_565 uses two bytes per pixel
            // instead of four, which cuts bitmap memory across the list.
            Picasso.get().load(data.getPic_url()).fit().centerCrop().config(Bitmap.Config.RGB_565).into(holder.picture);
        } else {
            Picasso.get().cancelRequest(holder.picture);
            holder.picture.setImageDrawable(null);
        }
        float commission = data.getCommission();
        // Exactly zero hides the badge; any other value is shown through float-to-string
        // conversion, so 3f reads 分享赚¥3.0 and 2.5f reads 分享赚¥2.5.
        if (commission == 0) {
            holder.commission.setVisibility(View.GONE);
        } else {
            holder.commission.setVisibility(View.VISIBLE);
            holder.commission.setText("分享赚¥" + commission);
        }
        holder.newPrice.setText(NumberFormatUtil.formatDecimal(cn.addapp.pickers.util.ConvertUtils.toFloat(data.getNow_price())));
        // The coupon value and sales count are concatenated as returned, unformatted.
        holder.couponPrice.setText("券 ¥" + data.getCoupon_money());
        holder.salesNum.setText("已售 " + data.getSales_num());
        // shop_type "B" shows 天猫 and anything else shows 淘宝; a null shop_type throws here.
        if (data.getShop_type().equals("B")) {
            holder.shopType.setText("天猫");
        } else {
            holder.shopType.setText("淘宝");
        }
        // The video icon appears only for a non-empty movie_url and is hidden otherwise, so a
        // recycled card drops it.
        if(!TextUtils.isEmpty(data.getMovie_url())){
            holder.videoIcon.setVisibility(View.VISIBLE);
        }else {
            holder.videoIcon.setVisibility(View.GONE);
        }
        holder.shortTitle.setText(data.getShort_title());
        holder.card.setTag(position);
        holder.card.setOnClickListener(listener);
        holder.videoIcon.setTag(position);
        holder.videoIcon.setOnClickListener(listener);
    }


    public void setListener(OnMainGoodsClickListener listener) {
        this.listener = listener;
    }


    public interface OnMainGoodsClickListener {
        void onItemClick(int position);
        void onVideoClick(int position);
    }
}
