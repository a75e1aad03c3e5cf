/*
 * Picasso load callback for card images that keeps a reference to the CardPagerAdapter it serves.
 */
package com.taltevex.app.android.adapter;

/**
 * Picasso请求图片回调
 */

class CardImageCallback implements com.squareup.picasso.Callback {

    final CardPagerAdapter adapter;


    CardImageCallback(CardPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(Exception e) {

    }

}
