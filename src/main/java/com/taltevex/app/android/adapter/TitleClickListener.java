/*
 * Holds one tab's index and, when the tab is tapped, logs and passes the index to the
 * NavigatorTitleAdapter's current listener, doing nothing if none is set.
 */
package com.taltevex.app.android.adapter;

import android.view.View;

import com.taltevex.app.android.util.LogUtil;

class TitleClickListener implements View.OnClickListener {
    final NavigatorTitleAdapter titleAdapter;
    final int index;

    TitleClickListener(NavigatorTitleAdapter adapter, int index) {
        this.titleAdapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        LogUtil.log("点了券后价");
        if (titleAdapter.listener != null) {
            titleAdapter.listener.onTitleClick(index);
        }
    }

}
