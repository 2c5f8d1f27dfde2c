/*
 * Runs the SDK login dialogs inside a FGMainActivity subclass against the test server. The guest
 * button closes the login dialog, shows progress and ends in onLogin with a 32-character hex
 * token. The login button hands over to the listener's doAuth. The phone path sends a code, reads
 * four digits from separate boxes and reports the server's record to afterAuth. A bad number, a
 * wrong code and the back arrow are also checked.
 */
package com.velritec.fgsdk.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.velritec.fgsdk.R;
import com.velritec.fgsdk.TestSupport;
import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.module.user.impl.UserListener;
import com.velritec.fgsdk.ui.FGMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import fgserver.SdkServerStub;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Keeps the token the guest login passes to onLogin, so a test can wait until it is set.
     */
    public static class GameActivity extends FGMainActivity {
        String token;

        @Override
        public void onLogin(String apiToken) {
            token = apiToken;
        }
    }

    private static final String PHONE = "13800138000";
    /**
     * A thread-safe log of listener calls. Each entry is a call name, or for afterAuth on the UI
     * thread the record itself; a marker text means a call ran off the UI thread.
     */
    private final List<Object> calls = new CopyOnWriteArrayList<>();
    private final UserListener listener = new UserListener() {
        public void beforeAuth() { calls.add("beforeAuth"); }
        public void doAuth() { calls.add(Thread.currentThread() == ui ? "doAuth" : "doAuth off ui"); }
        public void afterAuth(RetRecord record) { calls.add(Thread.currentThread() == ui ? record : "afterAuth off ui"); }
    };
    /**
     * Set while the test instance is built on Robolectric's main thread; the listener compares
     * against it only when it is called, so the field order does not matter.
     */
    private final Thread ui = Thread.currentThread();
    private GameActivity activity;
    private SdkServerStub server;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        server = TestSupport.startServer(LocalDateTime.now());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Dialog loginDialog() {
        Dialog dialog = new LoginDialogBuilder(activity, new FGCustomDialogUtils(activity)).create("welcome", 0, listener);
        dialog.show();
        assertEquals("welcome", ((TextView) dialog.findViewById(R.id.login_text)).getText().toString());
        return dialog;
    }

    private static String progressText() {
        // The progress dialog is read from DialogHelper's static slot, and it must be showing.
        Dialog progress = FGCustomDialogUtils.DialogHelper.getDialog();
        assertTrue(progress.isShowing());
        return ((TextView) progress.findViewById(R.id.dialog_text)).getText().toString();
    }

    @Test
    public void guestButtonLogsInAsGuest() {
        Dialog dialog = loginDialog();
        dialog.findViewById(R.id.login_guest).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("游客登录中...", progressText());
        // The guest login goes over HTTP; await idles the looper until onLogin has stored a token.
        TestSupport.await(() -> activity.token != null);
        assertTrue(activity.token.matches("[0-9a-f]{32}"));
    }

    @Test
    public void loginButtonHandsOverToDoAuth() {
        Dialog dialog = loginDialog();
        dialog.findViewById(R.id.login_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("\u767b\u9646\u4e2d...", progressText());
        // doAuth on the UI thread is the only listener call for this button; beforeAuth and
        // afterAuth are not called.
        assertEquals(List.of("doAuth"), calls);
    }

    /** Asks for a code for PHONE through the phone-number dialog and returns the code dialog. */
    private Dialog requestCode() {
        new PhoneNumberDialog(activity, listener).show();
        Dialog phoneDialog = ShadowDialog.getLatestDialog();
        ((TextView) phoneDialog.findViewById(R.id.phone_input)).setText(" " + PHONE + " ");
        phoneDialog.findViewById(R.id.phone_send).performClick();
        // The code dialog appears only after the server answers, so the test waits until the
        // latest dialog is a different one.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != phoneDialog);
        assertFalse(phoneDialog.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog codeDialog, String code) {
        // The code has four digits, one per box; filling the boxes submits the code by itself,
        // without a button press.
        int[] boxes = {R.id.code_box_1, R.id.code_box_2, R.id.code_box_3, R.id.code_box_4};
        for (int i = 0; i < 4; i++) {
            ((TextView) codeDialog.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

    @Test
    public void phoneNumberAndCodeLogIn() throws Exception {
        Dialog codeDialog = requestCode();
        type(codeDialog, server.sentCode(PHONE));
        assertFalse(codeDialog.isShowing());
        // Two calls are expected: beforeAuth, then afterAuth with the server's record once the
        // HTTP reply is back.
        TestSupport.await(() -> calls.size() == 2);
        assertEquals("beforeAuth", calls.get(0));
        RetRecord record = (RetRecord) calls.get(1);
        assertEquals(1001, record.getErrno());
        assertTrue(record.getData().getString("api_token").matches("[0-9a-f]{32}"));
        // The server drops a code once it is used, so sentCode then returns null.
        assertNull(server.sentCode(PHONE));
    }

    @Test
    public void badNumberWrongCodeAndBackArrow() {
        new PhoneNumberDialog(activity, listener).show();
        Dialog phoneDialog = ShadowDialog.getLatestDialog();
        ((TextView) phoneDialog.findViewById(R.id.phone_input)).setText("12345");
        phoneDialog.findViewById(R.id.phone_send).performClick();
        assertEquals("\u8bf7\u8f93\u5165\u6b63\u786e\u683c\u5f0f\u7684\u624b\u673a\u53f7", ShadowToast.getTextOfLatestToast());
        assertTrue(phoneDialog.isShowing());
        assertNull(server.sentCode("12345"));

        Dialog codeDialog = requestCode();
        String code = server.sentCode(PHONE);
        // Changing only the first digit (0 becomes 1, anything else becomes 0) always gives a code
        // that differs from the real one.
        type(codeDialog, code.charAt(0) == '0' ? "1" + code.substring(1) : "0" + code.substring(1));
        TestSupport.await(() -> calls.size() == 2);
        RetRecord record = (RetRecord) calls.get(1);
        // A wrong code still reaches afterAuth, but with an errno other than 1001 and no
        // api_token.
        assertNotEquals(1001, record.getErrno());
        assertFalse(record.getData().has("api_token"));

        codeDialog = requestCode();
        // The back arrow closes the code dialog and opens a new phone-number dialog with an empty
        // input field.
        codeDialog.findViewById(R.id.phone_code_back).performClick();
        assertFalse(codeDialog.isShowing());
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        assertEquals("", ((TextView) again.findViewById(R.id.phone_input)).getText().toString());
    }
}
