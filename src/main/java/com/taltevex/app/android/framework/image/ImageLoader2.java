/*
 * Wraps Glide calls for ImageViews and bitmap callbacks behind one shared instance. The rounded
 * variants load the image as a bitmap and pass it through RoundTransformation before it is shown.
 */
package com.taltevex.app.android.framework.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.taltevex.app.android.framework.image.callback.ImageLoadCallback;
import com.taltevex.app.android.framework.image.listener.ImageLoadListener;

/**
 * Image loading for the other-version screens, over Glide.
 */
public class ImageLoader2 {
    private static final ImageLoader2 INSTANCE = new ImageLoader2();

    public static ImageLoader2 getInstance() {
        return INSTANCE;
    }

    public void load(ImageView view, String url) {
        // Glide ties the request to the lifecycle of the view's context.
        Glide.with(view.getContext()).load(url).into(view);
    }

    /** Loads url with corners of the given radius in px; placeholder is a drawable id, or 0. */
    public void loadUrl(ImageView view, String url, int radius, int placeholder) {
        // asBitmap is required here because RoundTransformation is a BitmapTransformation applied
        // to the decoded bitmap.
        Glide.with(view.getContext()).load(url).asBitmap().placeholder(placeholder)
                .transform(new RoundTransformation(view.getContext(), radius)).into(view);
    }

    public void loadResource(ImageView view, int resId, int radius, int placeholder) {
        Glide.with(view.getContext()).load(resId).asBitmap().placeholder(placeholder)
                .transform(new RoundTransformation(view.getContext(), radius)).into(view);
    }

    public void loadBitmap(Context context, String url, ImageLoadCallback<Bitmap> callback) {
        Glide.with(context).load(url).asBitmap().into(callback);
    }

    /** The listener hears only of a loaded bitmap. */
    public void load(Context context, String url, final ImageLoadListener listener) {
        loadBitmap(context, url, new ImageLoadCallback<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                listener.onLoaded(bitmap);
            }
        });
    }

    private static class RoundTransformation extends BitmapTransformation {
        private final int radius;

        RoundTransformation(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The output keeps the source's size, not outWidth by outHeight, and uses ARGB_8888 so
            // the cut corners stay transparent.
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLAMP matters only past the edges; the rectangle matches the source exactly, so each
            // pixel is drawn once, in its own place.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // The radius is in source pixels: radius 20 on a 100 by 100 bitmap rounds each corner
            // with a 20 px arc, and radius 50 turns it into a circle.
            new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide keys its caches by this id, so images rounded with different radii, such as
            // "round8" and "round16", are cached apart.
            return "round" + radius;
        }
    }
}
