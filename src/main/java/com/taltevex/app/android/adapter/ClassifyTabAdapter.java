/*
 * Builds a row of category tabs whose first tab is a fixed 精选 entry, followed by one tab per
 * category, so the count is the list size plus one. Binding styles the fixed tab larger, with a
 * visible divider and tighter left padding, and every other tab smaller with no divider. Taps go
 * through onClick, which drops the fixed tab and reports the rest as category indexes.
 */
package com.taltevex.app.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.ClassifyBean;

import java.util.List;

public class ClassifyTabAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<ClassifyBean.DataBean> classifies;
    private Context context;
    private OnClassifyTabClickListener listener;

    public ClassifyTabAdapter(Context context, List<ClassifyBean.DataBean> classifies) {
        this.context = context;
        this.classifies = classifies;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClassifyTabViewHolder tabViewHolder = (ClassifyTabViewHolder) holder;
        fillViewHolder(tabViewHolder, position);
    }

    @Override
    public int getItemCount() {
        // One extra cell for 精选: 5 categories give 6 tabs, and tab i > 0 shows classifies[i - 1].
        return classifies.size() + 1;
    }


    private int dpToPx(float dp) {
        // Multiplies by the screen density and adds 0.5 so the truncating cast rounds to nearest:
        // 12 dp at density 3.0 gives 36.5, cast to 36, and 1 dp at 2.75 gives 3.25, cast to 3.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_main_classifys:
                int position = (int) v.getTag();
                // position 0 is the fixed "精选" tab; the others map to classifies shifted by one
                if (listener != null && position > 0) {
                    listener.onItemClick(position - 1);
                }
                break;
        }
    }

    class ClassifyTabViewHolder extends RecyclerView.ViewHolder {
        View divider;
        TextView title;
        LinearLayout container;

        public ClassifyTabViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_main_classifys_tv);
            container = itemView.findViewById(R.id.item_main_classifys);
            divider = itemView.findViewById(R.id.item_main_classifys_view);
        }
    }

    public ClassifyTabViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ClassifyTabViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_main_classifys, parent, false));
    }


    public void fillViewHolder(ClassifyTabViewHolder holder, int position) {
        // Every style property set in one branch is set in the other too, so a recycled holder
        // never keeps the fixed tab's look.
        if (position == 0) {//精选
            holder.title.setText("精选");
            holder.divider.setVisibility(View.VISIBLE);
            holder.container.setPadding(dpToPx(3), 0, dpToPx(12), 0);
            holder.title.setPadding(0, 0, 0, dpToPx(1));
            // setTextSize with a plain number is taken in sp.
            holder.title.setTextSize(16);
        } else {
            holder.title.setTextSize(14);
            holder.title.setText(classifies.get(position - 1).getName());
            holder.divider.setVisibility(View.GONE);
            holder.container.setPadding(dpToPx(12), 0, dpToPx(12), 0);
            holder.title.setPadding(0, 0, 0, dpToPx(3));
        }
        // The raw adapter position is stored, including 0; onClick shifts it back to a category
        // index.
        holder.container.setTag(position);
        holder.container.setOnClickListener(this);
    }

    public void setListener(OnClassifyTabClickListener listener) {
        this.listener = listener;
    }

    public interface OnClassifyTabClickListener {
        void onItemClick(int position);
    }
}
