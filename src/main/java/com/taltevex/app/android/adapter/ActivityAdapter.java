/*
 * Shows ActivityBuyBean.DataBean entries in a RecyclerView, one item_home_activity row each with a
 * name, a subtitle and an icon loaded by Picasso. Binding stores the row's position as the root
 * view's tag and makes the adapter the click handler, so onClick can read the position back and
 * pass it to the optional ActivityClickListener. The list given to the constructor is used
 * directly and must be non-null.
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
import com.taltevex.app.android.bean.ActivityBuyBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private ActivityClickListener listener;
    private List<ActivityBuyBean.DataBean> activities;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only returns ActivityViewHolder.
        bindHolder((ActivityViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ActivityAdapter(Context context, List<ActivityBuyBean.DataBean> activities) {
        this.context = context;
        this.activities = activities;
    }

    public ActivityViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ActivityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_activity, parent, false));
    }

    public void bindHolder(ActivityViewHolder holder, int position) {
        ActivityBuyBean.DataBean dataBean = activities.get(position);
        holder.title.setText(dataBean.getName());
        holder.subtitle.setText(dataBean.getSub_title());
        Picasso.get().load(dataBean.getIcon()).into(holder.icon);
        // The tag is the adapter position at bind time, and each rebind of the row overwrites it.
        holder.root.setTag(position);
        holder.root.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the row root are handled, and with no listener set the click is dropped.
        switch (v.getId()) {
            case R.id.item_home_activity:
                // Unboxes the Integer tag set in bindHolder.
                int position = (int) v.getTag();
                if (listener != null) {
                    listener.onItemClick(position);
                }
                break;
        }
    }

    class ActivityViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView subtitle;
        LinearLayout root;

        public ActivityViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.item_home_activity_iv);
            title = view.findViewById(R.id.item_home_activity_tv);
            subtitle = view.findViewById(R.id.item_home_activity_tv_sub);
            root = view.findViewById(R.id.item_home_activity);
        }
    }

    public void setListener(ActivityClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the index into the list passed to the constructor.
     */
    public interface ActivityClickListener {
        void onItemClick(int position);
    }
}
