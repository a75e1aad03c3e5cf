package com.taltevex.app.android;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * The app's Application as the tests run it (robolectric.properties). Robolectric makes a new Application for every
 * test in one JVM, but Picasso keeps the singleton the previous one set, and MyApplication.initPicasso's
 * setSingletonInstance throws when one exists; so the old one is cleared first.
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
