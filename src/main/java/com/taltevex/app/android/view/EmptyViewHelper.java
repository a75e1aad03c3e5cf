/*
 * Adds and removes a full-size placeholder with a message inside a given container, finding it
 * again by the loading_none id.
 */
package com.taltevex.app.android.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltevex.app.android.R;

public class EmptyViewHelper {

    public static void showEmptyView(Context context, ViewGroup parent, String text, View.OnClickListener listener){
        // The lookup prevents stacking: if a view with that id is already inside parent, the call
        // changes nothing, including the text.
        if(parent != null && parent.findViewById(R.id.loading_none) == null) {
            View emptyView = View.inflate(context,R.layout.view_load_none, null);
            TextView tvEmpty = emptyView.findViewById(R.id.view_load_none_text);
            tvEmpty.setText(text);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            parent.addView(emptyView,params);
            // With a listener, a tap removes the placeholder before the callback runs, so the
            // callback starts with the container free of it.
            if (listener !=null)
                emptyView.setOnClickListener(new EmptyViewClickListener(listener,emptyView,parent));
        }
    }
    /**
     * Unlike showEmptyView, this method has no null check, so parent must not be null here.
     */
    public static void hideEmptyView(ViewGroup parent){
        View view = parent.findViewById(R.id.loading_none);
        if(view != null) {
            parent.removeView(view);
        }
    }
}
