/*
 * Watches the third code box of PhoneLoginDialog: it stores the box's text under code_box_3 in
 * inputs, moves focus to box four once text is entered, and lets afterTextChanged check for a
 * complete code.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import com.velritec.fgsdk.SdkResources;
import com.velritec.fgsdk.utils.LibSysUtils;

class ThirdCodeWatcher implements TextWatcher {

    final PhoneLoginDialog dialog;
    final Activity activity;

    ThirdCodeWatcher(PhoneLoginDialog phoneLoginDialog, Activity activity) {
        dialog = phoneLoginDialog;
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after onTextChanged, so a fourth character typed elsewhere or this box's value is
        // already in inputs.
        dialog.submitIfComplete(activity);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Clearing moves focus back to box two and empties this box's entry.
        if (LibSysUtils.isEmpty(charSequence.toString())) {
            dialog.codeBox2.requestFocus();
            dialog.inputs.put(dialog.codeBox3.getId(), "");
        } else {
            // Entered text moves focus to box four with its cursor hidden, as the earlier watchers
            // do for their next box.
            dialog.codeBox4.requestFocus();
            dialog.codeBox4.setCursorVisible(false);
            dialog.inputs.put(SdkResources.IdResources.code_box_3, charSequence.toString());
        }
    }
}
