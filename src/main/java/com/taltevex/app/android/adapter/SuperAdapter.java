/*
 * Shows a list of SubBean entries as rows with an image, a title and a subtitle, and reports taps
 * by position. RecyclerView's create and bind calls delegate to createHolder and bindHolder.
 * bindHolder tags the row's main layout with its position and registers the adapter as the click
 * handler. onClick passes that tag to the listener set through setListener.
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
import com.taltevex.app.android.bean.SubBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SuperAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<SubBean> items;

    private OnSuperClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SuperViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public SuperAdapter(Context context, List<SubBean> items) {
        this.context = context;
        this.items = items;
    }

    public SuperViewHolder createHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(context).inflate(R.layout.item_super, parent, false));
    }

    public void bindHolder(SuperViewHolder holder, int position) {
        SubBean bean = items.get(position);
        // There is no resize here, so Picasso decodes the image at full size and the ImageView
        // scales it for display.
        Picasso.get()
                .load(bean.getPic())
                .into(holder.picImage);
        holder.titleText.setText(bean.getTitle());
        holder.subTitleText.setText(bean.getSub_title());
        // The tag is the bind-time position that onClick casts back to int.
        holder.mainLayout.setTag(position);
        holder.mainLayout.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters, this has no null check, so the list given to the constructor
        // must be non-null.
        return items.size();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_super_main:
                int position = (int) view.getTag();
                if (listener != null) {
                    listener.onSuperClick(position);
                }
                break;
        }
    }

    /**
     * Holds one row's image, title, subtitle and clickable root, looked up once per inflated view.
     */
    class SuperViewHolder extends RecyclerView.ViewHolder {
        ImageView picImage;
        TextView titleText;
        TextView subTitleText;
        LinearLayout mainLayout;

        public SuperViewHolder(View itemView) {
            super(itemView);
            picImage = itemView.findViewById(R.id.item_super_iv);
            titleText = itemView.findViewById(R.id.item_super_name);
            subTitleText = itemView.findViewById(R.id.item_super_commission);
            mainLayout = itemView.findViewById(R.id.item_super_main);
        }
    }

    public void setListener(OnSuperClickListener listener) {
        this.listener = listener;
    }

    /**
     * The position indexes the constructor's list directly, with no header offset.
     */
    public interface OnSuperClickListener {
        void onSuperClick(int position);
    }

}
