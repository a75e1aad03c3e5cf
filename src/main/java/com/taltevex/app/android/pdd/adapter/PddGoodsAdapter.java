/*
 * Binds goods beans to cards showing a Picasso thumbnail, a commission badge, the price, coupon,
 * sales count and title. Each card and its video icon carry their row position as a tag. The
 * adapter is their click listener and sends card taps to onItemClick and icon taps to onVideoClick
 * of the registered GoodsClickListener. setGoods swaps in a new list and redraws every row.
 */
package com.taltevex.app.android.pdd.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.PddCommonGoodsBean;
import com.taltevex.app.android.util.NumberFormatUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PddGoodsAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private List<PddCommonGoodsBean.DataBean> goods;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGoodsItem((PddGoodsAdapter.GoodsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsHolder(parent, viewType);
    }

    public PddGoodsAdapter(Context context, List<PddCommonGoodsBean.DataBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    public PddGoodsAdapter.GoodsViewHolder createGoodsHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_main_fragment, parent, false);
        return new PddGoodsAdapter.GoodsViewHolder(itemView);
    }

    public void bindGoodsItem(final PddGoodsAdapter.GoodsViewHolder holder, int position) {
        PddCommonGoodsBean.DataBean bean = goods.get(position);
        // Thumbnails are resized to 400 by 400 pixels before they are shown.
        Picasso.get().load(bean.getGoods_thumbnail_url()).resize(400, 400).into(holder.image);
        float commission =bean.getCommission();
        // A zero commission hides the badge; otherwise the badge reads 分享赚¥ followed by the float,
        // so 1.5 shows as 分享赚¥1.5. Both branches set the visibility because a reused holder may
        // still carry the other state.
        if (commission == 0) {
            holder.commissionText.setVisibility(View.GONE);
        } else {
            holder.commissionText.setVisibility(View.VISIBLE);
            holder.commissionText.setText("分享赚¥" + commission);
        }
        // Appending an empty string turns the price into text whatever its type. Float.parseFloat
        // then needs that text to be numeric, or it throws NumberFormatException.
        holder.priceText.setText(NumberFormatUtil.formatDecimal(Float.parseFloat(bean.getNow_price()+"")));
        holder.couponText.setText("券 ¥" + bean.getCoupon_discount());
        holder.salesText.setText("已售 " + bean.getSold_quantity());
        holder.shopTypeText.setText("拼多多");
        // The video icon is hidden on every row, although its tag and listener are still set
        // below.
        holder.videoIcon.setVisibility(View.GONE);
        holder.titleText.setText(bean.getGoods_name());
        // Positions are stored on each bind because holders are reused for other rows.
        holder.card.setTag(Integer.valueOf(position));
        holder.card.setOnClickListener(this);
        holder.videoIcon.setTag(Integer.valueOf(position));
        holder.videoIcon.setOnClickListener(this);
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {

        CardView card;
        ImageView image;
        ImageView videoIcon;
        TextView commissionText;
        TextView titleText;
        TextView priceText;
        TextView shopTypeText;
        TextView couponText;
        TextView salesText;

        public GoodsViewHolder(View v) {
            super(v);
            card = v.findViewById(R.id.item_main_fragment_main);
            image = v.findViewById(R.id.item_main_fragment_iv);
            videoIcon = v.findViewById(R.id.item_goods_particulars_ic_video);
            commissionText = v.findViewById(R.id.item_main_fragment_tv_commission);
            titleText = v.findViewById(R.id.item_main_fragment_tv_short_title);
            priceText = v.findViewById(R.id.item_main_fragment_tv_new_price);
            shopTypeText = v.findViewById(R.id.item_main_fragment_tv_shop_type);
            couponText = v.findViewById(R.id.item_main_fragment_tv_coupon_price);
            salesText = v.findViewById(R.id.item_main_fragment_tv_sales_num);
        }
    }

    @Override
    public int getItemCount() {
        // There is no cap here: each item in the current list gets a card.
        return goods.size();
    }

    public void setGoods(List<PddCommonGoodsBean.DataBean> goods) {
        this.goods.size();
        // The list reference is replaced, not copied. notifyDataSetChanged then rebinds every
        // visible row, not only the newly added ones.
        this.goods = goods;
        this.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Both clickable views carry the Integer tag, so it is read once before the switch.
        int position = (Integer) view.getTag();
        switch (view.getId()) {
            case R.id.item_main_fragment_main:
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
                break;
            case R.id.item_goods_particulars_ic_video:
                if (clickListener != null) {
                    clickListener.onVideoClick(position);
                }
                break;
        }
    }

    public interface GoodsClickListener {
        void onItemClick(int position);

        void onVideoClick(int position);
    }

    /**
     * Null until setClickListener runs; taps are dropped while it is null.
     */
    GoodsClickListener clickListener;

    public void setClickListener(GoodsClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
