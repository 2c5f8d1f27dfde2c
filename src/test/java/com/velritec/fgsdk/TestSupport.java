/*
 * startServer takes its port from the configured API_URL, so the SDK's own requests reach the test
 * server with no other setup. await is how tests wait for HTTP results, because Robolectric runs
 * work posted to the main looper only when that looper is idled.
 */
package com.velritec.fgsdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velritec.fgsdk.api.FGSDKApi;

import java.io.IOException;
import java.net.URI;
import java.time.LocalDateTime;
import java.util.function.BooleanSupplier;

import fgserver.SdkServerStub;

/**
 * Starts the server stand-in where the settings point, and waits for work that comes back from
 * the HTTP worker threads to the main looper.
 */
public final class TestSupport {

    public static SdkServerStub startServer(LocalDateTime openTime) throws IOException {
        return new SdkServerStub(URI.create(FGSDKApi.getConfig("API_URL")).getPort(), openTime);
    }

    /**
     * Polls for up to 10 seconds. Each round checks the deadline first, then idles the main looper
     * so callbacks posted from HTTP threads run, then sleeps 10 ms to give those threads time.
     */
    public static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
