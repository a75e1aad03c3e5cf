package com.taltevex.app.android;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * The app's own Application for tests (robolectric.properties). Robolectric makes a new
 * Application for every test in one process, while MyApplication.onCreate may set Picasso's
 * process-wide singleton only once; the previous test's instance is dropped first.
 */
public class TestApplication extends MyApplication {

    @Override
    public void onCreate() {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
