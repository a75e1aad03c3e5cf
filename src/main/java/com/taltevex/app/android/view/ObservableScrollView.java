/*
 * Scroll view that reports every scroll-position change to one optional listener, after the base
 * class has handled it, passing itself with the new and old offsets.
 */
package com.taltevex.app.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    // ScrollView Listener
    private ScrollViewListener scrollListener = null;

    // ScrollView Listener Interface
    public static interface ScrollViewListener {
        public void onScrolled(ObservableScrollView scrollView,
                               int x, int y, int oldx, int oldy);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Set Listener
    public void setScrollViewListener(ScrollViewListener listener) {
        this.scrollListener = listener;
    }

    // Protected Method
    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);

        // With no listener set, it behaves as a plain ScrollView.
        if (scrollListener != null) {
            scrollListener.onScrolled(this, x, y, oldx, oldy);
        }
    }

}
