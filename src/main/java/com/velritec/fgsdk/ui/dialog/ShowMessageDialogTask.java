/*
 * Runnable that builds DialogHelper's message dialog, ties the caller's callback to its dismissal
 * and shows it.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.velritec.fgsdk.module.DialogCallback;

class ShowMessageDialogTask implements Runnable {

    final Activity activity;

    final String message;

    final DialogCallback callback;

    final FGCustomDialogUtils utils;

    ShowMessageDialogTask(FGCustomDialogUtils utils, Activity activity, String message, DialogCallback callback) {
        this.utils = utils;
        this.activity = activity;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The message dialog stays until it is closed; then the callback runs.
        Dialog dialog = FGCustomDialogUtils.DialogHelper.showDialog(activity, message);
        // Set before show, so no dismissal, however early, can miss the callback.
        dialog.setOnDismissListener(d -> callback.onDismiss());
        dialog.show();
    }
}
