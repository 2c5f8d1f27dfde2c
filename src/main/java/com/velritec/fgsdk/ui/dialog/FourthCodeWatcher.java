/*
 * Watches the fourth code box. onTextChanged records or clears that box's entry in the dialog's
 * inputs map. afterTextChanged then asks the dialog to submit. This order means submitIfComplete
 * always sees the map already updated.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import com.velritec.fgsdk.SdkResources;
import com.velritec.fgsdk.utils.LibSysUtils;

class FourthCodeWatcher implements TextWatcher {

    final PhoneLoginDialog dialog;
    final Activity activity;

    FourthCodeWatcher(PhoneLoginDialog phoneLoginDialog, Activity activity) {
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

    /**
     * Runs before afterTextChanged. Clearing box 4 empties its entry and moves focus to box 3. Any
     * text records it; box 4 is the last.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (LibSysUtils.isEmpty(charSequence.toString())) {
            // Focus steps back so the previous digit can be edited next.
            dialog.codeBox3.requestFocus();
            // Empty text is stored as an empty entry, not removed, so the map keeps a key for box
            // 4.
            dialog.inputs.put(dialog.codeBox4.getId(), "");
        } else {
            dialog.inputs.put(SdkResources.IdResources.code_box_4, charSequence.toString());
        }
    }
}
