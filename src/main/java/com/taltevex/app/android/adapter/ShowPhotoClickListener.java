/*
 * Forwards a thumbnail tap in one post's PhotoAdapter to ShowListAdapter's listener, turning the
 * stored adapter position into a data index: if the post is at adapter row 4 and its second
 * thumbnail is tapped, the listener gets (3, 1).
 */
package com.taltevex.app.android.adapter;

import com.taltevex.app.android.util.LogUtil;

class ShowPhotoClickListener implements PhotoAdapter.OnPhotoClickListener {
    final ShowListAdapter showListAdapter;
    final int position;

    ShowPhotoClickListener(ShowListAdapter adapter, int position) {
        this.showListAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onPhotoClick(int index) {
        if (showListAdapter.listener != null) {
            LogUtil.log(position + "   " + index);
            showListAdapter.listener.onPhotoClick(position - 1, index);
        }
    }

}
