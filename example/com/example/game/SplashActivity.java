/*
 * The splash screen: it asks for READ_PHONE_STATE and names MainActivity as the screen that
 * follows, with image id 0.
 */
package com.example.game;

import android.Manifest;

import com.velritec.fgsdk.ui.ChannelPermissionActivity;

public class SplashActivity extends ChannelPermissionActivity {

    @Override
    public Class getTargetActivity() {
        return MainActivity.class;
    }

    @Override
    public int getImageResId() {
        return 0;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.READ_PHONE_STATE};
    }
}
