/*
 * Starts one backend replacement per process, created lazily under a lock, and routes the JVM's
 * HTTP and HTTPS traffic to it as a proxy. Before starting it, the default trust store is pointed
 * at the server's certificates. offline swaps the app's OkGo client for a copy that fails every
 * request, for the length of one step. idleUntil drives Robolectric's main looper while background
 * requests answer. server() has to be called before the app builds its HTTP client, because the
 * trust and proxy settings are written only on its first call.
 */
package com.taltevex.app.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

/** Starts the backend replacement once and points the app's HTTP at it through the JVM's proxy settings. */
public final class TestBackend {
    /**
     * Null until the first server() call; after that, every caller shares the same instance for
     * the rest of the process.
     */
    private static BackendServer server;

    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                // Trust is set before the server starts and before any client exists, so a client
                // built afterwards picks up the store.
                trustBackend();
                // The proxy port below is read back from server.port() rather than taken from the
                // argument passed here.
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // Both schemes point at the same local port, so https requests reach the replacement
            // as proxy requests too.
            for (String scheme : new String[]{"http", "https"}) {
                System.setProperty(scheme + ".proxyHost", "localhost");
                System.setProperty(scheme + ".proxyPort", String.valueOf(server.port()));
            }
            // Replaces the JVM's default non-proxy list, so no host is sent around the proxy.
            System.setProperty("http.nonProxyHosts", "");
        }
        return server;
    }

    /**
     * Makes the JVM trust the backend's https stand-ins (WeChat sign-in). TestMyApplication reaches the server
     * before MyApplication.onCreate builds the app's OkHttpClient, which takes its trusted certificates when it
     * is built (Conscrypt copies the JDK's).
     */
    private static void trustBackend() throws IOException {
        System.setProperty("javax.net.ssl.trustStore", BackendServer.trustStore().toAbsolutePath().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
    }

    /** Runs the step with every request of the app failing, as without a network. */
    public static void offline(Runnable step) {
        // The current client is kept so it can be put back, with its settings, once the step ends.
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            // Every call through the swapped client ends here, so callbacks see the same
            // IOException a dropped network gives.
            throw new IOException("offline");
        }).build());
        try {
            step.run();
        } finally {
            // Runs in finally, so a step that throws or times out still leaves later steps and
            // tests online.
            OkGo.getInstance().setOkHttpClient(client);
        }
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds, or fails after 15 s. */
    public static void idleUntil(BooleanSupplier condition) {
        // A wall-clock deadline, because the looper's simulated clock advances on its own in each
        // round.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each round moves the main looper's clock on by 100 ms, which runs posted and due
            // delayed tasks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // A short real sleep gives background request threads time to post their replies
                // to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Runs whatever is left on the looper once the condition holds, so follow-up UI updates
        // are applied before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
