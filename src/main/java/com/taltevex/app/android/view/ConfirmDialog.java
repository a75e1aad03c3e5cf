/*
 * A two-button confirmation dialog whose title, body and button labels are collected through
 * chained setters and applied once the layout is inflated. Each text is applied only if it is
 * non-empty, so a null value keeps whatever the layout defines. Button taps go to a
 * ConfirmListener with a flag telling submit from cancel. Cancel always dismisses, while submit
 * leaves closing to the listener, which receives the dialog for that purpose.
 */
package com.taltevex.app.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taltevex.app.android.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private TextView contentView,titleView,submitView,cancelView;
    private String titleText,contentText,submitText,cancelText;
    private ConfirmListener listener;
    private Context context;
    public ConfirmDialog(Context context) {
        super(context);
        this.context=context;
    }

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }
    public ConfirmDialog(Context context, int themeResId, ConfirmListener listener) {
        super(context, themeResId);
        this.context=context;
        this.listener = listener;
    }

    protected ConfirmDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;
    }

    /**
     * These setters only store values; the texts are copied into the views once in initViews, so
     * calls made after the dialog has been shown change nothing on screen.
     */
    public ConfirmDialog setDialogTitle(String text){
        titleText=text;
        return this;
    }
    public ConfirmDialog setContentText(String text){
        contentText=text;
        return this;
    }
    public ConfirmDialog setOnConfirmListener(ConfirmListener listener){
        this.listener=listener;
        return this;
    }
    public ConfirmDialog setSubmitText(String text){
        submitText=text;
        return this;
    }
    public ConfirmDialog setCancelText(String text){
        cancelText=text;
        return this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_delete);
        // A touch outside the window cancels this dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        initViews();
    }

    private void initViews() {
        contentView = findViewById(R.id.content);
        titleView = (TextView) findViewById(R.id.title);
        submitView = (TextView) findViewById(R.id.submit);
        submitView.setOnClickListener(this);
        cancelView = (TextView) findViewById(R.id.cancel);
        cancelView.setOnClickListener(this);
        if(!TextUtils.isEmpty(submitText))submitView.setText(submitText);
        if(!TextUtils.isEmpty(cancelText))cancelView.setText(cancelText);
        if(!TextUtils.isEmpty(titleText))titleView.setText(titleText);
        if(!TextUtils.isEmpty(contentText))contentView.setText(contentText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.submit:
                // No dismiss here: the listener gets the dialog and decides whether to close it,
                // for example after finishing the confirmed action.
                if (listener!=null)listener.onButtonClick(this,true);
                break;
            case R.id.cancel:
                // The listener is told first, and the dialog then closes even when no listener is
                // set.
                if (listener!=null)listener.onButtonClick(this,false);
                dismiss();
                break;
        }
    }

    public interface ConfirmListener {
        void onButtonClick(Dialog dialog, boolean isSubmit);
    }
}
