/*
 * Drives EntryHelper.start against a test server set to different opening times and records every
 * JSON object it enters with. Before opening, a dialog shows the opening date and a countdown, and
 * the entry happens only when the countdown ends. After opening, the entry is immediate and no
 * dialog appears. An error reply or a null reply never enters and never opens a dialog.
 */
package com.velritec.fgsdk.module.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.velritec.fgsdk.R;
import com.velritec.fgsdk.TestSupport;
import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.module.enums.eLogin;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import fgserver.SdkServerStub;

@RunWith(RobolectricTestRunner.class)
public class EntryHelperTest {

    /**
     * A thread-safe list, because the test reads it while callbacks may add to it from other
     * threads.
     */
    private final List<JSONObject> entered = new CopyOnWriteArrayList<>();
    private Activity activity;
    private SdkServerStub server;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void beforeOpeningCountsDownThenEnters() throws Exception {
        // The nanoseconds are cut so the opening time is whole seconds, matching the date text.
        // Ninety seconds ahead gives a countdown of 00:01:30, or 00:01:29 if a second passes
        // before the dialog reads the clock.
        server = TestSupport.startServer(LocalDateTime.now().plusSeconds(90).withNano(0));
        EntryHelper.start(activity, FGSDKApi.getConfig("API_URL"), eLogin.GUEST, entered::add);
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String date = ((TextView) dialog.findViewById(R.id.dateText)).getText().toString();
        assertTrue(date, date.matches("服务器将于 \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d 开启"));
        String left = ((TextView) dialog.findViewById(R.id.countdownView)).getText().toString();
        assertTrue(left, left.matches("00:01:(29|30)"));

        // 85 seconds of looper time leave the countdown short of zero. Six more pass the 90-second
        // mark, so exactly one entry must arrive then and the dialog must close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(85));
        assertTrue(entered.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, entered.size());
        assertTrue(date.contains(entered.get(0).getString("date")));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void openServerEntersAtOnceAndErrorsEnterNever() throws Exception {
        server = TestSupport.startServer(LocalDateTime.now().minusMinutes(1));
        EntryHelper.start(activity, FGSDKApi.getConfig("API_URL"), eLogin.GUEST, entered::add);
        TestSupport.await(() -> !entered.isEmpty());
        assertEquals(0, entered.get(0).getInt("time"));
        assertNull(ShadowDialog.getLatestDialog());

        // The callback is driven directly with an errno 1002 reply and then a null reply; idle
        // runs anything they posted before the checks that neither one entered or opened a dialog.
        PrepCallback callback = new PrepCallback(entered::add, activity);
        callback.onCallback(new JSONObject("{\"errno\":1002,\"msg\":\"bad sign\"}"));
        callback.onCallback(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, entered.size());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
