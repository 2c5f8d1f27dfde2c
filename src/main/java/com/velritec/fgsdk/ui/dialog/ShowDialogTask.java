/*
 * Runnable that FGCustomDialogUtils posts to the UI thread. It builds the tip dialog with the
 * dialog_tip_icon image and the message, then shows it through showDelayed with duration as the
 * delay in milliseconds.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;

import com.velritec.fgsdk.SdkResources;

class ShowDialogTask implements Runnable {

    final Activity activity;

    final int duration;

    final String message;

    final FGCustomDialogUtils utils;

    ShowDialogTask(FGCustomDialogUtils utils, Activity activity, String message, int duration) {
        this.utils = utils;
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        FGCustomDialogUtils.DialogHelper.showDialogWithIcon(activity, SdkResources.DrawableResources.dialog_tip_icon, message);
        // showDelayed shows currentDialog, which is the dialog built on the line above because
        // both calls run together in this one runnable.
        FGCustomDialogUtils.DialogHelper.showDelayed(duration);
    }
}
