/*
 * Shows image URLs in RecyclerView rows, each with a checkbox, and tracks which positions are
 * checked in a boolean array parallel to the URL array. Binding loads the image through Picasso
 * and restores the checkbox from that array. Each checkbox change writes back to the array and
 * reports the position to an optional OnItemCheckListener as checked or unchecked. The number of
 * rows is fixed by the array passed in.
 */
package com.taltevex.app.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.taltevex.app.android.R;
import com.squareup.picasso.Picasso;

public class ShareImageAdapter extends RecyclerView.Adapter<ShareImageAdapter.ShareImageViewHolder> {
    private String[] images;
    /**
     * Same length as images and all false at the start. This array, not the recycled CheckBox,
     * holds the selection, so the state survives scrolling.
     */
    private boolean[] checked;
    private Context context;
    /**
     * Package-private and may be null; callbacks are skipped until setListener is called.
     */
    OnItemCheckListener listener;

    public ShareImageAdapter(String[] images, Context context) {
        this.images = images;
        // images must be non-null, or the constructor throws NullPointerException.
        this.checked = new boolean[images.length];
        this.context = context;
    }

    @Override
    public ShareImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShareImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_creat_share, parent, false));
    }

    @Override
    public void onBindViewHolder(ShareImageViewHolder holder, int position) {
        Picasso.get().load(images[position]).into(holder.imageView);
        // A recycled checkbox takes this position's own state with no listener attached, then a
        // fresh listener reports the position it is currently bound to.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checked[position]);
        holder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(position));
    }

    class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        /**
         * Captured at bind time. A fresh listener is made on every bind, so the position always
         * matches the row's current binding.
         */
        private int position;

        public CheckedChangeListener(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The array is updated before the callback, whether or not a listener is set.
            checked[position] = isChecked;
            if (isChecked) {
                if (listener != null) {
                    listener.onItemChecked(position);
                }
            } else {
                if (listener != null) {
                    listener.onItemUnchecked(position);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    class ShareImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        CheckBox checkBox;

        public ShareImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_creat_share_iv);
            checkBox = itemView.findViewById(R.id.item_creat_share_cb);
        }
    }

    public void setListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    public interface OnItemCheckListener {
        void onItemChecked(int position);

        void onItemUnchecked(int position);
    }
}
