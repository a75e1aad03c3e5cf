/*
 * Receives the bitmap from ImageLoader2.load, and only when loading succeeds.
 */
package com.taltevex.app.android.framework.image.listener;

import android.graphics.Bitmap;

public interface ImageLoadListener {
    void onLoaded(Bitmap bitmap);
}
