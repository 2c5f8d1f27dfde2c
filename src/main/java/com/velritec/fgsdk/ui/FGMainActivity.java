/*
 * Abstract base activity whose subclasses must accept the token handed over when a login succeeds.
 */
package com.velritec.fgsdk.ui;

import android.app.Activity;

/**
 * The Activity that a game's main screen extends. onLogin gets the player's api_token.
 */
public abstract class FGMainActivity extends Activity {

    public abstract void onLogin(String apiToken);
}
