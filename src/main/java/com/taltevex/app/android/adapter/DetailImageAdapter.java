/*
 * Shows a list of image URLs as one image per row, loading each into the row's ImageView with
 * Picasso each time a row is bound; the list given to the constructor sets the item count.
 */
package com.taltevex.app.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.util.LogUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;

import java.util.List;

public class DetailImageAdapter extends RecyclerView.Adapter<DetailImageAdapter.ImageViewHolder> {

    private List<String> imageUrls;
    private Context context;

    public DetailImageAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {

        LogUtil.log("加载图片");
        // NO_CACHE skips the memory-cache lookup and NO_STORE keeps the decoded bitmap out of it,
        // so every bind decodes the image afresh; RGB_565 uses two bytes per pixel instead of
        // four.
        Picasso.get().load(imageUrls.get(position))
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .config(Bitmap.Config.RGB_565)
                .into(holder.image);

    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_img_detail_iv);
        }
    }
}
