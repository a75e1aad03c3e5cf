/*
 * RecyclerView that changes only getItemDecorationAt, adding a range check; everything else is the
 * parent's behaviour.
 */
package com.taltevex.app.android.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView whose getItemDecorationAt answers null for an index it does not hold, as the
 * callers' "add the decoration once" checks expect.
 */
public class MainRecycleview extends RecyclerView {

    public MainRecycleview(Context context) {
        super(context);
    }

    public MainRecycleview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainRecycleview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public ItemDecoration getItemDecorationAt(int index) {
        // Any index outside 0 to count - 1, negative ones included, returns null without reaching
        // the parent method. With no decorations, index 0 gives null.
        return index >= 0 && index < getItemDecorationCount() ? super.getItemDecorationAt(index) : null;
    }
}
