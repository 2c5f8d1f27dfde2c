/*
 * Checks each kind of dialog from FGCustomDialogUtils on a Robolectric activity. Timed tip and
 * loading dialogs close after their time. Untimed ones stay until closeDialog or their close
 * button. Callbacks run only when a dialog closes. The two-button dialog stays up after its clicks
 * until closeMessageDialog.
 */
package com.velritec.fgsdk.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.velritec.fgsdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FGCustomDialogUtilsTest {

    private Activity activity;
    private FGCustomDialogUtils utils;
    /**
     * Callbacks and button listeners all append here, so one list shows both the order and the
     * count of calls across a test.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        utils = new FGCustomDialogUtils(activity);
    }

    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString();
    }

    /**
     * Moves the main looper's clock forward, running any delayed close that falls due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void timedDialogsCloseAfterTheirTime() {
        utils.showRunMThreadDialog(activity, "tip", 1000);
        assertEquals("tip", text(ShadowDialog.getLatestDialog()));
        assertTrue(utils.isShow());
        // Exactly the given 1000 ms of looper time is enough to close the tip.
        idle(1000);
        assertFalse(utils.isShow());

        utils.showRunMThreadDialog(activity, "tip and callback", 1000, () -> calls.add("callback"));
        assertEquals("tip and callback", text(ShadowDialog.getLatestDialog()));
        // At 999 ms the callback has not run. The final check after the loading dialog shows it
        // then ran exactly once.
        idle(999);
        assertTrue(calls.isEmpty());
        idle(1);
        assertFalse(utils.isShow());

        utils.showRunMThreadLoadingDialog(activity, "loading", 500);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("loading", text(loading));
        // The icon of the loading dialog must carry an animation, which is what sets it apart from
        // the plain tip.
        assertNotNull(loading.findViewById(R.id.dialog_icon).getAnimation());
        idle(500);
        assertFalse(loading.isShowing());
        assertEquals(List.of("callback"), calls);
    }

    @Test
    public void untimedDialogsStayUntilClosed() {
        utils.showRunMThreadLoadingMessageDialog(activity, "wait");
        assertEquals("wait", text(ShadowDialog.getLatestDialog()));
        // A full minute of looper time shows that no timed close was scheduled for these dialogs.
        idle(60000);
        assertTrue(utils.isShow());
        utils.closeDialog(activity);
        assertFalse(utils.isShow());

        utils.showRunMThreadMessageDialog(activity, "message", () -> calls.add("callback"));
        assertEquals("message", text(ShadowDialog.getLatestDialog()));
        idle(60000);
        assertTrue(calls.isEmpty());
        utils.closeDialog(activity);
        // The callback appears only after the looper is idled, so closeDialog hands it to the
        // looper instead of calling it directly.
        idle(0);
        assertEquals(List.of("callback"), calls);

        utils.showRunMThreadMessageDialogIncludeClose(activity, "closable");
        Dialog closable = ShadowDialog.getLatestDialog();
        assertEquals("closable", text(closable));
        closable.findViewById(R.id.dialog_close).performClick();
        assertFalse(closable.isShowing());
    }

    @Test
    public void twoButtonDialogCallsEachListenerAndCloses() {
        utils.showTwoButtonDialog("sure?", "yes", "no", v -> calls.add("yes"), v -> calls.add("no"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("sure?", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        TextView positive = dialog.findViewById(R.id.positive_button);
        TextView negative = dialog.findViewById(R.id.negative_button);
        assertEquals("yes", positive.getText().toString());
        assertEquals("no", negative.getText().toString());
        positive.performClick();
        negative.performClick();
        assertEquals(List.of("yes", "no"), calls);
        // The buttons call their listeners but leave the dialog open. isShow is false, so it does
        // not report on this dialog, and only closeMessageDialog closes it.
        assertTrue(dialog.isShowing());
        assertFalse(utils.isShow());
        utils.closeMessageDialog();
        assertFalse(dialog.isShowing());
    }
}
