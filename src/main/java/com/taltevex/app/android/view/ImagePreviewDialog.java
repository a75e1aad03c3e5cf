/*
 * Shows one image full screen through Picasso, from either a URL or a local file path, and lets
 * the user save it to a folder on external storage. A tap on the image or on the surrounding
 * layout closes the dialog. The save control goes through saveImage, which either copies a local
 * file directly or downloads a remote image into a SaveImageTarget that later calls saveBitmap.
 * Both routes write into SAVE_DIR under the one file name fixed at construction, and both
 * broadcast a media-scanner request for the new file. setImagePath must be called before the
 * dialog is shown, because onCreate reads the path at once.
 */
package com.taltevex.app.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltevex.app.android.R;
import com.taltevex.app.android.util.LogUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePreviewDialog extends Dialog implements View.OnClickListener {
    private ImageView imageView;
    private TextView hintView;
    private TextView saveView;
    private String titleText;
    private String messageText;
    private boolean showTop;
    private String imagePath;
    private ImagePreviewListener listener;
    private String tempText;
    Context context;

    /**
     * 保存图片的基本路径：SD卡的abcd文件夹下
     */
    private static final String SAVE_DIR = Environment
            .getExternalStorageDirectory() + "/abcd/";

    /**
     * Picasso holds Target objects only weakly, so each download target is kept here until
     * SaveImageTarget removes itself in its callback; without this it could be collected before
     * the bitmap arrives.
     */
    final List<Target> pendingTargets = new ArrayList<>();

    /**
     * Fixed when the dialog is created, so every save made through one dialog instance uses the
     * same name.
     */
    private String fileName = System.currentTimeMillis() + ".jpg";

    public ImagePreviewDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public ImagePreviewDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected ImagePreviewDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public ImagePreviewDialog setImagePath(String path) {
        imagePath = path;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        setContentView(R.layout.dialog_image);
        ImageView imageView = findViewById(R.id.dialog_image_iv);
        TextView saveView = findViewById(R.id.dialog_image_save_img);
        RelativeLayout mainLayout = findViewById(R.id.dialog_image_main);
        // Any path starting with http, https included, is loaded as a URL; everything else is
        // treated as a file path.
        if (imagePath.startsWith("http")) {
            Picasso.get().load(imagePath).into(imageView);
        } else {
            Picasso.get().load(new File(imagePath)).into(imageView);
        }
        // The image and the outer layout both dismiss, so the save control is the only tap that
        // keeps the dialog open.
        imageView.setOnClickListener(this);
        mainLayout.setOnClickListener(this);
        saveView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_image_save_img:
                LogUtil.log("保存图片" + imagePath);
                saveImage(imagePath);
                break;
            case R.id.dialog_image_main:
            case R.id.dialog_image_iv:
                dismiss();
                break;
        }
    }

    public Dialog setImageListener(ImagePreviewListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ImagePreviewListener {
        void onImageAction();
    }

    /**
     * 保存图片，图片有可能是本地图片或网络图片
     *
     * @param path 图片路径
     */
    private void saveImage(String path) {
        LogUtil.log(path);
        //网络图片
        if (path.startsWith("http")) {
            // A new target for each save, registered before the load starts so that it is
            // referenced while Picasso works asynchronously.
            SaveImageTarget saveImageTarget = new SaveImageTarget(this);
            pendingTargets.add(saveImageTarget);
            Picasso.get().load(path).into(saveImageTarget);
        } else {
            copyLocalImage(path);
        }
    }

    /**
     * 保存图片到SDCard
     */
    public void saveBitmap(Bitmap bmp) throws IOException {
        // Called by SaveImageTarget after a download. Writes a JPEG at the highest quality setting
        // to SAVE_DIR plus fileName, which overwrites an earlier save from this dialog. An
        // IOException from opening the file reaches the caller.
        File tempFile = new File(SAVE_DIR);
        if (!tempFile.exists()) {
            // mkdir creates only the final folder, relying on the storage root already being
            // there.
            tempFile.mkdir();
        }

        String jpegName = SAVE_DIR + this.fileName;
        File file = new File(jpegName);
        BufferedOutputStream bos = new BufferedOutputStream(
                new FileOutputStream(file));

        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);

        //通过Intent发送广播更新媒体库
        Intent intent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);

        bos.flush();
        bos.close();
    }

    /**
     * Copies the file at path into SAVE_DIR in 1024-byte chunks until read returns -1 at end of
     * stream. The success toast appears only after the copy and the broadcast complete; any
     * exception is only printed.
     */
    public void copyLocalImage(String path) {

        File tempFile = new File(SAVE_DIR);
        if (!tempFile.exists()) {
            //创建保存目录
            tempFile.mkdir();
        }

        try {
            InputStream input = new FileInputStream(path);

            File fileDest = new File(SAVE_DIR
                    + this.fileName);
            BufferedOutputStream output = new BufferedOutputStream(
                    new FileOutputStream(fileDest));
            byte[] buf = new byte[1024];
            int read;
            while ((read = input.read(buf)) > 0) {
                output.write(buf, 0, read);
            }
            input.close();
            output.close();

            //重要：通知更新本地媒体库
            Intent intent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(fileDest);
            intent.setData(uri);
            context.sendBroadcast(intent);
            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
