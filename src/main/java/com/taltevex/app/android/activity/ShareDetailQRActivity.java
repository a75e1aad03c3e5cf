/*
 * Shows a product's title, price and first image from the ShareDialogBean passed in the intent,
 * then builds a QR code for its share URL and lets the user save the whole card as a PNG. Control
 * runs from onCreate through initViews to showDetail. The image-load callback starts QR generation
 * on a pool thread, and that thread writes the QR file and posts back through handler to show it
 * and enable the save button. onDestroy clears and nulls handler, and the worker checks for null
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
import android.view.View;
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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 商品详情二维码分享页面
 */

public class ShareDetailQRActivity extends BaseActivity {
    /**
     * Stays null when the intent has no "bean" extra, and showDetail then leaves every view empty.
     */
    private ShareDialogBean bean;
    private TextView title ;
    private TextView price;
    private ImageView image;
    private ImageView qrCode;
    private TextView saveButton;
    private LinearLayout container;

    /**
     * Created on the main thread, so its posts run there. It only carries runnables back from the
     * QR worker.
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
        setContentView(R.layout.activity_share_detailqr);
        initWindow();

        if (getIntent().hasExtra("bean")) {
            this.bean = (ShareDialogBean) getIntent().getSerializableExtra("bean");
        }

        initViews();
    }

    private void initViews() {
        title = findViewById(R.id.detail_img_title);
        price = findViewById(R.id.detail_img_price);
        image = findViewById(R.id.detail_img_img);
        qrCode = findViewById(R.id.detail_img_qrcode);
        saveButton = findViewById(R.id.detail_img_save);
        container = findViewById(R.id.detail_img_all);

        // The image is a square of screen width minus 60dp. For example, a 1080px-wide screen at
        // density 3 gives 1080 - 180 = 900px per side.
        image.getLayoutParams().height = DisplayUtil.screenWidth - DisplayUtil.dip2px(this, 60);
        image.getLayoutParams().width = DisplayUtil.screenWidth - DisplayUtil.dip2px(this, 60);

        findViewById(R.id.detail_img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        showDetail();
    }

    @SuppressLint("SetTextI18n")
    private void showDetail() {
        if (bean != null) {
            // 标题
            title.setText(bean.deal_title);
            // 价格
            price.setText("¥ " + bean.use_quan_price);

            // Only the first URL is used. With a null or empty list, no image loads, no QR is
            // built and the save button never gets a listener.
            if(bean.imgUrl != null && bean.imgUrl.size() > 0){
                ImageLoader2.getInstance().loadBitmap(getActivity(), bean.imgUrl.get(0), new ImageLoadCallback<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        image.setImageBitmap(bitmap);
                        // 生成二维码
                        ThreadPoolManager.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // The QR is a 90dp square, which is 270px at density 3.
                                int width = DisplayUtil.dp2px(getApplicationContext(), 90);
                                // The name depends only on the login user id, so each run
                                // overwrites the same cache file for that user.
                                String filename = getBaseContext().getExternalCacheDir().toString() + File.separator + "qr_code_" + MyApplication.getLoginUserId() + ".jpg";
                                final boolean qrCreated = QrCodeUtils.createQrImage(bean.shareUrl, width, width, null, filename);
                                // 页面已销毁时不再回到主线程
                                if (handler == null) {
                                    return;
                                }
                                // Decoding and setting views must happen on the main thread, so
                                // the result is posted rather than applied on the pool thread.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (qrCreated) {
                                            BitmapFactory.Options options = new BitmapFactory.Options();
                                            // RGB_565 uses 2 bytes per pixel instead of 4 and
                                            // drops alpha, which a black-and-white QR does not
                                            // need.
                                            options.inPreferredConfig = Bitmap.Config.RGB_565;
                                            options.inPurgeable = true;
                                            options.inInputShareable = true;
                                            qrCode.setImageBitmap(BitmapFactory.decodeFile(filename, options));
                                            // The listener is attached only after the QR is shown,
                                            // so a saved image always contains it.
                                            saveButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    saveImage();
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        });
                    }

                    // A failed product image leaves the image empty and skips QR generation
                    // entirely.
                    @Override
                    public void onLoadFailed(Exception exception, Drawable drawable) {
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing queued posts keeps them from touching views after destruction. Nulling makes
        // the worker's check skip any later post.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * Renders the container, with title, price, image and QR, from its drawing cache and hands the
     * bitmap to ImageUtil for saving.
     */
    private void saveImage(){
        ToastUtil.getInstance().show(ShareDetailQRActivity.this, "开始保存");
        container.buildDrawingCache();
        Bitmap bitmap = container.getDrawingCache();

        // 保存分享图片
        String timeTemp = new SimpleDateFormat("MMddHH:mm:ss").format(new Date(System.currentTimeMillis()));
        // The name is "hema_detailqr_" + num_iid + "_" + a month/day/hour:minute:second stamp, so
        // two saves of the same item within one second get the same name.
        ImageUtil.saveBitmap(ShareDetailQRActivity.this, bitmap, ImageUtil.saveDir, "hema_detailqr_" + bean.num_iid + "_" + timeTemp + ".png", true);
    }
}
