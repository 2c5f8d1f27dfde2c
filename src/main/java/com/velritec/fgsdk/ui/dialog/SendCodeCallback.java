/*
 * Handles the server reply to a send-code request from PhoneNumberDialog, parsing a non-null JSON
 * reply with RecordParser. Only errno 1001 counts as success: it opens a PhoneLoginDialog for the
 * same phone and user listener and dismisses the number dialog. A null reply, a null parse result
 * or any other errno shows a fixed toast and leaves the number dialog open.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;

import com.velritec.fgsdk.module.http.HttpClient;
import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.utils.RecordParser;
import com.velritec.fgsdk.utils.ToastUtils;

import org.json.JSONObject;

class SendCodeCallback implements HttpClient.Callback {

    final PhoneNumberDialog phoneDialog;

    final Activity activity;

    final String phone;

    SendCodeCallback(PhoneNumberDialog phoneNumberDialog, Activity activity, String phone) {
        phoneDialog = phoneNumberDialog;
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onCallback(JSONObject json) {
        RetRecord record = null;
        if (json != null) {
            record = RecordParser.parse(json);
        }
        if (record != null && record.getErrno() == 1001) {
            PhoneLoginDialog phoneLoginDialog = new PhoneLoginDialog(activity, phoneDialog.getUserListener());
            // setPhone runs before show, so the code dialog already has the number when the code
            // is complete.
            phoneLoginDialog.setPhone(phone);
            phoneDialog.self.dismiss();
            phoneLoginDialog.show();
        } else {
            ToastUtils.show(activity, "\u9a8c\u8bc1\u7801\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        }
    }
}
