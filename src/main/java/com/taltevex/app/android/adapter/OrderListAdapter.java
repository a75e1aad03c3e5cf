/*
 * Binds order records to RecyclerView rows built from item_order. Each bind loads the product
 * image with Picasso and writes the price, title, formatted estimated commission, creation and
 * settlement times and order number. It then picks a personal or team label from type, and a
 * status label and background colour from tk_status. setOrders swaps the whole list and calls
 * notifyDataSetChanged, so every visible row is rebound from the new list.
 */
package com.taltevex.app.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.OrderBean;
import com.taltevex.app.android.util.NumberFormatUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {
    private Context context;
    /**
     * May be null, in which case getItemCount reports zero. The list is held by reference, so
     * changes made to it elsewhere appear only once the adapter is notified.
     */
    private List<OrderBean.DataBean> orders;

    public OrderListAdapter(Context context, List<OrderBean.DataBean> orders) {
        this.context = context;
        this.orders = orders;

    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order, parent, false));
    }

    /**
     * Replaces the list in one step; notifyDataSetChanged rebinds all rows rather than animating
     * individual changes.
     */
    public void setOrders(List<OrderBean.DataBean> orders) {
        this.orders = orders;
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        OrderBean.DataBean bean = orders.get(position);
        // Picasso is only called when the image URL is non-null and non-empty; otherwise the
        // row's previous image is cleared.
        if (!TextUtils.isEmpty(bean.getImg())) {
            Picasso.get().load(bean.getImg()).into(holder.imageView);
        } else {
            Picasso.get().cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }
        holder.payPriceView.setText("¥ " + bean.getPay_price());
        holder.titleView.setText(bean.getTitle());
        // The commission passes through NumberFormatUtil.formatDecimal, while pay_price is shown
        // exactly as the bean returns it.
        holder.moneyView.setText("预估佣金¥" + NumberFormatUtil.formatDecimal(bean.getMoney()));
        holder.createTimeView.setText("创建日:" + bean.getCreate_time());
        holder.endTimeView.setText("结算日:" + bean.getEarning_time());
        holder.orderNumView.setText("订单号:" + bean.getOrder_num());
        // Type 1 shows the personal label; every other value, including 0, shows the team label.
        if (bean.getType() == 1) {
            holder.teamLabelView.setText("个人");
        } else {
            holder.teamLabelView.setText("团队");
        }
        String status = null;
        int statusColor = 0;
        // Only tk_status 3, 12 and 13 are handled. For any other value status stays null and
        // statusColor stays 0, so the text is cleared and the background becomes fully
        // transparent, overriding a recycled row's colour.
        switch (bean.getTk_status()) {
            case 3:
                status = "订单结算";
                // Color.parseColor turns the #RRGGBB string into an opaque ARGB int, and it is
                // parsed again on every bind.
                statusColor = Color.parseColor("#60f8b6");
                break;
            case 12:
                status = "订单付款";
                statusColor = Color.parseColor("#9cb3ff");
                break;
            case 13:
                status = "订单失效";
                statusColor = Color.parseColor("#bebebe");
                break;
        }
        holder.statusView.setText(status);

        holder.statusView.setBackgroundColor(statusColor);
    }


    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    /**
     * Caches each row's child views once at creation so binds avoid repeated findViewById lookups.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView payPriceView;
        TextView moneyView;
        TextView teamLabelView;
        TextView createTimeView;
        TextView endTimeView;
        TextView orderNumView;
        TextView statusView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_order_iv);
            titleView = itemView.findViewById(R.id.item_order_title);
            payPriceView = itemView.findViewById(R.id.item_order_pay_price);
            moneyView = itemView.findViewById(R.id.item_order_money);
            teamLabelView = itemView.findViewById(R.id.item_order_team_label);
            createTimeView = itemView.findViewById(R.id.item_order_creat_time);
            endTimeView = itemView.findViewById(R.id.item_order_end_time);
            orderNumView = itemView.findViewById(R.id.item_order_order_num);
            statusView = itemView.findViewById(R.id.item_order_order_status);
        }
    }
}
