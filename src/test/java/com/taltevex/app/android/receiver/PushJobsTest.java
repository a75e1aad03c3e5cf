/*
 * Sends push broadcasts to the app as the push SDK would, and checks which screen the receiver
 * starts for each. push builds a broadcast for the app's own package with the JSON payload under
 * the SDK's extra key. It then runs the main looper so the receiver handles it, and returns the
 * next started activity or null. Routing goes by the payload's type (home, goods page or web
 * page), with fallbacks and cases that open nothing.
 */
package com.taltevex.app.android.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.taltevex.app.android.activity.GoodsParticularsActivity;
import com.taltevex.app.android.activity.MainActivity;
import com.taltevex.app.android.activity.WebActivity;
import com.taltevex.app.android.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JPush broadcasts as the push SDK delivers them to MyReceiver (registered in the manifest). */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends a JPush broadcast to the app and returns the screen it started, or null. */
    private Intent push(String action, String extra) {
        // Limited to the app's package, so the receiver declared in the manifest gets it as an
        // explicit broadcast.
        Intent broadcast = new Intent(action).setPackage(app.getPackageName());
        // A null extra leaves the key out; the empty string at the home fallback below is sent as
        // an empty payload.
        if (extra != null) broadcast.putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(broadcast);
        // sendBroadcast only queues delivery on the main looper; idling runs the receiver before
        // the started-activity queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent opened(String extra) {
        return push("cn.jpush.android.intent.NOTIFICATION_OPENED", extra);
    }

    @Test
    public void openedWebNotificationOpensTheUrlInAWebPage() {
        Intent page = opened("{\"type\":\"3\",\"url\":\"https://www.host.example/h5/activity\",\"title\":\"双十一\"}");
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.host.example/h5/activity", page.getStringExtra("url"));
        assertEquals("双十一", page.getStringExtra("title"));
        // The activity is started from a receiver, not from an activity, so Android requires the
        // new-task flag.
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void registrationIsStoredAndOpenedNotificationsRouteByType() {
        Intent registration = new Intent("cn.jpush.android.intent.REGISTRATION").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.REGISTRATION_ID", "170976fa8a8620ca737");
        app.sendBroadcast(registration);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("170976fa8a8620ca737", MyReceiver.registrationId);

        // Type 1, an unknown type 9 and an empty payload all fall back to the main screen.
        assertEquals(MainActivity.class.getName(), opened("{\"type\":\"1\"}").getComponent().getClassName());
        Intent goods = opened("{\"type\":\"2\",\"id\":\"1001\",\"num_iid\":\"560001001\"}");
        assertEquals(GoodsParticularsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1001", goods.getStringExtra("id"));
        assertEquals("560001001", goods.getStringExtra("num_iid"));
        assertEquals(MainActivity.class.getName(), opened("{\"type\":\"9\"}").getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), opened("").getComponent().getClassName());
        // a web notification without an http(s) address, and home while the app is in front, open nothing
        assertNull(opened("{\"type\":\"3\",\"url\":\"tbopen://item\"}"));
        // Set only now, so the earlier cases ran with the key absent.
        SpUtils.put(app, "is_show", 1);
        assertNull(opened("{\"type\":\"1\"}"));
        // a notification only received opens nothing
        assertNull(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"type\":\"3\",\"url\":\"https://www.host.example/\"}"));
    }
}
