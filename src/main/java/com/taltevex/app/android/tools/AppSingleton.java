/*
 * Provides one process-wide Otto event bus, created lazily by getInstance with double-checked
 * locking on a volatile field so every caller registers on and posts to the same bus.
 */
package com.taltevex.app.android.tools;

public class AppSingleton extends com.squareup.otto.Bus {

    private static volatile AppSingleton instance = null;

    public static AppSingleton getInstance(){
        if(instance==null)
        {
            synchronized(AppSingleton.class)
            {
                if(instance==null)
                    instance = new AppSingleton();
            }
        }
        return instance;
    }

    private AppSingleton(){}

}
