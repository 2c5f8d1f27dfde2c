/*
 * Runnable that shows the tip-icon dialog with a message. It ties the caller's callback to that
 * dialog's dismissal. It then has DialogHelper start the timed close.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;

import com.velritec.fgsdk.SdkResources;
import com.velritec.fgsdk.module.DialogCallback;

class ShowDialogCallbackTask implements Runnable {

    final Activity activity;

    final int duration;

    final String message;

    final DialogCallback callback;

    final FGCustomDialogUtils utils;

    ShowDialogCallbackTask(FGCustomDialogUtils utils, Activity activity, String message, int duration, DialogCallback callback) {
        this.utils = utils;
        this.activity = activity;
        this.message = message;
        this.duration = duration;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Like ShowDialogTask; the callback runs once the dialog is dismissed.
        FGCustomDialogUtils.DialogHelper.showDialogWithIcon(activity, SdkResources.DrawableResources.dialog_tip_icon, message)
                .setOnDismissListener(d -> callback.onDismiss());
        // The dismiss listener is already set, so the timed close through DialogHandler still runs
        // callback.onDismiss; duration is passed on unchanged.
        FGCustomDialogUtils.DialogHelper.showDelayed(duration);
    }
}
