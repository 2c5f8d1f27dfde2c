/*
 * Submit handler for the phone-number dialog: it trims the typed number and calls
 * PhoneNumberDialog.sendCode when ValidateUtils accepts it. Otherwise it shows a fixed toast and
 * sends nothing.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.velritec.fgsdk.utils.ToastUtils;
import com.velritec.fgsdk.utils.ValidateUtils;

class PhoneSubmitListener implements View.OnClickListener {

    final PhoneNumberDialog phoneDialog;

    final Activity activity;

    PhoneSubmitListener(PhoneNumberDialog phoneNumberDialog, Activity activity) {
        phoneDialog = phoneNumberDialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String phone = phoneDialog.phoneInput.getText().toString().trim();
        if (ValidateUtils.isPhoneNumber(phone)) {
            phoneDialog.sendCode(activity, phone);
        } else {
            ToastUtils.show(activity, "\u8bf7\u8f93\u5165\u6b63\u786e\u683c\u5f0f\u7684\u624b\u673a\u53f7");
        }
    }
}
