/*
 * Shows a bitmap as a full-screen popup on a transparent window, with two tappable images: the ad
 * itself and a close control. The bitmap is handed in at construction and only drawn in onCreate,
 * after the window has been stretched to fill the screen. Taps go through onClick to an
 * AdPopupListener that the caller attaches with the chained setter.
 */
package com.taltevex.app.android.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.taltevex.app.android.R;

public class AdPopupDialog extends Dialog implements View.OnClickListener {

    private ImageView adImageView,dismissView;
    private Bitmap adBitmap;
    private AdPopupListener listener;

    public AdPopupDialog(@NonNull Context context,Bitmap bitmap) {
        super(context);
        this.adBitmap=bitmap;
    }

    protected AdPopupDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Clearing the decor padding together with MATCH_PARENT width and height lets the layout
        // reach the screen edges instead of sitting inside the default dialog inset.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // A transparent window background means only the layout's own content is drawn over the
        // screen.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);

        setContentView(R.layout.dialog_popinfo);
        adImageView = findViewById(R.id.adimg);
        dismissView= (ImageView) findViewById(R.id.dismiss);
        adImageView.setOnClickListener(this);
        dismissView.setOnClickListener(this);

        adImageView.setImageBitmap(adBitmap);

        // Touches outside the content do not close the popup, so only the two views below or the
        // back key end it.
        setCanceledOnTouchOutside(false);

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.adimg:
                // Dismissal sits inside the null check, so without a listener neither tap closes
                // the dialog.
                if (listener!=null){
                    listener.onAdClick();
                    dismiss();
                }
                break;
            case R.id.dismiss:
                if (listener!=null){
                    listener.onDismiss();
                    dismiss();
                }
                break;
        }
    }

    /**
     * Returns the dialog so the call can be chained straight into show().
     */
    public Dialog setPopupListener(AdPopupListener listener) {
        this.listener =listener;
        return this;
    }

    public interface AdPopupListener {
        void onAdClick();
        void onDismiss();
    }
}
