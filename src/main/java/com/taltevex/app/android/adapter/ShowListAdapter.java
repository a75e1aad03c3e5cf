/*
 * Lists posts under a single fixed header row. Each post shows a time, its text, a share button
 * and either one large image or a horizontal strip of thumbnails. Adapter position 0 is the header
 * and position n maps to items.get(n - 1); getItemViewType, onBindViewHolder and getItemCount all
 * depend on that offset. Taps on the share button and on the single image go through onClick,
 * which reads a ClickTag stored on the view. Taps on strip thumbnails go through a PhotoAdapter
 * and a ShowPhotoClickListener. Both routes end at the OnShowActionListener set by setListener.
 */
package com.taltevex.app.android.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.ShowShowBean;
import com.taltevex.app.android.url.ShareImageFiles;
import com.taltevex.app.android.view.RoundImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShowListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * These are the view types returned by getItemViewType: onCreateViewHolder inflates the header
     * layout for 0 and the post layout for anything else.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private Context context;
    private List<ShowShowBean.DataBean> items;

    /**
     * Package-private because ShowPhotoClickListener reads it when a thumbnail is tapped; while it
     * is null, every tap does nothing.
     */
    OnShowActionListener listener;


    /**
     * The list is kept, not copied, and addItems appends to it, so for paging it must be non-null
     * and mutable.
     */
    public ShowListAdapter(Context context, List<ShowShowBean.DataBean> lists) {
        this.items = lists;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? new HeadViewHolder(LayoutInflater.from(context).inflate(R.layout.head_show, parent, false))
                : new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_content_show, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, so posts occupy positions 1 to items.size().
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int index) {
        // index is the adapter position and the data index is index - 1; for example, adapter row
        // 3 binds items.get(2).
        if (index > 0) {
            ItemViewHolder realHolder = (ItemViewHolder) holder;
            ShowShowBean.DataBean item = items.get(index - 1);
            realHolder.timeText.setText(item.getCreate_time());
            realHolder.contentText.setText(item.getContent());
            // With null or empty imgs, both image views are hidden, so a reused holder shows none
            // of its previous item's pictures.
            if (item.getImgs() == null || item.getImgs().isEmpty()) {
                realHolder.contentImage.setVisibility(View.GONE);
                realHolder.imageList.setVisibility(View.GONE);
            } else {
                // Two or more images get a new PhotoAdapter on every bind, which shows only the
                // first three. Its listener receives index, the adapter position, and
                // ShowPhotoClickListener subtracts 1 itself.
                if (item.getImgs().size() >= 2) {
                    PhotoAdapter photoAdapter = new PhotoAdapter(context, item.getImgs());
                    realHolder.imageList.setAdapter(photoAdapter);
                    photoAdapter.setListener(new ShowPhotoClickListener(this, index));
                    realHolder.contentImage.setVisibility(View.GONE);
                    realHolder.imageList.setVisibility(View.VISIBLE);
                } else if (item.getImgs().size() == 1) {
                    Picasso.get().load(item.getImgs().get(0)).into(realHolder.contentImage);
                    realHolder.contentImage.setVisibility(View.VISIBLE);
                    realHolder.contentImage.setTag(new ClickTag(realHolder.itemLayout, index - 1, realHolder.detailLayout, realHolder.qrCodeLayout));
                    realHolder.contentImage.setOnClickListener(this);
                    realHolder.imageList.setVisibility(View.GONE);
                }
            }
            // A new horizontal LinearLayoutManager is installed on every bind, even when the strip
            // is hidden.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            realHolder.imageList.setLayoutManager(linearLayoutManager);
            realHolder.avatar.setImageResource(R.mipmap.head_img);
            // The share button's tag carries the data index and the row's layouts; onClick reads
            // only the position.
            realHolder.shareLayout.setTag(new ClickTag(realHolder.itemLayout, index - 1, realHolder.detailLayout, realHolder.qrCodeLayout));
            realHolder.shareLayout.setOnClickListener(this);
            realHolder.commissionText.setText("分享");
        } else {
            HeadViewHolder realHolder = (HeadViewHolder) holder;
            // The header has no data behind it; its fixed text is set again on every bind.
            realHolder.contentText.setText("官方小编精心制作，点击“分享”可以一键分享到朋友圈，可以给自己增加人气哦！");
        }

    }

    /**
     * A null list gives 0 rows, not even the header, while an empty list gives 1 row: the header
     * alone.
     */
    @Override
    public int getItemCount() {
        // one extra row for the header
        return items == null ? 0 : items.size() + 1;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_show_ll_share:
                if (listener != null) {
                    ClickTag tag = (ClickTag) view.getTag();
                    // A path is requested from ShareImageFiles on every tap. The listener receives
                    // the post's image list, its data index and that path.
                    String filePath = ShareImageFiles.getShareImagePath(context);
                    listener.onShare(items.get(tag.position).getImgs(), tag.position, filePath);
                }
                break;
            case R.id.item_content_show_iv:
                if (listener != null) {
                    ClickTag tag = (ClickTag) view.getTag();
                    // This handler is registered only when the post has exactly one image, so
                    // get(0) is that image's URL.
                    listener.onImageClick(items.get(tag.position).getImgs().get(0));
                }
                break;

        }
    }

    /**
     * Holds a bound row's data index and layouts as a view tag. It is replaced on every bind, so a
     * recycled holder never reports the previous row.
     */
    class ClickTag {
        public LinearLayout itemLayout;
        public int position;
        public LinearLayout detailLayout;
        public LinearLayout qrCodeLayout;

        public ClickTag(LinearLayout layout, int position, LinearLayout detailLayout, LinearLayout qrCodeLayout) {
            itemLayout = layout;
            this.detailLayout = detailLayout;
            this.qrCodeLayout = qrCodeLayout;
            this.position = position;
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;

        public HeadViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.head_show_tv);
        }
    }

    /**
     * Looks up the post layout's child views once per inflated row.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView contentImage;
        RecyclerView imageList;
        RoundImageView avatar;
        LinearLayout shareLayout;
        TextView nameText;
        TextView timeText;
        TextView contentText;
        LinearLayout itemLayout;
        LinearLayout qrCodeLayout;
        LinearLayout detailLayout;
        ImageView mainImage;
        ImageView codeImage;
        TextView couponPriceText;
        TextView titleText;
        TextView oldPriceText;
        TextView newPriceText;
        TextView shopTypeText;
        TextView commissionText;

        ImageView shareCodeImage;
        TextView shareTitleText;
        TextView shareShopTypeText;
        TextView shareNewPriceText;
        TextView shareOldPriceText;
        TextView shareCouponPriceText;


        public ItemViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.item_show_iv);
            contentImage = itemView.findViewById(R.id.item_content_show_iv);
            itemLayout = itemView.findViewById(R.id.item_show_ll);
            nameText = itemView.findViewById(R.id.item_show_tv_name);
            timeText = itemView.findViewById(R.id.item_show_tv_time);
            contentText = itemView.findViewById(R.id.item_show_tv_content);
            commissionText = itemView.findViewById(R.id.item_show_tv_commission);
            imageList = itemView.findViewById(R.id.item_show_rv);
            shareLayout = itemView.findViewById(R.id.item_show_ll_share);
            detailLayout = itemView.findViewById(R.id.item_show_ll_detail);
            qrCodeLayout = itemView.findViewById(R.id.item_show_ll_qr_code);
            mainImage = itemView.findViewById(R.id.item_show_iv_main);
            codeImage = itemView.findViewById(R.id.item_show_code);
            couponPriceText = itemView.findViewById(R.id.item_show_coupon_price);
            titleText = itemView.findViewById(R.id.item_show_title);
            oldPriceText = itemView.findViewById(R.id.item_show_old_price);
            newPriceText = itemView.findViewById(R.id.item_show_new_price);
            shopTypeText = itemView.findViewById(R.id.item_show_tv_shop_type);

            shareCodeImage = itemView.findViewById(R.id.item_show_share_codes);
            shareTitleText = itemView.findViewById(R.id.item_show_shares_title);
            shareShopTypeText = itemView.findViewById(R.id.item_show_share_tv_shop_types);
            shareNewPriceText = itemView.findViewById(R.id.item_show_share_new_prices);
            shareOldPriceText = itemView.findViewById(R.id.item_show_share_old_prices);
            shareCouponPriceText = itemView.findViewById(R.id.item_show_share_coupon_prices);

        }
    }


    /**
     * Appends to the list passed at construction, so the caller's list changes too, and then
     * rebinds every row, the header included. If the adapter was built with a null list, this
     * throws NullPointerException.
     */
    public void addItems(List<ShowShowBean.DataBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(OnShowActionListener listener) {
        this.listener = listener;
    }

    /**
     * onPhotoClick receives the post's data index and the thumbnail's index among that post's
     * first three images.
     */
    public interface OnShowActionListener {
        void onRetry();

        void onLoadMore();

        void onPhotoClick(int position, int index);

        void onShare(List<String> photos, int position, String filePath);

        void onImageClick(String url);
    }
}
