/*
 * Shows a full-width dialog pinned near the top of the screen with an optional image, hint text
 * and commit label, and reports a tap on the commit view to an OnRegisterListener. Callers chain
 * setImageRes, setHintText and setCommitText before show(), because onCreate reads those fields
 * only once when it builds the views. Values set afterwards never reach the text or image views,
 * while the listener is read at tap time.
 */
package com.taltevex.app.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltevex.app.android.R;

public class RegisterDialog extends Dialog implements View.OnClickListener {
    private String hintText;
    private String commitText;
    /**
     * Zero means no image was chosen, so onCreate keeps whatever the layout supplies; any other
     * value is passed on as a drawable resource id.
     */
    private int imageRes = 0;
    private ImageView ivHint;
    private TextView tvHint;
    private TextView tvCommit;
    /**
     * Kept so dp2px can reach the display metrics when onCreate computes the window offset.
     */
    private Context context;
    private OnRegisterListener listener;

    public interface OnRegisterListener {
        /**
         * Receives the dialog itself so the caller decides whether to close it; this class never
         * dismisses itself on commit.
         */
        void onCommit(Dialog dialog);
    }


    public RegisterDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public RegisterDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected RegisterDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public RegisterDialog setImageRes(int imageRes) {
        this.imageRes = imageRes;
        return this;
    }

    public RegisterDialog setHintText(String hintText) {
        this.hintText = hintText;
        return this;
    }

    public RegisterDialog setCommitText(String commitText) {
        this.commitText = commitText;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.TOP);
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Offsets the window downward from the top edge: at a density of 3.0, 87 dp becomes 261
        // px.
        attributes.y = dp2px(87);
        window.setAttributes(attributes);
        setContentView(R.layout.dialog_register);
        ivHint = findViewById(R.id.dialog_register_iv);
        tvHint = findViewById(R.id.dialog_register_hint);
        tvCommit = findViewById(R.id.dialog_register_commit);
        // A null field leaves the layout's own text in place.
        if (hintText != null) tvHint.setText(hintText);
        if (commitText != null) tvCommit.setText(commitText);
        if (imageRes != 0) ivHint.setImageResource(imageRes);
        tvCommit.setOnClickListener(this);
    }

    public void setListener(OnRegisterListener listener) {
        this.listener = listener;
    }

    /**
     * 密度转换及其合算
     *
     * @param dpVal density pixel
     * @return 实际px
     */
    private int dp2px(float dpVal) {
        // Adds 0.5 before the int cast to round to nearest rather than truncate: 87 dp at density
        // 1.5 gives 130.5 + 0.5 = 131 px.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (density * dpVal + 0.5f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_register_commit:
                if (listener != null) {
                    listener.onCommit(this);
                }
                break;
        }
    }
}
