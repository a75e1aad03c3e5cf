/*
 * Centered gray TextView with fixed vertical padding; its text is chosen by type and its
 * visibility by a flag.
 */
package com.taltevex.app.android.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Placeholder shown in place of an empty list.
 */
public class EmptyGuideCommonView extends TextView {

    public static final int TYPE_DEFAULT = 0;

    public EmptyGuideCommonView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#999999"));
        // 60 dp is converted to pixels and truncated, so density 2 gives 120 px.
        int pad = (int) (60 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
    }

    public void setGuideType(int type) {
        if (type == TYPE_DEFAULT) {
            // Any other type leaves the current text unchanged.
            setText("暂无内容");
        }
    }

    public void setGuideVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
