/*
 * Click handler on the phone-number dialog that hides the keyboard for the phone field, closes
 * that dialog and opens a new PhoneLoginDialog with the same user listener.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final PhoneNumberDialog phoneDialog;
    final Activity activity;

    SubmitClickListener(PhoneNumberDialog phoneNumberDialog, Activity activity) {
        phoneDialog = phoneNumberDialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden using the phone field's window token while that dialog is still
        // open.
        phoneDialog.inputMethodManager.hideSoftInputFromWindow(phoneDialog.phoneInput.getWindowToken(), 0);
        phoneDialog.self.close();
        new PhoneLoginDialog(activity, phoneDialog.getUserListener()).show();
    }
}
