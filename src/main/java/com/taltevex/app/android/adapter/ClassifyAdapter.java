/*
 * Shows at most ten category cells, each an icon loaded with Picasso and a name. Every cell's
 * container carries its position in the tag. The shared onClick turns a tap on a container into
 * onItemClick with that position when a listener is set.
 */
package com.taltevex.app.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.ClassifyBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ClassifyAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<ClassifyBean.DataBean> classifies;
    private Context context;
    /**
     * Null until setListener is called; taps are dropped while it is null.
     */
    private OnClassifyClickListener listener;

    public ClassifyAdapter(Context context, List<ClassifyBean.DataBean> classifies) {
        this.context = context;
        this.classifies = classifies;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClassifyAdapter.ClassifyViewHolder classifyViewHolder = (ClassifyViewHolder) holder;
        fillViewHolder(classifyViewHolder, position);

    }

    @Override
    public int getItemCount() {
        // Caps the grid at ten: 14 categories show 10 cells and 7 show all 7, so positions above 9
        // are never bound.
        return classifies.size() < 10 ? classifies.size() : 10;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_main_classify:
                // fillViewHolder puts the position on the container before attaching this
                // listener, so the cast finds an Integer.
                int position = (int) v.getTag();
                if (listener != null) {
                    listener.onItemClick(position);
                }
                break;
        }
    }

    class ClassifyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;
        LinearLayout container;

        public ClassifyViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_main_classify_iv);
            title = itemView.findViewById(R.id.item_main_classify_tv);
            container = itemView.findViewById(R.id.item_main_classify);
        }
    }

    public ClassifyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ClassifyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_main_classify, parent, false));
    }


    public void fillViewHolder(ClassifyViewHolder holder, int position) {
        // The classifies index equals the position because the count cap only trims the tail.
        ClassifyBean.DataBean dataBean = classifies.get(position);
        holder.title.setText(dataBean.getName());
        Picasso.get().load(dataBean.getImg()).into(holder.icon);
        // Storing the position before attaching the listener lets one listener serve every cell.
        holder.container.setTag(position);
        holder.container.setOnClickListener(this);
    }


    public void setListener(OnClassifyClickListener listener) {
        this.listener = listener;
    }

    public interface OnClassifyClickListener {
        void onItemClick(int position);
    }


}
