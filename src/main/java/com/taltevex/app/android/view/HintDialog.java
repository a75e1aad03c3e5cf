/*
 * A full-width, wrap-height hint dialog with a message and a single commit button, configured
 * through chained setters and built in onCreate. When setGravityTop(true) was called beforehand,
 * the window is pinned to the top of the screen and pushed down by 87dp; otherwise no gravity is
 * set here. A tap on the commit button notifies the optional listener and then always dismisses
 * the dialog.
 */
package com.taltevex.app.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltevex.app.android.R;

public class HintDialog extends Dialog implements View.OnClickListener {

    private int gravity = 0;
    private String hintText, commitText;
    private boolean gravityTop;
    private TextView hintView, commitView;
    private ImageView imageView;
    private HintDialogCommitListener listener;
    private Context context;

    public HintDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public HintDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected HintDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public HintDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public HintDialog setHintText(String hint) {
        hintText = hint;
        return this;
    }

    public HintDialog setCommitText(String text) {
        commitText = text;
        return this;
    }

    /**
     * Must be called before the dialog is first shown, because onCreate reads the flag only once,
     * as it does the texts.
     */
    public HintDialog setGravityTop(boolean gravityTop) {
        this.gravityTop = gravityTop;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The top offset calls dpToPx, which reads the context every constructor stores.
        if (gravityTop) {
            window.setGravity(Gravity.TOP);
            // With TOP gravity, params.y is an offset down from the top edge; on a screen of
            // density 2.0, 87dp becomes (int)(174 + 0.5) = 174 px.
            params.y = dpToPx(87f);
        }
        window.setAttributes(params);
        setContentView(R.layout.dialog_hint);
        TextView hintView = findViewById(R.id.dialog_hint_hint);
        TextView commitView = findViewById(R.id.dialog_hint_commit);
        commitView.setOnClickListener(this);
        // A null or empty text leaves the layout's own string in place.
        if (!TextUtils.isEmpty(hintText)) {
            hintView.setText(hintText);
        }
        if (!TextUtils.isEmpty(commitText)) {
            commitView.setText(commitText);
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncation; 87dp at density 1.5 is 130.5,
     * plus 0.5 gives 131.
     */
    private int dpToPx(float dp) {
        float density;
        density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_hint_commit:
                if (listener != null) {
                    listener.onCommit();
                }
                // Dismiss runs after onCommit returns, and also when no listener is set.
                dismiss();
                break;
        }
    }

    /**
     * Returns Dialog rather than HintDialog, so chaining further HintDialog setters after this
     * call needs a cast.
     */
    public Dialog setOnCommitListener(HintDialogCommitListener listener) {
        this.listener = listener;
        return this;
    }

    public interface HintDialogCommitListener {
        void onCommit();
    }
}
