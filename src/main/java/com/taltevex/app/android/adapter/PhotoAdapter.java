/*
 * Shows up to three image URLs as square thumbnails and reports taps by position. Binding loads
 * each URL through Picasso, hides the layout's price label and tags the cell with its position.
 * onClick reads that tag and calls the listener set through setListener. ShowListAdapter builds
 * one of these for each post that has two or more images and connects it to a
 * ShowPhotoClickListener.
 */
package com.taltevex.app.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

class PhotoAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<String> photos;

    private OnPhotoClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PhotoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public PhotoAdapter(Context context, List<String> photos) {
        this.context = context;
        this.photos = photos;
    }

    public PhotoViewHolder createHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_show_photo, parent, false));
    }

    public void bindHolder(PhotoViewHolder holder, int position) {
        // centerCrop combined with resize fills the whole 400 by 400 target and trims the
        // overflow, keeping the image's aspect ratio.
        Picasso.get()
                .load(photos.get(position))
                .centerCrop()
                .resize(400, 400)
                .into(holder.photoImage);
        holder.mainLayout.setTag(position);
        // The item layout is shared with PricedPhotoAdapter, which shows the price; here the price
        // label is hidden on every bind.
        holder.priceText.setVisibility(View.GONE);
        holder.mainLayout.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        // Caps the row count at three: five URLs give 3 rows, two give 2 and null gives 0. Images
        // after the third are never bound.
        return photos == null ? 0 : photos.size() <= 3 ? photos.size() : 3;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_show_photo_main:
                // The tag is the position from 0 to 2 that bindHolder stored.
                int position = (int) view.getTag();
                if (listener != null) {
                    listener.onPhotoClick(position);
                }
                break;
        }
    }

    /**
     * Holds the thumbnail, price label and clickable root of one cell, looked up once per inflated
     * view.
     */
    class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photoImage;
        TextView priceText;
        RelativeLayout mainLayout;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoImage = itemView.findViewById(R.id.item_show_photo_iv);
            priceText = itemView.findViewById(R.id.item_show_photo_price);
            mainLayout = itemView.findViewById(R.id.item_show_photo_main);
        }
    }

    public void setListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    /**
     * The position is the index into the photo list, and it is always below three.
     */
    public interface OnPhotoClickListener {
        void onPhotoClick(int position);
    }

}
