/*
 * Relays a photo tap inside one row to ShowAdapter's listener, turning the row's adapter position
 * into an item index by subtracting the header. Position 3 with photo 1 reports item 2, photo 1.
 */
package com.taltevex.app.android.adapter;

import com.taltevex.app.android.util.LogUtil;

class PicPositionListener implements PricedPhotoAdapter.OnPhotoClickListener {
    final ShowAdapter adapter;
    final int position;

    PicPositionListener(ShowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onPhotoClick(int photoPosition) {
        if (adapter.listener != null) {
            LogUtil.log(position + "   " + photoPosition);
            adapter.listener.onPicClick(position - 1, photoPosition);
        }
    }
}
