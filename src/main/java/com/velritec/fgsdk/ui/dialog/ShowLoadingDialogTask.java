/*
 * Runnable that shows DialogHelper's loading dialog with a message and then starts its timed close
 * through showDelayed.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;

class ShowLoadingDialogTask implements Runnable {

    final Activity activity;

    final int duration;

    final String message;

    final FGCustomDialogUtils utils;

    ShowLoadingDialogTask(FGCustomDialogUtils utils, Activity activity, String message, int duration) {
        this.utils = utils;
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        // The loading dialog, shown for the given duration through the shared handler.
        FGCustomDialogUtils.DialogHelper.showLoadingDialog(activity, message);
        // The close arrives as message 1000 on DialogHandler, which dismisses whichever dialog
        // DialogHelper holds by then.
        FGCustomDialogUtils.DialogHelper.showDelayed(duration);
    }
}
