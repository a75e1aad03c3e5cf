/*
 * Binds a list of goods records into product cards in a RecyclerView, each with an image, a
 * shop-type label, a title, the current and struck-through original price, monthly sales, the
 * coupon value and, optionally, an estimated commission. RecyclerView's create and bind calls
 * delegate to createHolder and bindHolder. bindHolder stores the row's position as the card's tag
 * and registers the adapter itself as the click handler. onClick reads that tag back and hands it
 * to the listener set through setListener, and callers map the position to the goods list
 * themselves.
 */
package com.taltevex.app.android.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.GoodsDataBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<GoodsDataBean> goods;
    /**
     * Works as a flag fixed at construction: the commission line can appear only when this is
     * greater than zero.
     */
    private int showCommission;

    private OnGoodsClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders for this adapter.
        bindHolder((GoodsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public GoodsAdapter(Context context, List<GoodsDataBean> goods, int showCommission) {
        this.goods = goods;
        this.context = context;
        this.showCommission = showCommission;
    }

    public GoodsViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the parent supplies the layout params while RecyclerView
        // attaches the view itself.
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sollect, parent, false));
    }

    public void bindHolder(GoodsViewHolder holder, int position) {
        GoodsDataBean bean = goods.get(position);
        // Every image is requested at 400 by 400 pixels, whatever size the card has.
        Picasso.get()
                .load(bean.getPic_url())
                .resize(400, 400)
                .into(holder.picImage);
        // getShop_type must be non-null because equals is called on it. "C" and "P" each get their
        // own label, and any other value falls to the third branch.
        if (bean.getShop_type().equals("C")) {
            holder.shopTypeText.setText("淘宝");
            holder.shopTypePddText.setVisibility(View.GONE);
        } else if (bean.getShop_type().equals("P")) {
            holder.shopTypePddText.setText("拼多多");
            holder.shopTypePddText.setVisibility(View.VISIBLE);
        } else {
            holder.shopTypeText.setText("天猫");
            holder.shopTypePddText.setVisibility(View.GONE);
        }
        // The padding depends on the shop type: eleven leading spaces for "P" and eight for every
        // other type.
        holder.titleText.setText(bean.getShop_type().equals("P") ? "           " + bean.getShort_title() : "        " + bean.getShort_title());
        holder.newPriceText.setText("¥ " + bean.getNow_price());
        // setFlags replaces the whole flag mask, so anti-aliasing has to be set again next to the
        // strike-through flag.
        holder.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.oldPriceText.setText("¥" + bean.getOrg_price());
        holder.salesText.setText("月销量 " + bean.getSales_num());
        holder.couponText.setText("券 ¥" + bean.getCoupon_money());
        // Both conditions must hold: a record with commission 0 hides the line even when
        // showCommission is positive. INVISIBLE, unlike GONE, keeps the line's space, so the card
        // layout does not shift from row to row.
        if (bean.getCommission() != 0 && showCommission > 0) {
            holder.commissionText.setVisibility(View.VISIBLE);
            holder.commissionText.setText("预估佣金¥" + bean.getCommission());
        } else {
            holder.commissionText.setVisibility(View.INVISIBLE);
        }
        // The tag holds the position at bind time. onClick casts it back to int, so nothing else
        // may overwrite this tag.
        holder.mainLayout.setTag(position);
        holder.mainLayout.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return goods == null ? 0 : goods.size();
    }

    @Override
    public void onClick(View view) {
        // Only the card's main layout is registered with this handler, so the switch needs a
        // single case.
        switch (view.getId()) {
            case R.id.item_sollect_main:
                int position = (int) view.getTag();
                if (listener != null) {
                    listener.onGoodsClick(position);
                }
                break;
        }
    }

    /**
     * Looks up the card's child views once per inflated item, so that binding does not repeat the
     * findViewById calls.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView picImage;
        LinearLayout mainLayout;
        TextView shopTypeText;
        TextView shopTypePddText;
        TextView titleText;
        TextView newPriceText;
        TextView oldPriceText;
        TextView salesText;
        TextView couponText;
        TextView commissionText;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            picImage = itemView.findViewById(R.id.item_sollect_iv);
            mainLayout = itemView.findViewById(R.id.item_sollect_main);
            shopTypeText = itemView.findViewById(R.id.item_sollect_tv_shop_type);
            shopTypePddText = itemView.findViewById(R.id.item_sollect_tv_shop_type_pdd);
            titleText = itemView.findViewById(R.id.item_sollect_title);
            newPriceText = itemView.findViewById(R.id.item_sollect_new_price);
            oldPriceText = itemView.findViewById(R.id.item_sollect_old_price);
            salesText = itemView.findViewById(R.id.item_sollect_sales_count);
            couponText = itemView.findViewById(R.id.item_sollect_tv_coupon_price);
            commissionText = itemView.findViewById(R.id.item_sollect_tv_commission);
        }
    }

    public void setListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position of the tapped card. This equals the index into the goods list
     * because the adapter has no header rows.
     */
    public interface OnGoodsClickListener {
        void onGoodsClick(int position);
    }

}
