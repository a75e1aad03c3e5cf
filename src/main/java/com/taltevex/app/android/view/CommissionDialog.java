/*
 * Dialog whose two buttons are wired in onCreate. The listener is optional and set by chaining,
 * and any view other than the share button counts as close.
 */
package com.taltevex.app.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.taltevex.app.android.R;

/**
 * Tells a member that high-commission goods need an upgrade. Share opens the upgrade page and
 * leaves the dialog up; close dismisses it and tells the listener.
 */
public class CommissionDialog extends Dialog implements View.OnClickListener {

    private ShareDialogListener listener;

    public CommissionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CommissionDialog setShareListener(ShareDialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commission);
        findViewById(R.id.dialog_commission_share).setOnClickListener(this);
        findViewById(R.id.dialog_commission_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_commission_share) {
            // Nothing is dismissed here, so every tap calls onShare again while the dialog stays
            // on screen.
            if (listener != null) listener.onShare();
        } else {
            // The dialog is dismissed before onClose runs. The back key, which this dialog does
            // not block, dismisses it without calling onClose.
            dismiss();
            if (listener != null) listener.onClose();
        }
    }

    public interface ShareDialogListener {
        void onShare();

        void onClose();
    }
}
