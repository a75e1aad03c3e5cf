/*
 * Tracks how many activities are started, not counting SplashActivity, to detect when the app
 * moves between foreground and background. Each start raises MyApplication.activeActivityCount and
 * each stop lowers it. Going from 0 to 1 stores is_show as 1 and calls StatusSync.sync, and going
 * from 1 to 0 stores is_show as 0. The static MyApplication.foreground flag is set on every start,
 * splash included, and is recomputed from the count on every stop.
 */
package com.taltevex.app.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.taltevex.app.android.activity.SplashActivity;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.SpUtils;
import com.taltevex.app.android.util.StatusSync;

class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    final MyApplication application;

    ActivityLifecycleTracker(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        MyApplication.foreground = true;
        // The splash screen is left out, so showing it alone never changes the count or fires the
        // foreground block.
        if (!activity.getClass().equals(SplashActivity.class)) {
            application.activeActivityCount++;
            Log.e("onActivityStarted", application.activeActivityCount + "");
            // Only a start from a zero count marks the move to foreground; e.g. A starting while B
            // is still started takes the count from 1 to 2 and skips this.
            if (application.activeActivityCount == 1) {
                SpUtils.put(application, "is_show", 1);
                LogUtil.log("前台");
                StatusSync.sync(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (!activity.getClass().equals(SplashActivity.class)) {
            application.activeActivityCount--;
            Log.i("onActivityStopped", application.activeActivityCount + "");
            if (application.activeActivityCount == 0) {
                SpUtils.put(application, "is_show", 0);
                LogUtil.log("后台");
            }
        }
        // The next activity starts before this one stops, so the app is out of sight only once
        // no counted activity is left started.
        MyApplication.foreground = application.activeActivityCount > 0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
