/*
 * Picasso target that writes the loaded bitmap to storage through the activity's saveBitmap and
 * confirms with a toast. A failed load or a prepare call does nothing.
 */
package com.taltevex.app.android.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;

class QrSaveTarget implements Target {
    final ContactActivity activity;

    QrSaveTarget(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        try {
            // The toast appears only when saveBitmap returns normally; an IOException is only
            // printed, so the user sees nothing.
            activity.saveBitmap(bitmap);
            Toast.makeText(activity.context, "保存成功", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable drawable) {

    }

    @Override
    public void onPrepareLoad(Drawable drawable) {

    }
}
