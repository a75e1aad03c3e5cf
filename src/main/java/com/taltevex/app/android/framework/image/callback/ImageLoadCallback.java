package com.taltevex.app.android.framework.image.callback;

import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Target of ImageLoader2.loadBitmap: override onResourceReady, and onLoadFailed if needed.
 */
public abstract class ImageLoadCallback<T> extends SimpleTarget<T> {
}
