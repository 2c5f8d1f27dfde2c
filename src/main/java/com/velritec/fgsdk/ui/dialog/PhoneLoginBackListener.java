/*
 * Click handler that undoes the code step. It clears the entered digits before the code dialog
 * closes. It then builds a new PhoneNumberDialog instead of reusing one.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.view.View;

class PhoneLoginBackListener implements View.OnClickListener {

    final PhoneLoginDialog dialog;

    final Activity activity;

    PhoneLoginBackListener(PhoneLoginDialog phoneLoginDialog, Activity activity) {
        dialog = phoneLoginDialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Back to the phone-number dialog, for the same listener.
        dialog.clearInputs();
        dialog.close();
        // close and show both go through runOnUiThread, so the old dialog is dismissed before the
        // new one appears.
        new PhoneNumberDialog(activity, dialog.getUserListener()).show();
    }
}
