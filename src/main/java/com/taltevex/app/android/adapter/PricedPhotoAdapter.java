/*
 * Like PhotoAdapter, this shows at most three image URLs as 400 by 400 thumbnails, but it also
 * labels every cell with the same price. The price is fixed at construction and formatted with
 * NumberFormatUtil on each bind. Taps arrive through the tagged main layout and go to the listener
 * from setListener, which receives the photo's index.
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
import com.taltevex.app.android.util.NumberFormatUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

class PricedPhotoAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<String> photos;
    /**
     * One price shared by every cell, not a price per photo.
     */
    private float price;

    private OnPhotoClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PricedPhotoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public PricedPhotoAdapter(Context context, List<String> photos, float price) {
        this.context = context;
        this.photos = photos;
        this.price = price;
    }

    public PricedPhotoViewHolder createHolder(ViewGroup parent, int viewType) {
        return new PricedPhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_show_photo, parent, false));
    }

    public void bindHolder(PricedPhotoViewHolder holder, int position) {
        // Unlike PhotoAdapter there is no centerCrop, so Picasso scales the image to exactly 400
        // by 400 and may change its aspect ratio.
        Picasso.get()
                .load(photos.get(position))
                .resize(400, 400)
                .into(holder.photoImage);
        // The text is formatted again on every bind, and the same price appears in each of the
        // cells (at most three).
        holder.priceText.setText("¥" + NumberFormatUtil.formatDecimal(price));
        holder.mainLayout.setTag(position);
        holder.mainLayout.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        // Same cap as PhotoAdapter: four photos give 3 rows.
        return photos == null ? 0 : photos.size() <= 3 ? photos.size() : 3;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_show_photo_main:
                // The tag is the position that bindHolder stored on the main layout.
                int position = (int) view.getTag();
                if (listener != null) {
                    listener.onPhotoClick(position);
                }
                break;
        }
    }

    /**
     * Uses the same item layout and view IDs as PhotoAdapter's holder.
     */
    class PricedPhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photoImage;
        TextView priceText;
        RelativeLayout mainLayout;

        public PricedPhotoViewHolder(View itemView) {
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
     * The position is the index into the photo list, always below three.
     */
    public interface OnPhotoClickListener {
        void onPhotoClick(int position);
    }

}
