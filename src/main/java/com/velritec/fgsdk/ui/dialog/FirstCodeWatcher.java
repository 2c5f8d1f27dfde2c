/*
 * Watches the first of PhoneLoginDialog's four code boxes. Each change records the box's text in
 * the dialog's inputs map and moves focus, then afterTextChanged asks the dialog to submit if the
 * code is complete.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import com.velritec.fgsdk.SdkResources;
import com.velritec.fgsdk.utils.LibSysUtils;

class FirstCodeWatcher implements TextWatcher {

    final PhoneLoginDialog dialog;
    final Activity activity;

    FirstCodeWatcher(PhoneLoginDialog phoneLoginDialog, Activity activity) {
        dialog = phoneLoginDialog;
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after onTextChanged has updated inputs, so the submit check sees this box's new
        // value.
        dialog.submitIfComplete(activity);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // getId() equals code_box_1 because the box was found by that id, so both branches update
        // the same map key. Cleared text keeps focus here; entered text moves focus to box two
        // with its cursor hidden.
        if (LibSysUtils.isEmpty(charSequence.toString())) {
            dialog.codeBox1.requestFocus();
            dialog.inputs.put(dialog.codeBox1.getId(), "");
        } else {
            dialog.codeBox2.requestFocus();
            dialog.codeBox2.setCursorVisible(false);
            dialog.inputs.put(SdkResources.IdResources.code_box_1, charSequence.toString());
        }
    }
}
