/*
 * Turns a click on the navigator title at a given index into a move of the photo ViewPager to the
 * page with that same index.
 */
package com.taltevex.app.android.activity;

import com.taltevex.app.android.adapter.NavigatorTitleAdapter;

class PhotoThumbListener implements NavigatorTitleAdapter.OnTitleClickListener {

    final ShowPhotoActivity activity;

    PhotoThumbListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleClick(int index) {
        activity.viewPager.setCurrentItem(index);
    }
}
