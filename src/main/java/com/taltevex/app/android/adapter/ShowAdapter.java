/*
 * Feeds a RecyclerView with a header row at position 0 followed by one row per
 * DayItemBean.DataBean, so the item at index i sits at adapter position i + 1. Binding fills the
 * poster's name and time, the text, the commission, the main image, a horizontal strip of priced
 * photos, QR codes of the share URL, a second set of share fields and the optional comment. Share
 * and comment clicks go through onClick, which reads data stored in view tags and reports to the
 * ShowListener. The context and listener fields are package-visible because helper listeners in
 * this package read them.
 */
package com.taltevex.app.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.DayItemBean;
import com.taltevex.app.android.tools.AppUtils;
import com.taltevex.app.android.tools.QrCodeUtils;
import com.taltevex.app.android.url.ShareImageFiles;
import com.taltevex.app.android.util.ClipboardUtil;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.view.CommentCopyDialog;
import com.taltevex.app.android.view.RoundImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ShowAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * The share target is held in a field so it stays strongly reachable while Picasso, which
     * keeps targets only weakly, loads into it; each share click replaces it.
     */
    private Target picTarget;
    Context context;
    private List<DayItemBean.DataBean> items;
    ShowListener listener;

    public ShowAdapter(Context context, List<DayItemBean.DataBean> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is the header, which gets a plain holder and is never bound with data.
        if (viewType == 0) {
            return new ShowHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.head_show, parent, false));
        } else {
            return new ShowItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_show, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 0;
        else
            return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header at position 0 is skipped, and position 1 reads items.get(0).
        if (position > 0) {
            ShowItemViewHolder viewHolder = (ShowItemViewHolder) holder;
            DayItemBean.DataBean dataBean = items.get(position - 1);
            String user_name = dataBean.getUser_name();
            // A null or empty name falls back to a placeholder nickname.
            if (!TextUtils.isEmpty(user_name))
                viewHolder.nameText.setText(user_name);
            else
                viewHolder.nameText.setText("木有昵称");
            viewHolder.timeText.setText(formatTime(dataBean.getCreate_time()));
            viewHolder.contentText.setText(dataBean.getContent());
            float commission = dataBean.getCommission();
            // Only a positive commission adds an amount, and float concatenation shows 2.5 as
            // "¥2.5".
            if (commission > 0)
                viewHolder.commissionText.setText("分享赚¥" + commission);
            else
                viewHolder.commissionText.setText("分享赚");
            // A new horizontal layout manager is set on every bind.
            LinearLayoutManager layout = new LinearLayoutManager(context);
            layout.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.picList.setLayoutManager(layout);
            viewHolder.avatar.setImageResource(R.mipmap.head_img);
            // The main image and the picture list are set when the item has at least one picture,
            // and cleared otherwise, so a recycled row keeps nothing of its previous item.
            if (dataBean.getPic() != null && dataBean.getPic().size() > 0) {
                // The first picture becomes the main image, cropped to the view's size and decoded
                // as RGB_565, which takes 2 bytes per pixel instead of the 4 of ARGB_8888.
                Picasso.get().load(dataBean.getPic().get(0)).fit().centerCrop().config(Bitmap.Config.RGB_565).into(viewHolder.mainImage);
                PricedPhotoAdapter ppAdapter = new PricedPhotoAdapter(context, dataBean.getPic(), dataBean.getNow_price());
                viewHolder.picList.setAdapter(ppAdapter);
                // The adapter position is passed here, not the item index, because
                // PicPositionListener subtracts 1.
                ppAdapter.setListener(new PicPositionListener(this, position));
            } else {
                // Cancelling first keeps a load started for the row's previous item from landing
                // in the cleared view.
                Picasso.get().cancelRequest(viewHolder.mainImage);
                viewHolder.mainImage.setImageDrawable(null);
                viewHolder.picList.setAdapter(null);
            }
            // The QR bitmap is generated on the main thread during every bind.
            Bitmap qrCodeBitmap = QrCodeUtils.createQrBitmapSized(dataBean.getShare_url(), 200, 200);
            viewHolder.qrCode.setImageBitmap(qrCodeBitmap);
            // The tag packs the row container, the item index (position - 1) and the detail layout
            // for the share click.
            viewHolder.shareBtn.setTag(new ShowTag(viewHolder.container, position - 1, viewHolder.detailLayout));
            viewHolder.shareBtn.setOnClickListener(this);
            viewHolder.titleText.setText("          " + dataBean.getTitle());
            viewHolder.newPrice.setText(dataBean.getNow_price() + "");


            String shopType;
            // getShop_type must not be null. "B" selects the 天猫 label, and any other value selects
            // 淘宝.
            if (dataBean.getShop_type().equals("B")) {
                shopType = "天猫";
            } else {
                shopType = "淘宝";
            }
            String oldPriceStr = shopType + "价:" + dataBean.getOrg_price();
            viewHolder.oldPrice.setText(oldPriceStr);
            // The int cast truncates the coupon amount, so 5.9 shows as "券 ¥5".
            viewHolder.couponPrice.setText("券 ¥" + (int) dataBean.getCoupon_money());
            viewHolder.shareNewPrice.setText(dataBean.getNow_price() + "");

            // The share views get the same shop label, prices, title and QR as the visible ones.
            String shopTypes;
            if (dataBean.getShop_type().equals("B")) {
                shopTypes = "天猫";
            } else {
                shopTypes = "淘宝";
            }
            String oldPriceStrs = shopTypes + "价:" + dataBean.getOrg_price();
            viewHolder.shareOldPrice.setText(oldPriceStrs);
            viewHolder.shareCouponPrice.setText("券 ¥" + (int) dataBean.getCoupon_money());
            viewHolder.shareTitle.setText("          " + dataBean.getTitle());
            viewHolder.shareShopType.setText(dataBean.getShop_type().equals("B") ? "天猫" : "淘宝");

            Bitmap bitmap = QrCodeUtils.createQrBitmapSized(dataBean.getShare_url(), 200, 200);
            viewHolder.shareQr.setImageBitmap(bitmap);

            String comment = dataBean.getComment();
            // A null or empty comment hides the whole block. Otherwise the button's tag carries
            // the text that onClick copies.
            if (TextUtils.isEmpty(comment)) {
                viewHolder.commentLayout.setVisibility(View.GONE);
            } else {
                viewHolder.commentLayout.setVisibility(View.VISIBLE);
                viewHolder.commentText.setText(dataBean.getComment());
                viewHolder.commentBtn.setOnClickListener(this);
                viewHolder.commentBtn.setTag(dataBean.getComment());
            }
        }
    }

    class ShowItemViewHolder extends RecyclerView.ViewHolder {
        RoundImageView avatar;
        LinearLayout container;
        TextView nameText;
        TextView timeText;
        TextView contentText;
        TextView commissionText;
        RecyclerView picList;
        LinearLayout shareBtn;
        LinearLayout detailLayout;
        ImageView mainImage;
        ImageView qrCode;
        TextView couponPrice;
        TextView titleText;
        TextView oldPrice;
        TextView newPrice;
        TextView shopType;
        ImageView shareQr;
        TextView shareTitle;
        TextView shareShopType;
        TextView shareNewPrice;
        TextView shareOldPrice;
        TextView shareCouponPrice;
        RelativeLayout commentLayout;
        LinearLayout commentBtn;
        TextView commentText;

        public ShowItemViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.item_show_iv);
            container = view.findViewById(R.id.item_show_ll);
            nameText = view.findViewById(R.id.item_show_tv_name);
            timeText = view.findViewById(R.id.item_show_tv_time);
            contentText = view.findViewById(R.id.item_show_tv_content);
            commissionText = view.findViewById(R.id.item_show_tv_commission);
            picList = view.findViewById(R.id.item_show_rv);
            shareBtn = view.findViewById(R.id.item_show_ll_share);
            detailLayout = view.findViewById(R.id.item_show_ll_detail);
            mainImage = view.findViewById(R.id.item_show_iv_main);
            qrCode = view.findViewById(R.id.item_show_code);
            couponPrice = view.findViewById(R.id.item_show_coupon_price);
            titleText = view.findViewById(R.id.item_show_title);
            oldPrice = view.findViewById(R.id.item_show_old_price);
            newPrice = view.findViewById(R.id.item_show_new_price);
            shopType = (TextView) view.findViewById(R.id.item_show_tv_shop_type);
            shareQr = view.findViewById(R.id.item_show_share_codes);
            shareTitle = view.findViewById(R.id.item_show_shares_title);
            shareShopType = view.findViewById(R.id.item_show_share_tv_shop_types);
            shareNewPrice = view.findViewById(R.id.item_show_share_new_prices);
            shareOldPrice = view.findViewById(R.id.item_show_share_old_prices);
            shareCouponPrice = view.findViewById(R.id.item_show_share_coupon_prices);
            commentLayout = view.findViewById(R.id.item_show_comment);
            commentBtn = view.findViewById(R.id.item_show_comment_cy);
            commentText = view.findViewById(R.id.item_show_comment_txt);
        }
    }

    class ShowHeadViewHolder extends RecyclerView.ViewHolder {
        public ShowHeadViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Formats a Unix timestamp as year-month-day hour:minute in the device's default time zone,
     * with a new formatter made on each call.
     */
    public String formatTime(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // the timestamp is in seconds
        return sdf.format(new Date(timeStamp * 1000L));
    }

    /**
     * Requests a 50x50 center-cropped copy of the image into EmptyBitmapTarget, which ignores the
     * result.
     */
    public void loadThumbnail(String url) {
        Picasso.get().load(url).resize(50, 50).centerCrop().into(new EmptyBitmapTarget(this));
    }

    @Override
    public int getItemCount() {
        // The extra count is for the header; a null list gives 0, so the header is not shown
        // either.
        return items == null ? 0 : items.size() + 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The share flow runs only when a listener is set. An item without pictures gets a
            // toast and stops, and a logged-out user triggers onLoginRequired. An item with
            // tb_auth 0 sends its auth_url to onOpenAuthUrl. Otherwise onShareStart fires before
            // the first picture is loaded for sharing.
            case R.id.item_show_ll_share:
                if (listener != null) {
                    ShowTag showTag = (ShowTag) v.getTag();
                    // showTag.position is already the item index, so no header offset is
                    // subtracted.
                    DayItemBean.DataBean dataBean = items.get(showTag.position);
                    if (dataBean.getPic() == null || dataBean.getPic().size() <= 0) {
                        Toast.makeText(context, "没有可以分享的图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (AppUtils.isLoggedIn(context)) {
                        if (dataBean.getTb_auth() == 0) {
                            listener.onOpenAuthUrl(dataBean.getAuth_url());
                        } else {
                            String shareImagePath = ShareImageFiles.getShareImagePath(context);
                            listener.onShareStart();
                            // The first picture drives the load, and the full list, the index, the
                            // share file path and the detail layout go with it to
                            // ShareImageTarget.
                            loadShareImages(items.get(showTag.position).getPic(), showTag.position, context, items.get(showTag.position).getPic().get(0), showTag.shareLayout, shareImagePath, showTag.detailLayout);
                        }
                    } else {
                        listener.onLoginRequired();
                    }
                }
                break;
            case R.id.item_show_comment_cy:
                // The comment text was stored as the tag in onBindViewHolder. Once it is copied,
                // the dialog's confirm opens WeChat through CopyConfirmListener.
                String comment = (String) v.getTag();
                if (!TextUtils.isEmpty(comment)) {
                    ClipboardUtil.copyText(comment, context, "");
                    new CommentCopyDialog(context, R.style.dialog, "评论已复制", new CopyConfirmListener(this))
                            .setConfirmText("去微信粘贴")
                            .setCancelText("暂不粘贴")
                            .show();
                }
                break;
        }
    }

    public void loadShareImages(List<String> paths, int pos, Context context, String path, LinearLayout parent, String filePath, LinearLayout layout) {
        picTarget = new ShareImageTarget(this, layout, context, filePath, paths, pos);
        // The image is resized to 800x800, center-cropped and decoded as RGB_565 before it reaches
        // the share target.
        Picasso.get().load(path).resize(800, 800).config(Bitmap.Config.RGB_565).centerCrop().into(picTarget);
    }

    /**
     * Appends to the same list object given to the constructor, so that list must be mutable; the
     * full refresh rebinds every visible row.
     */
    public void appendItems(List<DayItemBean.DataBean> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public interface ShowListener {
        /**
         * goodPostion is an item index without the header offset.
         */
        void onPicClick(int goodPostion, int picPosition);

        void onLoginRequired();

        void onShareStart();

        void onShareImages(List<String> paths, int pos, String path);

        void onShareEnd();

        void onOpenAuthUrl(String url);
    }

    class ShowTag {
        public LinearLayout shareLayout;
        public int position;
        public LinearLayout detailLayout;

        public ShowTag(LinearLayout shareLayout, int position, LinearLayout detailView) {
            this.shareLayout = shareLayout;
            this.detailLayout = detailView;
            this.position = position;
        }
    }

    /**
     * Scales uniformly so the width becomes newWidth: a 400x600 bitmap with newWidth 200 gets
     * factor 0.5 and a 200x300 result. The original is recycled afterwards, so callers must not
     * use it again, and null input returns null.
     */
    final Bitmap scaleBitmap(Bitmap origin, int newWidth) {
        if (origin == null) {
            return null;
        }
        LogUtil.log("old" + origin.getWidth());
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = (float) newWidth / width;
        LogUtil.log("scaleWidth" + scaleWidth);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
        LogUtil.log("new" + newBM.getWidth());
        if (!origin.isRecycled()) {
            origin.recycle();
        }
        return newBM;
    }

    public void setListener(ShowListener listener) {
        this.listener = listener;
    }
}
