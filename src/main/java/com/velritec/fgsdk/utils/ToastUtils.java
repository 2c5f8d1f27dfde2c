/*
 * One static helper around Toast.makeText; the toast is built inside the posted lambda, not on the
 * calling thread.
 */
package com.velritec.fgsdk.utils;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Shows a short toast on the activity's UI thread, so any thread may call it.
     */
    public static void show(final Activity activity, final String msg) {
        activity.runOnUiThread(() -> Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show());
    }
}
