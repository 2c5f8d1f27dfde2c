package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;

import com.velritec.fgsdk.SdkResources;

class ShowDialogTask implements Runnable {

    final Activity activity;

    final int duration;

    final String message;

    final FGCustomDialogUtils utils;

    ShowDialogTask(FGCustomDialogUtils utils, Activity activity, String str, int i) {
        this.utils = utils;
        this.activity = activity;
        message = str;
        duration = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Must run on the UI thread. It creates the icon dialog and then shows it for the given
        // duration through the shared handler.
        FGCustomDialogUtils.DialogHelper.showDialogWithIcon(activity, SdkResources.DrawableResources.dialog_tip_icon, message);
        FGCustomDialogUtils.DialogHelper.showDelayed(duration);
    }
}
