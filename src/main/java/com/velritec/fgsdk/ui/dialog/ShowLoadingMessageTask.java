/*
 * Runnable that builds DialogHelper's loading dialog with a message and shows it, with no timer or
 * callback attached.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;

class ShowLoadingMessageTask implements Runnable {

    final Activity activity;

    final String message;

    final FGCustomDialogUtils utils;

    ShowLoadingMessageTask(FGCustomDialogUtils utils, Activity activity, String message) {
        this.utils = utils;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // The loading dialog stays until closeDialog.
        FGCustomDialogUtils.DialogHelper.showLoadingDialog(activity, message).show();
    }
}
