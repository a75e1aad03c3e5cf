/*
 * Robolectric tests of app start-up. The launcher intent opens SplashActivity, which starts
 * MainActivity, whose goods list then fills. Other tests cover how the splash acts when its config
 * request fails or its answer has no data object. Each test calls TestBackend.server() before
 * building any screen. The storage permissions are either granted up front or answered by hand
 * through onRequestPermissionsResult. mainsStartedBy empties the application's queue of started
 * activities, so any later check of that queue sees only newer starts.
 */
package com.taltevex.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltevex.app.android.activity.MainActivity;
import com.taltevex.app.android.activity.SplashActivity;
import com.taltevex.app.android.url.ApiUrls;
import com.taltevex.app.android.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherIntentGoesFromSplashToMainWithServerGoods() {
        TestBackend.server();
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted before the splash exists, so this run gets no
        // permission answer from the user; the third test sends its answers by hand.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The package's launch intent is the one the system would use, so the splash is built with
        // the same action and categories it gets on a real start.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();

        // peekNextStartedActivity leaves the intent on the queue, so getNextStartedActivity on the
        // next line still returns it.
        TestBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Main is built from the exact intent the splash sent, so any extras the splash put on it
        // reach MainActivity.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        RecyclerView feed = main.get().findViewById(R.id.fragment_main_rv_goods);
        TestBackend.idleUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1);
        assertTrue(feed.getAdapter().getItemCount() > 1);

        // the splash stops after main has started: the app stays in the foreground
        splash.pause().stop();
        // Main is still resumed from setup(), so stopping the splash after it must not clear
        // MyApplication.foreground.
        assertTrue(MyApplication.foreground);
    }

    /** How often MainActivity was started, once the splash's countdown and config request have both run out. */
    private static int mainsStartedBy(SplashActivity splash) {
        // The first wait ends when the splash finishes, which happens on whichever of the
        // countdown or the config answer comes first.
        TestBackend.idleUntil(splash::isFinishing);
        // Another 1500 ms of wall-clock time passes before counting. If the countdown finishes the
        // splash and the config answer arrives a second later, a second MainActivity start would
        // still be on the queue and give 2.
        long end = System.currentTimeMillis() + 1500;
        TestBackend.idleUntil(() -> System.currentTimeMillis() > end);
        int mains = 0;
        // getNextStartedActivity removes each intent it returns, so this loop drains the queue.
        // Intents with no component, or for other classes, are skipped and not counted.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(MainActivity.class.getName())) mains++;
        }
        return mains;
    }

    @Test
    public void aFailedOrEmptyConfigAnswerOpensMainOnce() {
        TestBackend.server();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a config host that answers 404, then one whose answer has no data object
        for (String host : new String[]{"http://api.host.example/gone", "http://api.example/api/operation/v1/shareconfig?"}) {
            // The host is written under "url" before the splash is built, so each pass of the loop
            // gets a splash that reads its own host.
            SpUtils.put(app, "url", host);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Exactly one start means the splash neither hangs on a bad answer nor opens main a
            // second time.
            assertEquals(1, mainsStartedBy(splash));
        }
    }

    @Test
    public void aPermissionAnswerAfterAFailedConfigOpensNothingMore() {
        TestBackend.server();
        // Unlike the other tests, no permission is granted here.
        SpUtils.put(RuntimeEnvironment.getApplication(), "url", "http://api.host.example/gone");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // mainsStartedBy has drained the queue by now, so any intent found later was started by
        // the permission answers below.
        assertEquals(1, mainsStartedBy(splash));
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // A denial that arrives after the splash has already handed over must not show a dialog.
        splash.onRequestPermissionsResult(SplashActivity.PERMISSION_REQUEST_CODE, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(ShadowDialog.getLatestDialog());
        splash.onRequestPermissionsResult(SplashActivity.PERMISSION_REQUEST_CODE, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // A grant must not start anything either: the queue was empty before this answer.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
