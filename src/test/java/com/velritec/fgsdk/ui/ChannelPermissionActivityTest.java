/*
 * Tests the gate that ChannelPermissionActivity puts before the game. Granted permissions, or none
 * at all, start the target activity and finish the gate. A refusal shows a rationale whose buttons
 * keep the activity open, and a return from app settings with the permission granted starts the
 * target. The back key asks before finishing, and FGApplication runs initTPParams at startup.
 */
package com.velritec.fgsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.TextView;

import com.velritec.fgsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChannelPermissionActivityTest {

    /**
     * A minimal subclass that forwards to a plain Activity and needs only the camera permission.
     */
    public static class Splash extends ChannelPermissionActivity {
        public Class getTargetActivity() { return Activity.class; }
        public int getImageResId() { return 0; }
        public String[] getPermissions() { return new String[]{Manifest.permission.CAMERA}; }
    }

    /**
     * Asks for no permissions, the case that must go straight to the target.
     */
    public static class PlainSplash extends Splash {
        public String[] getPermissions() { return new String[0]; }
    }

    public static class App extends FGApplication {
        boolean initialised;
        protected void initTPParams() { initialised = true; }
    }

    /**
     * The next started activity must be the target class, and the gate must be finishing so it
     * does not stay behind it.
     */
    private static void assertStartedTarget(Activity splash) {
        assertEquals(Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void grantedPermissionsGoToTarget() {
        // Permissions are granted before the activities start, because setup already runs the
        // check.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertStartedTarget(Robolectric.buildActivity(Splash.class).setup().get());
        assertStartedTarget(Robolectric.buildActivity(PlainSplash.class).setup().get());
    }

    @Test
    public void refusalExplainsAndSettingsCanGrant() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        // Without a grant, setup requests the camera permission, and Robolectric records the
        // request as a started activity with the REQUEST_PERMISSIONS action.
        assertEquals(Manifest.permission.CAMERA, shadow.getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(shadow.getNextStartedActivity().getAction().endsWith("REQUEST_PERMISSIONS"));
        // Each round refuses once more. Round 0 presses the negative button and round 1 the
        // positive one, and both must close the rationale without finishing the activity.
        for (int answer = 0; answer < 2; answer++) {
            splash.onRequestPermissionsResult(shadow.getLastRequestedPermission().requestCode,
                    new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
            Dialog rationale = ShadowDialog.getLatestDialog();
            assertEquals("游戏需要这些权限才能运行，请在设置中开启。", text(rationale, R.id.message));
            rationale.findViewById(answer == 0 ? R.id.negative_button : R.id.positive_button).performClick();
            assertFalse(rationale.isShowing());
            assertFalse(splash.isFinishing());
        }
        // By now the app-details settings screen has been started for a result with request code
        // 1100, which the result below must carry back.
        Intent settings = shadow.peekNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(1100, shadow.peekNextStartedActivityForResult().requestCode);
        // The permission is granted before the result is delivered, so the check the activity
        // makes on return finds it and starts the target.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadow.receiveResult(settings, Activity.RESULT_OK, null);
        assertStartedTarget(splash);
    }

    @Test
    public void backKeyAsksBeforeExit() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // onKeyDown must return true, consuming the back key instead of letting the activity
        // close.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出游戏吗？", text(exit, R.id.message));
        assertEquals("退出", text(exit, R.id.positive_button));
        assertEquals("取消", text(exit, R.id.negative_button));
        // The negative button only closes the dialog; a second back press followed by the positive
        // button then finishes the activity.
        exit.findViewById(R.id.negative_button).performClick();
        assertFalse(exit.isShowing());
        assertFalse(splash.isFinishing());

        splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    @Config(application = App.class)
    public void applicationRunsInitTPParams() {
        // @Config installs App as the application, so its flag shows that the base class's startup
        // reached initTPParams.
        assertTrue(((App) RuntimeEnvironment.getApplication()).initialised);
    }
}
