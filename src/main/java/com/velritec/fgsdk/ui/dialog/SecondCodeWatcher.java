/*
 * Watches the second code box of PhoneLoginDialog: it stores the box's text under code_box_2 in
 * inputs, moves focus forward to box three once text is entered, and lets afterTextChanged check
 * for a complete code.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import com.velritec.fgsdk.SdkResources;
import com.velritec.fgsdk.utils.LibSysUtils;

class SecondCodeWatcher implements TextWatcher {

    final PhoneLoginDialog dialog;
    final Activity activity;

    SecondCodeWatcher(PhoneLoginDialog phoneLoginDialog, Activity activity) {
        dialog = phoneLoginDialog;
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        dialog.submitIfComplete(activity);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // When the box is cleared, focus returns to box one and this box's entry is emptied under
        // its own id.
        if (LibSysUtils.isEmpty(charSequence.toString())) {
            dialog.codeBox1.requestFocus();
            dialog.inputs.put(dialog.codeBox2.getId(), "");
        } else {
            // Hiding box three's cursor matches how box one's cursor is hidden in createDialog.
            dialog.codeBox3.requestFocus();
            dialog.codeBox3.setCursorVisible(false);
            dialog.inputs.put(SdkResources.IdResources.code_box_2, charSequence.toString());
        }
    }
}
