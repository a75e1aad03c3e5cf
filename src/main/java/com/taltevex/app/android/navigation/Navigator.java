/*
 * Starts the in-app web screen for a link, passing the address under the "url" extra.
 */
package com.taltevex.app.android.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.taltevex.app.android.activity.WebActivity;

/**
 * Opens links inside the app.
 */
public class Navigator {

    /**
     * Opens url in WebActivity. A non-Activity context starts it in a new task.
     */
    public static void open(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        // A non-activity context has no task for the new screen to join, so starting an activity
        // from it needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
