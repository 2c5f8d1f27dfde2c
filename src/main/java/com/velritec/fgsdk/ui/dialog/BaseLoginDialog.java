/*
 * Holds the activity and listener for a login dialog and builds the Android Dialog lazily. The
 * first show runs prepare and then createDialog. Later shows reuse that same dialog.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.velritec.fgsdk.module.user.impl.UserListener;

/**
 * The base of the login dialogs. The constructor touches no view, and show and dismiss post their
 * work to the activity's UI thread, so any thread may call them.
 */
public abstract class BaseLoginDialog {

    final Activity activity;

    private final UserListener userListener;

    /**
     * Touched only inside runOnUiThread tasks, so it is read and written on the UI thread alone.
     */
    private Dialog dialog;

    public BaseLoginDialog(Activity activity, UserListener userListener) {
        this.activity = activity;
        this.userListener = userListener;
    }

    public UserListener getUserListener() {
        return userListener;
    }

    /**
     * Hook that runs once, just before createDialog, on the UI thread.
     */
    public void prepare(Activity activity) {
    }

    protected abstract Dialog createDialog(Activity activity);

    public void show() {
        activity.runOnUiThread(() -> {
            if (dialog == null) {
                prepare(activity);
                dialog = createDialog(activity);
            }
            dialog.show();
        });
    }

    public void dismiss() {
        activity.runOnUiThread(() -> {
            // Before the first show there is no dialog, so the call does nothing.
            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same as dismiss; the dialog is kept, so a later show brings it back.
     */
    public void close() {
        dismiss();
    }
}
