/*
 * Shows the logged-in user's invite QR code and invite code, and lets them save a screenshot of
 * the screen. onCreate reads the invite code and binds the views, then loadQrCode shows a progress
 * dialog and passes a centre bitmap, or null, to saveQrCodeImage. saveQrCodeImage builds the QR
 * image on a pool thread, writes it to a JPEG in the external cache dir, and posts back through
 * handler to display it and close the dialog. handler is the only route from the worker back to
 * the UI thread, and onDestroy clears and nulls it so later results are dropped.
 */
package com.taltevex.app.android.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.taltevex.app.android.MyApplication;
import com.taltevex.app.android.R;
import com.taltevex.app.android.abstraction.BaseActivity;
import com.taltevex.app.android.framework.thread.ThreadPoolManager;
import com.taltevex.app.android.util.DisplayUtil;
import com.taltevex.app.android.util.ImageUtil;
import com.taltevex.app.android.tools.QrCodeUtils;
import com.taltevex.app.android.util.ToastUtil;

import java.io.File;

public class QRCodeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView qrCodeView;
    private TextView inviteCodeView;
    private View finishButton;
    private View saveButton;
    private String inviteCode;
    private ProgressDialog progressDialog;
    /**
     * Has no message handling of its own. It is created on the main thread, so post() from the
     * worker in saveQrCodeImage runs the UI update there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Goes to the login screen when nobody is logged in, because the invite code, user id and
     * invite URL used here all come from the logged-in user.
     */
    public static void start(Context context) {
        if (MyApplication.isLoggedIn()) {
            Intent intent = new Intent();
            intent.setClass(context, QRCodeActivity.class);
            context.startActivity(intent);
        } else {
            LoginActivity.start(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        initBase();
        initData();
        initViews();
        // Must run after initViews, because it writes to inviteCodeView and its worker later
        // writes to qrCodeView.
        loadQrCode();
    }

    private void initData() {
        // May be null, and then loadQrCode does nothing, so the QR image and the code text stay
        // blank.
        inviteCode = MyApplication.getInviteCode();
    }

    private void initViews() {
        qrCodeView = findViewById(R.id.weichatcard_qrcode);
        inviteCodeView = findViewById(R.id.weichatcard_invtcode);
        finishButton = findViewById(R.id.weichatcard_finish);
        finishButton.setOnClickListener(this);
        saveButton = findViewById(R.id.weichatcard_save);
        saveButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending post and nulls the field. saveQrCodeImage reads the field once into a
        // local, so a null here means its result is never delivered.
        handler.removeCallbacksAndMessages(null);
        handler=null;
    }

    /**
     * Reuses an existing dialog. dismissProgressDialog sets the field back to null, so a run after
     * that builds a new dialog.
     */
    private void showProgressDialog(){
        if(progressDialog==null){
            progressDialog=new ProgressDialog(this);
            progressDialog.setMessage("正在生成二维码...");
            progressDialog.setIndeterminate(true);
            // Cancelling only hides the dialog. The worker keeps running, and its final
            // dismissProgressDialog still dismisses the dialog and drops the reference.
            progressDialog.setCancelable(true);
        }
        progressDialog.show();
    }

    private void dismissProgressDialog(){
        if(progressDialog!=null){
            progressDialog.dismiss();
            progressDialog=null;
        }
    }
    /**
     * Each path ends in one saveQrCodeImage call, passing either a loaded bitmap or null; a null
     * makes the worker decode ic_av itself.
     */
    private void loadQrCode() {
        if (inviteCode != null) {

            showProgressDialog();

             String iconUrl="";

            if (TextUtils.isEmpty(iconUrl)) {
                this.saveQrCodeImage(null);
            } else {
                Glide.with(getApplicationContext()).load(R.drawable.ic_av).asBitmap()
                        .into(new SimpleTarget<Bitmap>(){
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                QRCodeActivity.this.saveQrCodeImage(bitmap);
                            }
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                // A failed load still produces a QR image, using the default
                                // centre icon.
                                QRCodeActivity.this.saveQrCodeImage(null);
                            }
                        });
            }

            // Show the invite code with a space after every character
            StringBuilder stringBuilder = new StringBuilder("");
            // Example: "AB12" becomes "A B 1 2 ", which keeps a trailing space.
            for (int i=0;i<inviteCode.length();i++){
                stringBuilder.append(inviteCode.charAt(i)).append(" ");
            }
            inviteCodeView.setText(stringBuilder);
        }
    }

    /**
     * Does all decoding, encoding and file writing on a ThreadPoolManager thread. Only the view
     * update and the dialog dismissal go back to the UI thread through handler.
     */
    private void saveQrCodeImage(final Bitmap  qrBitmap) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                // Falls back to the ic_av resource when the caller passed no bitmap.
                final Bitmap bitmap=qrBitmap==null? BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_av):qrBitmap;
                // 300 dp converted to pixels. The same value is used for width and height, so the
                // QR image is square.
                int width=DisplayUtil.dp2px(getApplicationContext(),300.0F);
                // The name holds the login user id, so each user gets one file, and each
                // generation for that user writes the same path.
                final String filePath= getBaseContext().getExternalCacheDir().toString()+File.separator+ "qr_code_"+MyApplication.getLoginUserId()+".jpg";
                String url=buildInviteUrl(MyApplication.getInviteUrl());
                // The URL encoded is the invite URL with the invite code and nickname appended.
                // result is whatever createQrImage reports for writing filePath.
                final boolean result=QrCodeUtils.createQrImage(url,width,width,bitmap,filePath);
                // onDestroy sets handler to null: a screen closed meanwhile gets nothing posted.
                Handler main=handler;
                if(main!=null)main.post(new Runnable() {
                    @Override
                    public void run() {

                        // On failure the view keeps whatever it showed before, but the dialog is
                        // still closed below.
                        if(result){
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // RGB_565 uses two bytes per pixel instead of four and has no alpha,
                            // which a JPEG does not carry anyway.
                            options.inPreferredConfig = Bitmap.Config.RGB_565;
                            options.inPurgeable = true;
                            options.inInputShareable = true;
                            // Reads back the file just written, so the screen shows exactly what
                            // was saved.
                            qrCodeView.setImageBitmap(BitmapFactory.decodeFile(filePath, options));
                        }

                        dismissProgressDialog();
                    }
                });
            }
        });

    }

    /**
     * Captures the whole window through its decor view, buttons included, and crops it from the
     * top-left corner to DisplayUtil.screenWidth by screenHeight.
     */
    private void saveScreenshot() {
        ToastUtil.getInstance().show(this,"开始保存");

        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(),0, 0, DisplayUtil.screenWidth, DisplayUtil.screenHeight);
        view.destroyDrawingCache();
        // Always uses the same file name inside ImageUtil.saveDir.
        ImageUtil.saveBitmap(this, bitmap, ImageUtil.saveDir,"WeiChatQRCode.png", true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weichatcard_save:
                saveScreenshot();
                break;
            case R.id.weichatcard_finish:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Example: url "u" with invite code "AB" and nickname "n" gives
     * "u?invite_code=AB&invite_name=n". Both values are read from MyApplication at call time and
     * appended as they are.
     */
    private String buildInviteUrl(String url) {
        return url+"?invite_code="+MyApplication.getInviteCode()+
                "&invite_name="+MyApplication.getNickname();
    }

}
