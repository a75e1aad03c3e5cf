/*
 * Lists settled commission records, one row per detail, showing the order title, earned amount,
 * order amount, creation time and settlement date. It has no click handling, so the rows are
 * display-only.
 */
package com.taltevex.app.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.EndCommissionBean;
import com.taltevex.app.android.util.NumberFormatUtil;

import java.util.List;

public class CommissionAdapter extends RecyclerView.Adapter {

    /**
     * The list is held by reference, so changes to it appear only after the owner notifies this
     * adapter.
     */
    private List<EndCommissionBean.DataBean.DetailBean> details;
    private Context context;

    public CommissionAdapter(Context context, List<EndCommissionBean.DataBean.DetailBean> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommissionViewHolder commissionViewHolder = (CommissionViewHolder) holder;
        fillViewHolder(commissionViewHolder, position);
    }

    @Override
    public int getItemCount() {
        // A null details list shows as empty rather than throwing.
        return details == null ? 0 : details.size();
    }

    class CommissionViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView money;
        TextView payPrice;
        TextView createTime;
        TextView earningTime;

        public CommissionViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_commission_title);
            money = itemView.findViewById(R.id.item_commission_money);
            payPrice = itemView.findViewById(R.id.item_commission_pay_price);
            createTime = itemView.findViewById(R.id.item_commission_creat_time);
            earningTime = itemView.findViewById(R.id.item_commission_end_time);
        }
    }

    public CommissionViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new CommissionViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_commission, parent, false));
    }


    public void fillViewHolder(CommissionViewHolder holder, int position) {
        EndCommissionBean.DataBean.DetailBean detailBean = details.get(position);
        // Type 1 prefixes the title with （个人） and any other type with （团队）, so type 1 with title
        // "X" shows "（个人）X".
        holder.title.setText((detailBean.getType() == 1 ? "（个人）" : "（团队）") + detailBean.getTitle());
        // The money is passed through NumberFormatUtil.formatDecimal and prefixed with "+¥", while
        // the order amount below is shown as received, unformatted.
        holder.money.setText("+¥" + NumberFormatUtil.formatDecimal(detailBean.getMoney()));
        holder.payPrice.setText("订单金额:¥" + detailBean.getPay_price());
        // Both dates are shown as returned by getCreate_time and getEarning_time, with no parsing
        // or reformatting here.
        holder.createTime.setText("创建时间:" + detailBean.getCreate_time());
        holder.earningTime.setText("结算日:" + detailBean.getEarning_time());
    }


}
