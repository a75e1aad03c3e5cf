/*
 * Builds a share card with product image, title, price, description, the user's avatar, invite
 * code and a share-URL QR code, saves it as a PNG, then closes itself. onCreate reads the bean,
 * shows a loading dialog and fills the card in showShareInfo. The product and avatar loads each
 * mark their view's tag "loaddone" and call trySaveShareImage. Whichever finishes second passes
 * the check, so a pool thread writes the QR file and posts back to capture the container, save it,
 * dismiss the dialog and finish. handler is nulled in onDestroy, and the worker checks for that
 * before posting.
 */
package com.taltevex.app.android.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.taltevex.app.android.MyApplication;
import com.taltevex.app.android.R;
import com.taltevex.app.android.abstraction.BaseActivity;
import com.taltevex.app.android.bean.ShareDialogBean;
import com.taltevex.app.android.framework.image.ImageLoader2;
import com.taltevex.app.android.framework.image.callback.ImageLoadCallback;
import com.taltevex.app.android.framework.thread.ThreadPoolManager;
import com.taltevex.app.android.util.DisplayUtil;
import com.taltevex.app.android.util.ImageUtil;
import com.taltevex.app.android.tools.QrCodeUtils;
import com.taltevex.app.android.util.ToastUtil;
import com.taltevex.app.android.view.LoadingDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 图文二维码分享页面，生成分享图后保存并关闭
 */

public class ShareTuWenQRActivity extends BaseActivity {

    /**
     * Read without a hasExtra check. If the extra is missing, the first field access in
     * showShareInfo throws, and its catch only prints the trace.
     */
    private ShareDialogBean bean;

    private LinearLayout container;

    private ImageView productImage;
    private CircleImageView avatar;
    private ImageView qrCode;
    private TextView shopOwner;
    private TextView sellerName;
    private TextView titleView;
    private TextView desc;
    private TextView price;
    private TextView originalPrice;

    /**
     * Shown in initViews and dismissed only in the posted save runnable, just before the activity
     * finishes.
     */
    private LoadingDialog loadingDialog;

    /**
     * Created on the main thread and used only to post the save step back to it from the pool
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with it.
        setTheme(com.taltevex.app.android.R.style.ContentOverlayNoBackground);
        setContentView(R.layout.view_share_tuwenqr);
        initWindow();

        initData();

        initViews();

        showShareInfo();
    }

    private void initData() {
        this.bean = (ShareDialogBean) getIntent().getSerializableExtra("bean");
    }

    protected void initViews() {
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();

        container = findViewById(R.id.share_dialog_tuwenqr_all);
        productImage = findViewById(R.id.share_dialog_tuwenqr_img);
        avatar = findViewById(R.id.share_dialog_tuwenqr_icon);
        qrCode = findViewById(R.id.share_dialog_tuwenqr_qr);
        shopOwner = findViewById(R.id.share_dialog_tuwenqr_code);
        sellerName = findViewById(R.id.share_dialog_tuwenqr_name);
        desc = findViewById(R.id.share_dialog_tuwenqr_desc);
        price = findViewById(R.id.share_dialog_tuwenqr_price);
        originalPrice = findViewById(R.id.share_dialog_tuwenqr_orgprice);
        titleView = findViewById(R.id.share_dialog_tuwenqr_title);
    }

    @SuppressLint("SetTextI18n")
    protected void showShareInfo() {
        try {
            // The toast appears at once, before any image or QR exists.
            ToastUtil.getInstance().show(getActivity(), "开始保存");

            // 二维码图片
            int width = DisplayUtil.dp2px(ShareTuWenQRActivity.this, 90);
            // 保存到本地
            String filename = getExternalCacheDir().toString() + File.separator + "qr_code_" + MyApplication.getLoginUserId() + ".jpg";
            final boolean qrCreated = QrCodeUtils.createQrImage(bean.shareUrl, width, width, null, filename);
            if (qrCreated) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inPurgeable = true;
                options.inInputShareable = true;
                qrCode.setImageBitmap(BitmapFactory.decodeFile(filename, options));
            }

            // 天宝店主
            shopOwner.setText("天宝店主 " + MyApplication.getInviteCode());
            // 名称
            sellerName.setText(MyApplication.getUserName());
            // 口令
            if (TextUtils.isEmpty(bean.deal_tpwd)) {
                // deal_tpwd is the replacement argument of replace below, and a null
                // replacement throws.
                bean.deal_tpwd = "";
            }

            // 描述
            if (TextUtils.isEmpty(bean.deal_desc)) {
                // The default ends with the placeholder line, so the second branch below always
                // handles it and swaps the line for the password, which may be empty.
                bean.deal_desc = bean.deal_title + "\n｛分享渠道后自动生成链接与口令｝";
            }
            String filledDesc;
            // "%tpwd%" takes precedence over the placeholder, and String.replace swaps every
            // occurrence. For example, "Buy %tpwd% now" with password "abc" gives "Buy abc now".
            if (bean.deal_desc.contains("%tpwd%")) {
                // deal_tpwd is copied as it is, '$' and '\' included.
                filledDesc = bean.deal_desc.replace("%tpwd%", bean.deal_tpwd);
            } else if (bean.deal_desc.contains("｛分享渠道后自动生成链接与口令｝")) {
                filledDesc = bean.deal_desc.replace("｛分享渠道后自动生成链接与口令｝", bean.deal_tpwd);
            } else {
                filledDesc = bean.deal_desc;
            }
            // Cuts the text at the first "【". "Nice bag【link】" shows as "Nice bag", and a leading
            // "【" leaves it empty.
            String shownDesc = filledDesc.contains("【") ? filledDesc.substring(0, filledDesc.indexOf("【")) : filledDesc;
            desc.setText(shownDesc);

            // 价格
            price.setText("¥" + bean.use_quan_price);
            // 在售价格
            if (!TextUtils.isEmpty(bean.zk_final_price)) {
                originalPrice.setText("在售价："+" ¥" + bean.zk_final_price);
            }

            titleView.setText(bean.deal_title);

            // 图片
            ImageLoader2.getInstance().loadBitmap(ShareTuWenQRActivity.this, bean.imgUrl.get(0), new ImageLoadCallback<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    productImage.setImageBitmap(bitmap);
                    productImage.setTag("loaddone");
                    trySaveShareImage();
                }

                // A failed load still counts as done, so the card is saved without the product
                // image.
                @Override
                public void onLoadFailed(Exception exception, Drawable drawable) {
                    super.onLoadFailed(exception, drawable);
                    productImage.setTag("loaddone");
                    trySaveShareImage();
                }
            });

            // 头像
            if(TextUtils.isEmpty(MyApplication.getAvatarUrl())){
                avatar.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_av));
                avatar.setTag("loaddone");
                trySaveShareImage();
            }else{
                ImageLoader2.getInstance().loadBitmap(ShareTuWenQRActivity.this, MyApplication.getAvatarUrl(), new ImageLoadCallback<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        avatar.setImageBitmap(bitmap);
                        avatar.setTag("loaddone");
                        trySaveShareImage();
                    }

                    @Override
                    public void onLoadFailed(Exception exception, Drawable drawable) {
                        super.onLoadFailed(exception, drawable);
                        // A failed avatar falls back to the same default icon before it is marked
                        // done.
                        avatar.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_av));
                        avatar.setTag("loaddone");
                        trySaveShareImage();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void trySaveShareImage(){
        // The tags are compared with == against the same string literal. This matches because
        // literals are interned, so a tag holding an equal but separately built string would not
        // match.
        if(avatar.getTag() != null && avatar.getTag() == "loaddone" && productImage.getTag() != null && productImage.getTag() == "loaddone"){
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    int width = DisplayUtil.dp2px(getApplicationContext(), 90);
                    String filename = getBaseContext().getExternalCacheDir().toString() + File.separator + "sharetuwen_" + MyApplication.getLoginUserId() + ".jpg";
                    // Runs on the pool thread. The file is then decoded on the main thread inside
                    // the posted runnable.
                    final boolean qrCreated = QrCodeUtils.createQrImage(bean.shareUrl, width, width, null, filename);
                    // 页面已销毁时不再回到主线程
                    if (handler == null) {
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // If QR creation fails, nothing is saved, but the dialog is still
                            // dismissed and the activity still closes.
                            if (qrCreated) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inPreferredConfig = Bitmap.Config.RGB_565;
                                options.inPurgeable = true;
                                options.inInputShareable = true;
                                qrCode.setImageBitmap(BitmapFactory.decodeFile(filename, options));

                                // Captures the container as currently drawn, from the same drawing
                                // cache approach as the detail share page.
                                container.buildDrawingCache();
                                Bitmap bitmap = container.getDrawingCache();

                                // 保存分享图片
                                String timeTemp = new SimpleDateFormat("MMddHH:mm:ss").format(new Date(System.currentTimeMillis()));
                                // The name is "banma_tuwenqr_" + num_iid + "_" + a
                                // month/day/hour:minute:second stamp.
                                ImageUtil.saveBitmap(getBaseContext(), bitmap, ImageUtil.saveDir, "banma_tuwenqr_" + bean.num_iid + "_" + timeTemp + ".png", true);
                            }
                            // The dialog is dismissed before finish so it is closed while its
                            // window is still attached.
                            loadingDialog.dismiss();
                            closeActivity();
                        }
                    });
                }
            });
        }
    }

    private void closeActivity(){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears queued posts and nulls handler so a still-running worker returns instead of
        // posting into a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
