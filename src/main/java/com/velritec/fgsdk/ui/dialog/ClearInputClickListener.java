/*
 * Click handler that empties the PhoneNumberDialog's phone field and hides its clear button,
 * reaching both through the dialog's package-visible fields.
 */
package com.velritec.fgsdk.ui.dialog;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {

    final PhoneNumberDialog dialog;

    ClearInputClickListener(PhoneNumberDialog phoneNumberDialog) {
        dialog = phoneNumberDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.phoneInput.setText("");
        // INVISIBLE keeps the button's space, so the layout does not shift.
        dialog.clearButton.setVisibility(View.INVISIBLE);
    }
}
