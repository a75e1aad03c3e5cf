/*
 * Lists brands, each with a logo and, when the brand carries goods, a nested three-column grid of
 * them. Binding a brand builds a fresh BrandGoodsAdapter for its grid and hooks it to a
 * BrandGoodsClickForwarder that remembers the brand's position. A tap on a goods cell therefore
 * comes back through this adapter's listener as onSubItemClick(brand, goods). Logo taps reach
 * onClick through the position stored in the logo's tag and become onItemClick.
 */
package com.taltevex.app.android.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.BrandBean;
import com.taltevex.app.android.bean.CommonGoodsBean;
import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<BrandBean.DataBean> brands;
    private Context context;
    /**
     * Package-private so BrandGoodsClickForwarder can read it at tap time; a listener set after
     * binding still receives nested clicks, and a null one drops them.
     */
    OnBrandClickListener listener;

    public BrandAdapter(Context context, List<BrandBean.DataBean> brands) {
        this.brands = brands;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BrandViewHolder brandViewHolder = (BrandViewHolder) holder;
        fillViewHolder(brandViewHolder, position);
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    class BrandViewHolder extends RecyclerView.ViewHolder {
        RecyclerView goodsList;
        SelectableRoundedImageView logo;
        TextView toStore;

        public BrandViewHolder(View itemView) {
            super(itemView);
            goodsList = itemView.findViewById(R.id.item_brand_rv);
            logo = itemView.findViewById(R.id.item_brand_iv);
            toStore = itemView.findViewById(R.id.item_brand_to_store);
        }
    }

    public BrandViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new BrandViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_brand, parent, false));
    }

    public void fillViewHolder(BrandViewHolder holder, int position) {
        BrandBean.DataBean dataBean = brands.get(position);
        // A null goods list hides the nested grid; an empty list still shows it, with no cells.
        List<CommonGoodsBean.DataBean> goods = dataBean.getBrand_goods();
        Picasso.get().load(dataBean.getImg()).into(holder.logo);
        if (goods != null) {
            holder.goodsList.setVisibility(View.VISIBLE);
            // The layout manager and adapter are replaced on every bind, because a recycled holder
            // may have shown another brand's goods.
            holder.goodsList.setLayoutManager(new GridLayoutManager(context, 3));
            BrandGoodsAdapter adapter = new BrandGoodsAdapter(context, goods);
            holder.goodsList.setAdapter(adapter);
            adapter.setListener(new BrandGoodsClickForwarder(this, position));
        } else {
            holder.goodsList.setVisibility(View.GONE);
        }
        // The tag holds the bind-time position, which onClick casts back to an int.
        holder.logo.setTag(position);
        holder.logo.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_brand_iv:
                int position = (int) v.getTag();
                if (listener != null) {
                    listener.onItemClick(position);
                }
                break;
        }
    }

    public void updateBrands(List<BrandBean.DataBean> brands) {
        this.brands.size();
        // Swaps in the new list and rebinds every row, which also refreshes the position tags.
        this.brands = brands;
        notifyDataSetChanged();
    }

    public void setListener(OnBrandClickListener listener) {
        this.listener = listener;
    }

    public interface OnBrandClickListener {
        void onItemClick(int position);

        /**
         * position is the brand, and subPosition is the goods cell inside that brand's grid.
         */
        void onSubItemClick(int position, int subPosition);
    }


}
