/*
 * Wraps a CommentDialogListener in ConfirmDialog's ConfirmListener and sets the message text right
 * after the parent constructor has run.
 */
package com.taltevex.app.android.view;

import android.app.Dialog;
import android.content.Context;

/**
 * ConfirmDialog with a message, taking its listener in the form its callers implement.
 */
public class CommentCopyDialog extends ConfirmDialog {

    public CommentCopyDialog(Context context, int themeResId, String message, final CommentDialogListener listener) {
        super(context, themeResId, new ConfirmListener() {
            @Override
            public void onButtonClick(Dialog dialog, boolean isSubmit) {
                // Passes the dialog and the flag through unchanged. The listener must not be null,
                // since it is called without a check.
                listener.onConfirm(dialog, isSubmit);
            }
        });
        setContentText(message);
    }

    public CommentCopyDialog setConfirmText(String text) {
        // Returns this for chaining; ConfirmDialog sets the label itself.
        setSubmitText(text);
        return this;
    }

    public interface CommentDialogListener {
        void onConfirm(Dialog dialog, boolean isConfirm);
    }
}
