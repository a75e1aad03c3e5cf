/*
 * Lets the banner library load its page images with Picasso.
 */
package com.taltevex.app.android.util;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads banner pages from their image URLs.
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Each path must be a String URL; any other object throws ClassCastException.
        Picasso.get().load((String) path).into(imageView);
    }
}
