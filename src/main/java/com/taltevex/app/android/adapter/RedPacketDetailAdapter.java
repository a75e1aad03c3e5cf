/*
 * Shows red-packet detail entries as rows inflated from item_red_packet. Each bind base64-decodes
 * the entry's nick name. When the result is non-empty, it is placed directly before the content
 * with no separator. The bind then writes the amount with a currency sign and unit, and the open
 * time as month-day hour-minute. setDetails replaces the list and rebinds every row.
 */
package com.taltevex.app.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.RedPacketDetailBean;
import com.taltevex.app.android.util.EncodeUtil;
import com.taltevex.app.android.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RedPacketDetailAdapter extends RecyclerView.Adapter<RedPacketDetailAdapter.RedPacketViewHolder> {

    private Context context;
    private List<RedPacketDetailBean.DataBean.DetailBean> details;

    public RedPacketDetailAdapter(Context context, List<RedPacketDetailBean.DataBean.DetailBean> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public RedPacketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RedPacketViewHolder(LayoutInflater.from(context).inflate(R.layout.item_red_packet, parent, false));
    }

    @Override
    public void onBindViewHolder(RedPacketViewHolder holder, int position) {
        RedPacketDetailBean.DataBean.DetailBean bean = details.get(position);
        // Passes the bean's toString to LogUtil.debug on every bind, so scrolling produces one
        // debug call per row shown.
        LogUtil.debug(bean.toString());
        // The name is decoded twice, once for the check and once for the text. An empty decode
        // result falls back to the content alone.
        if (!TextUtils.isEmpty(EncodeUtil.base64Decode(bean.getNick_name_encrypt()))) {
            holder.titleView.setText(EncodeUtil.base64Decode(bean.getNick_name_encrypt()) + bean.getContent());
        } else {
            holder.titleView.setText(bean.getContent());
        }
        holder.moneyView.setText("+¥" + bean.getMoney() + "元");
        holder.timeView.setText(formatOpenTime(bean.getOpen_time()));

    }

    /**
     * The long literal makes the product a long, so seconds near the int limit do not overflow;
     * for example 1500000000 becomes 1500000000000 ms. The pattern drops the year and uses the
     * default time zone.
     */
    public String formatOpenTime(int openTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
        // openTime is in seconds
        Date date = new Date(openTime * 1000l);
        return dateFormat.format(date);
    }

    @Override
    public int getItemCount() {
        // details must be non-null here, or this call throws NullPointerException.
        return details.size();
    }

    public void setDetails(List<RedPacketDetailBean.DataBean.DetailBean> details) {

        this.details = details;
        notifyDataSetChanged();
    }

    class RedPacketViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView moneyView;
        TextView timeView;

        public RedPacketViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_red_packet_title);
            moneyView = itemView.findViewById(R.id.item_red_packet_money);
            timeView = itemView.findViewById(R.id.item_red_packet_creat_time);
        }
    }
}
