/*
 * Click handler that dismisses the PhoneNumberDialog it was built with and holds no other state.
 */
package com.velritec.fgsdk.ui.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final PhoneNumberDialog dialog;

    CancelClickListener(PhoneNumberDialog phoneNumberDialog) {
        dialog = phoneNumberDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
