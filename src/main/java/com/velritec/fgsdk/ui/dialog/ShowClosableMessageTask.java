/*
 * Runnable that builds DialogHelper's button dialog with the given message and shows it, with no
 * timer or callback attached.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;

class ShowClosableMessageTask implements Runnable {

    final Activity activity;

    final String message;

    final FGCustomDialogUtils utils;

    ShowClosableMessageTask(FGCustomDialogUtils utils, Activity activity, String message) {
        this.utils = utils;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // The dialog with a close button stays until it is closed.
        FGCustomDialogUtils.DialogHelper.showButtonDialog(activity, message).show();
    }
}
