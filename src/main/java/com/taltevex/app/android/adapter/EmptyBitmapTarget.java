/*
 * Picasso target whose callbacks all do nothing, so any bitmap loaded into it is dropped;
 * ShowAdapter's loadThumbnail loads into it.
 */
package com.taltevex.app.android.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class EmptyBitmapTarget implements Target {
    final ShowAdapter adapter;

    EmptyBitmapTarget(ShowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

    }

    @Override
    public void onBitmapFailed(Exception e, Drawable drawable) {

    }

    @Override
    public void onPrepareLoad(Drawable drawable) {

    }
}
