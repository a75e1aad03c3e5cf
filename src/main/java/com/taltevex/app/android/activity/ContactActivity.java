/*
 * Displays contact details fetched through ApiClient and lets the user copy a chat ID or save a QR
 * code image to external storage. initViews starts the request with a ContactCallback bound to
 * this activity, and both action buttons do nothing until the contact field is populated.
 * downloadQrCode has Picasso load the QR code URL into a QrSaveTarget. saveBitmap writes any
 * bitmap it is given as a JPEG under saveDir and then broadcasts a media scan so the gallery can
 * list it.
 */
package com.taltevex.app.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.ContactBean;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.util.ClipboardUtil;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ContactActivity extends BaseActivity {

    private ImageView finishIcon;
    ImageView qrImage;
    TextView copyWxButton;
    /**
     * Null until it is assigned elsewhere; onClick checks it before reading the QR code URL or the
     * chat ID.
     */
    ContactBean.DataBean contact;
    private TextView saveQrButton;
    /**
     * Computed once at class load from the external storage root. saveBitmap appends fileName
     * directly, so the trailing slash is required. fileName below is also set only once per
     * instance, so repeated saves from one activity write to the same file.
     */
    private static final String saveDir = Environment.getExternalStorageDirectory() + "/abcd/";//保存的目录
    //保存的文件名，以时间戳命名。
    private String imagePath, fileName = System.currentTimeMillis() + ".jpg";


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contact;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        finishIcon = (ImageView) findViewById(R.id.activity_contact_finish);
        qrImage = (ImageView) findViewById(R.id.activity_contact_iv);
        saveQrButton = (TextView) findViewById(R.id.activity_contact_save_qr_code);
        copyWxButton = (TextView) findViewById(R.id.activity_contact_copy_wx_id);
    }

    @Override
    protected void initViews() {
        loadContact();
    }

    private void loadContact() {
        // The response goes to a ContactCallback holding this activity rather than returning a
        // value here.
        ApiClient.getContactInfo(new ContactCallback(this));
    }


    @Override
    protected void initListeners() {
        finishIcon.setOnClickListener(this);
        saveQrButton.setOnClickListener(this);
        copyWxButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_contact_finish:
                finish();
                break;
            case R.id.activity_contact_save_qr_code:
                if (contact != null) {
                    // Only the URL is passed; Picasso fetches and decodes the image
                    // asynchronously.
                    downloadQrCode(contact.getQr_code());
                }
                break;
            case R.id.activity_contact_copy_wx_id:
                if (contact != null) {
                    // Copies the chat ID text to the clipboard through ClipboardUtil.
                    ClipboardUtil.copyText(contact.getWx_chat(), context, "");
                }
                break;
            default:
                break;
        }

    }


    @Override
    protected boolean isLightStatusBar() {
        return true;
    }


    private void downloadQrCode(String qrCodeUrl) {
        QrSaveTarget qrSaveTarget = new QrSaveTarget(this);
        // Picasso hands the decoded bitmap, or a failure, to the target's callbacks instead of an
        // ImageView.
        Picasso.get().load(qrCodeUrl).into(qrSaveTarget);
    }


    /**
     * Writes the bitmap as a JPEG at quality 100 to saveDir plus fileName. mkdir creates only the
     * last directory level when it is missing. An IOException from opening or writing the stream
     * propagates to the caller, and the media scan broadcast is then skipped.
     */
    public void saveBitmap(Bitmap bitmap) throws IOException {

        File dirFile = new File(saveDir);
        //检测目录是否存在
        if (!dirFile.exists()) {
            dirFile.mkdir();//创建文件夹
        }
        File file = new File(saveDir + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bos.flush();
        bos.close();
        //通知图片库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Uri.fromFile gives a file URI that names this exact file, so the scan covers just the
        // saved image.
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        ContactActivity.this.sendBroadcast(intent);//这个广播的目的就是更新图库，发了这个广播进入相册就可以找到你保存的图片了！，记得要传你更新的file哦
    }
}
