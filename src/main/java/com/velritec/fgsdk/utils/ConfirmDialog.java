/*
 * Wraps a two-button message dialog for one activity: show builds a fresh dialog from the message,
 * the two labels and their listeners and shows it at once, and dismiss closes the dialog that show
 * built last.
 */
package com.velritec.fgsdk.utils;

import android.app.Activity;
import android.view.View;

import com.velritec.fgsdk.module.CustomMessageDialog;

/**
 * A two-button confirmation, built on CustomMessageDialog's builder.
 */
public class ConfirmDialog {

    private final Activity activity;

    /**
     * Set by show and null until the first show, which is why dismiss checks for null before
     * closing.
     */
    private CustomMessageDialog dialog;

    public ConfirmDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(String message, String confirm, String cancel, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        dialog = new CustomMessageDialog.CustomMessageDialogBuilder(activity).setMessage(message)
                .setPositiveButton(confirm, confirmListener).setNegativeButton(cancel, cancelListener).create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
