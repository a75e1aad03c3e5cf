/*
 * Binds a list of withdrawal-style records into RecyclerView rows, inflating one item_obtain
 * layout per record. Each bind reads the record at the row's position and formats its creation
 * time, given in seconds, as a full date and time. It prefixes the amount with a currency sign and
 * maps the numeric status to a text label. The list is fixed at construction, and no method
 * replaces it or notifies the view.
 */
package com.taltevex.app.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.ObtainListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ObtainListAdapter extends RecyclerView.Adapter<ObtainListAdapter.ObtainViewHolder> {

    private Context context;
    /**
     * May be null; getItemCount then reports zero rows, so no bind runs.
     */
    private List<ObtainListBean.DataBean> beans;

    public ObtainListAdapter(Context context, List<ObtainListBean.DataBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public ObtainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ObtainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_obtain, parent, false));
    }

    @Override
    public void onBindViewHolder(ObtainViewHolder holder, int position) {
        ObtainListBean.DataBean bean = beans.get(position);
        holder.timeView.setText(formatTime(bean.getCreate_time() + "", "yyyy-MM-dd HH:mm:ss"));
        holder.moneyView.setText("¥" + bean.getMoney());
        String status = "";
        // Only statuses 1, 2 and 3 have labels. Any other value writes an empty string, which also
        // clears text left on a recycled row.
        switch (bean.getStatus()) {
            case 1:
                status = "审核中";
                break;
            case 2:
                status = "已支付";
                break;
            case 3:
                status = "拒绝支付";
                break;
        }
        holder.statusView.setText(status);
        holder.hintView.setText(bean.getReason());
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    class ObtainViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView moneyView;
        TextView statusView;
        TextView hintView;

        public ObtainViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.item_obtain_time);
            moneyView = itemView.findViewById(R.id.item_obtain_money);
            statusView = itemView.findViewById(R.id.item_obtain_status);
            hintView = itemView.findViewById(R.id.item_obtain_hint);
        }
    }

    /**
     * Takes an integer string and throws NumberFormatException for anything else; for example
     * "1500000000" becomes 1500000000000 ms.
     */
    public String formatTime(String time, String formatStr) {
        // A new formatter is built per call with the device's default locale and time zone, so one
        // timestamp can show different hours on different devices.
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        // time is in seconds; appending "000" turns it into milliseconds
        Date date = new Date(Long.valueOf(time + "000"));
        return format.format(date);
    }
}
