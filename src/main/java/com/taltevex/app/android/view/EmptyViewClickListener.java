/*
 * Wraps a click listener so that a tap on the empty-state view first removes that view from its
 * parent and then forwards the same click. If either the wrapped listener or the empty view is
 * null, the tap does nothing.
 */
package com.taltevex.app.android.view;

import android.view.View;
import android.view.ViewGroup;

final class EmptyViewClickListener implements View.OnClickListener {

    final View.OnClickListener delegate;
    final View emptyView;
    final ViewGroup parent;

    EmptyViewClickListener(View.OnClickListener delegate, View emptyView, ViewGroup parent) {
        this.delegate = delegate;
        this.emptyView = emptyView;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (delegate != null && emptyView != null) {
            parent.removeView(emptyView);
            delegate.onClick(v);
        }
    }
}
