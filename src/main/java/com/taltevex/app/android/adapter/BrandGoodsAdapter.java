/*
 * Shows one brand's goods as cells with a picture, a struck-through original price and a
 * post-coupon price. BrandAdapter creates one of these per brand row. A tap on a cell's main
 * layout goes through onClick, which reads the cell's position from the layout's tag and passes it
 * to the listener, if one is set.
 */
package com.taltevex.app.android.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.taltevex.app.android.util.NumberFormatUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BrandGoodsAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<CommonGoodsBean.DataBean> goods;
    private Context context;
    /**
     * Set after construction; while it is null, taps are ignored.
     */
    private OnBrandGoodsClickListener listener;


    public BrandGoodsAdapter(Context context, List<CommonGoodsBean.DataBean> goods) {
        this.goods = goods;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BrandGoodsViewHolder brandGoodsViewHolder = (BrandGoodsViewHolder) holder;
        fillViewHolder(brandGoodsViewHolder, position);
    }

    @Override
    public int getItemCount() {
        // The item count follows the goods list directly, so the list must be non-null.
        return goods.size();
    }


    class BrandGoodsViewHolder extends RecyclerView.ViewHolder {

        TextView oldPrice;
        TextView newPrice;
        LinearLayout mainLayout;
        ImageView picture;

        public BrandGoodsViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.item_brand_item_main);
            oldPrice = itemView.findViewById(R.id.item_brand_item_old_price);
            newPrice = itemView.findViewById(R.id.item_brand_item_new_price);
            picture = itemView.findViewById(R.id.item_brand_item_iv);

        }
    }


    public BrandGoodsViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new BrandGoodsViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_brand_item, parent, false));
    }


    public void fillViewHolder(BrandGoodsViewHolder holder, int position) {
        CommonGoodsBean.DataBean dataBean = goods.get(position);
        // setFlags replaces all of the paint's flags, so anti-aliasing stays on only because it is
        // OR-ed back in beside the strike-through.
        holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Shop type "B" labels the original price 天猫价 and any other value 淘宝价. shop_type must be
        // non-null and org_price must be a numeric string, or this line throws.
        holder.oldPrice.setText((dataBean.getShop_type().equals("B") ? "天猫价" : "淘宝价") + "¥" + NumberFormatUtil.formatDecimal(Float.parseFloat(dataBean.getOrg_price())));
        // now_price is parsed the same way, so a non-numeric value throws NumberFormatException
        // here.
        holder.newPrice.setText("券后价¥ " + NumberFormatUtil.formatDecimal(Float.parseFloat(dataBean.getNow_price())));

        // A null or empty pic_url skips loading and clears the picture a recycled cell showed.
        if (!TextUtils.isEmpty(dataBean.getPic_url())) {
            Picasso.get().load(dataBean.getPic_url()).into(holder.picture);
        } else {
            Picasso.get().cancelRequest(holder.picture);
            holder.picture.setImageDrawable(null);
        }
        // The position is kept on the view so the one shared onClick can tell cells apart.
        holder.mainLayout.setTag(position);
        holder.mainLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position;
        switch (v.getId()) {
            case R.id.item_brand_item_main:
                // Reads back the bind-time position, which is the goods index within this brand,
                // not a brand index.
                position = (int) v.getTag();
                if (listener != null) {
                    listener.onItemClick(position);
                }
                break;
        }
    }


    public void setListener(OnBrandGoodsClickListener listener) {
        this.listener = listener;
    }


    public interface OnBrandGoodsClickListener {
        void onItemClick(int position);
    }
}
