/*
 * Checks that a TimedDialog built with a message and a 2000 ms delay shows the message in its
 * message view and closes itself once the main looper's clock passes that delay.
 */
package com.velritec.fgsdk.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.velritec.fgsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TimedDialogTest {

    @Test
    public void showsMessageAndClosesAfterDelay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimedDialog dialog = new TimedDialog.Builder(activity).setMessage("hello").showDelayed(2000).create();
        dialog.show();
        assertEquals("hello", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // Showing a window moves the looper's clock on by a frame, so the checks keep a margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(dialog.isShowing());
    }
}
