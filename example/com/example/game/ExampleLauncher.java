/*
 * Launches the example game once and prints its first screen. A server is started from TestSupport
 * with the current time. The launch then grants READ_PHONE_STATE, runs SplashActivity through
 * setup, and reads the intent the splash fired. It builds MainActivity from that same intent and
 * walks the latest dialog's views. The finally block stops the server even when a step throws.
 */
package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritec.fgsdk.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;

import fgserver.SdkServerStub;

/**
 * Starts the example game under Robolectric, as Android would, against the server stand-in, and
 * prints what the screen shows. Run by the README's start command; not one of the SDK's tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class ExampleLauncher {

    @Test
    public void launch() throws Exception {
        SdkServerStub server = TestSupport.startServer(LocalDateTime.now());
        try {
            // Granted before the splash activity exists, since SplashActivity lists this
            // permission in getPermissions.
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The splash must have started an activity by the end of setup; otherwise started is
            // null and the next line throws.
            Intent started = shadowOf(splash).getNextStartedActivity();
            System.out.println("example: splash started " + started.getComponent().getShortClassName());
            Robolectric.buildActivity(MainActivity.class, started).setup();
            // The latest dialog is the login dialog that MainActivity.onCreate shows.
            print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first over the tree, printing each TextView that is shown; Buttons are TextViews too,
     * so their labels print as well.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("example: screen shows \"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
