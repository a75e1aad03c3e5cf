/*
 * Drives the whole app from its launcher intent in one Robolectric run and saves a picture of each
 * screen it reaches. The splash activity is built first. Once it starts its successor, that intent
 * becomes the main activity. Every radio button in the main tab group is then clicked in turn, and
 * each tab is drawn after a wait. Any activity a tab click starts is built and drawn as well. The
 * screen is 360x640 dp at xhdpi, so each PNG is 720x1280 pixels. The helpers keep no state between
 * calls.
 */
package com.taltevex.app.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.taltevex.app.android.activity.MainActivity;
import com.taltevex.app.android.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start (not part of `mvn test`): runs the app as a phone would against the backend replacement, from
 * the launcher intent through the splash to the main screen and each of its five tabs, printing each screen
 * and writing a PNG of it to target/screens/. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws IOException {
        TestBackend.server();
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted up front, so checks for them succeed throughout the
        // run.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The intent the package manager resolves for the app's launcher entry, so the splash
        // starts the way the system would start it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        show(splash, "splash");

        // peek leaves the intent queued; the next line consumes it to build the main activity.
        TestBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RadioGroup tabs = main.findViewById(R.id.activity_main_rgs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            tab.performClick();
            // The condition is already true, so any time the tab's data gets to load comes from
            // the fixed two-second idle below.
            TestBackend.idleUntil(() -> true);
            idle(2000);
            show(main, "main-tab" + i + "-" + tab.getText());
            // Consumes an activity the tab click started, if any; null means the tab stayed inside
            // the main screen.
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                Activity next = Robolectric.buildActivity(classOf(started), started).setup().get();
                idle(1000);
                show(next, "main-tab" + i + "-opens-" + next.getClass().getSimpleName());
            }
        }
    }

    /**
     * Resolves the target by its component class name, so the started intent must name its
     * component explicitly; an unknown class ends the run as IllegalStateException.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Measures real time, not Robolectric's clock: idle(2000) keeps idling until at least 2000 ms
     * of wall time have passed since the call.
     */
    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        TestBackend.idleUntil(() -> System.currentTimeMillis() > end);
    }

    private static void show(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Width and height are clamped to at least 1 because Bitmap.createBitmap rejects a zero
        // size, which a view that has not been laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, so the folder is created under the working directory of the test run;
        // mkdirs leaves an existing folder as it is.
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen " + activity.getClass().getSimpleName() + " (" + name + ") -> " + file);
    }
}
