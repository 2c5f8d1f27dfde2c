package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;

class ShowLoadingDialogTask implements Runnable {

    final Activity activity;

    final int duration;

    final String message;

    final FGCustomDialogUtils utils;

    ShowLoadingDialogTask(FGCustomDialogUtils utils, Activity activity, String str, int i) {
        this.utils = utils;
        this.activity = activity;
        message = str;
        duration = i;
    }

    @Override
    public void run() {
        // The loading dialog, shown for the given duration through the shared handler.
        FGCustomDialogUtils.DialogHelper.showLoadingDialog(activity, message);
        FGCustomDialogUtils.DialogHelper.showDelayed(duration);
    }
}
