/*
 * Handler on the main looper, so its dismiss runs on the UI thread whichever thread sent the
 * message.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * DialogHelper's handler. Message 1000, queued by showDelayed, dismisses the current dialog if it
 * is showing.
 */
class DialogHandler extends Handler {

    DialogHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        if (msg.what == 1000) {
            Dialog dialog = FGCustomDialogUtils.DialogHelper.getDialog();
            // A dialog that is absent or already hidden is left alone.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
