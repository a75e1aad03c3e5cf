/*
 * Shows a centered share card that combines a downloaded picture with a QR code of the share link.
 * The card is turned into an image file for sharing to a WeChat chat or WeChat Moments, or for
 * saving to external storage. Data arrives through the four-argument constructor. onCreate sizes
 * the window, then initViews fills the views from that data, and only then are click handlers
 * attached. Each share or save action renders the rlShare layout to a file before handing the file
 * on, and every handled tap ends by dismissing the dialog.
 */
package com.taltevex.app.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.taltevex.app.android.R;
import com.taltevex.app.android.tools.ImageSaver;
import com.taltevex.app.android.tools.QrCodeUtils;
import com.taltevex.app.android.bean.RedPacketShareBean;
import com.taltevex.app.android.url.ShareImageFiles;
import com.taltevex.app.android.util.ShareUtil;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Handed to ShareUtil.shareImage for both WeChat actions.
     */
    private Activity activity;
    private ImageView ivDismiss;
    private RelativeLayout rlShare;
    private LinearLayout llWxFriend;
    private LinearLayout llWxFriends;
    private LinearLayout llSaveImg;
    private ImageView ivImage;
    private ImageView ivQrCode;
    private String imageName = System.currentTimeMillis() + ".jpg";
    private String filePath;
    private RedPacketShareBean.DataBean shareData;
    /**
     * A second close control; its tap is handled exactly like ivDismiss.
     */
    private AppCompatImageView ivFinish;

    private static final String SAVE_DIR = Environment.getExternalStorageDirectory() + "/abcd/";

    public ShareDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * This constructor supplies activity and shareData, which initViews and onClick read.
     */
    public ShareDialog(@NonNull Context context, int themeResId, Activity activity, RedPacketShareBean.DataBean shareData) {
        super(context, themeResId);
        this.context = context;
        this.activity = activity;
        this.shareData = shareData;
    }

    protected ShareDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
        setContentView(R.layout.dialog_share_detail);
        initViews();
        setupDefaults();
        // Must follow initViews, which assigns the view fields this call dereferences.
        bindClickListeners();
    }

    private void bindClickListeners() {
        ivDismiss.setOnClickListener(this);
        llWxFriend.setOnClickListener(this);
        llWxFriends.setOnClickListener(this);
        llSaveImg.setOnClickListener(this);
        ivFinish.setOnClickListener(this);
    }

    private void setupDefaults() {

    }

    private void initViews() {
        ivDismiss = findViewById(R.id.dialog_share_detail_iv_dismiss);
        rlShare = findViewById(R.id.dialog_share_detail_rl_share);
        llWxFriend = findViewById(R.id.dialog_share_detail_ll_wx_friend);
        llWxFriends = findViewById(R.id.dialog_share_detail_ll_wx_friends);
        llSaveImg = findViewById(R.id.dialog_share_detail_ll_save_img);
        ivImage = findViewById(R.id.dialog_share_detail_iv_img);
        ivQrCode = findViewById(R.id.dialog_share_detail_iv_qrcode);
        ivFinish = findViewById(R.id.dialog_share_detail_iv_finish);
        // Picasso loads asynchronously, so the picture appears inside rlShare only once the
        // download finishes. Without shareData the picture and QR code stay empty.
        if (shareData != null) {
            Picasso.get().load(shareData.getImg()).into(ivImage);
            // Encodes the share URL as a QR bitmap, with both size arguments set to 200, so the
            // rendered card carries the link.
            ivQrCode.setImageBitmap(QrCodeUtils.createQrBitmapSized(shareData.getShare_url(), 200, 200));
        }
    }

    @Override
    public void onClick(View v) {
        String shareImagePath;
        // Resolved on every tap, including the dismiss taps that do not use it; both WeChat
        // actions write to and then read from this same path.
        shareImagePath = ShareImageFiles.getShareImagePath(context);


        switch (v.getId()) {
            case R.id.dialog_share_detail_iv_dismiss:
                dismiss();
                break;
            case R.id.dialog_share_detail_iv_finish:
                dismiss();
                break;
            case R.id.dialog_share_detail_ll_wx_friend:
                // Saved before the UMImage is built, because the UMImage is created from the file
                // at that path.
                ImageSaver.saveLayoutAsPng(context, rlShare, shareImagePath);
                ShareUtil.shareImage(activity, SHARE_MEDIA.WEIXIN, new UMImage(context, new File(shareImagePath)));
                dismiss();
                break;
            case R.id.dialog_share_detail_ll_wx_friends:
                ImageSaver.saveLayoutAsPng(context, rlShare, shareImagePath);
                // Same flow as the chat share, differing only in the WEIXIN_CIRCLE target.
                ShareUtil.shareImage(activity, SHARE_MEDIA.WEIXIN_CIRCLE, new UMImage(context, new File(shareImagePath)));
                dismiss();
                break;
            case R.id.dialog_share_detail_ll_save_img:
                // A millisecond timestamp in the name keeps repeated saves apart: the file is
                // share_ssk_ plus the current epoch millis plus .JPEG, in the storage root.
                String path = Environment.getExternalStorageDirectory().getPath() + "/share_ssk_" + System.currentTimeMillis() + ".JPEG";

                ImageSaver.saveLayoutAsJpeg(context, rlShare, path);
                try {
                    // The media-scan broadcast asks the system to index the new file so gallery
                    // apps can list it; the success toast sits inside the same try, so an
                    // exception from the broadcast skips the toast.
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(path));
                    scanIntent.setData(uri);
                    context.sendBroadcast(scanIntent);
                    Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs whether or not the broadcast threw, since the catch only logs.
                dismiss();
                break;
        }
    }
}
