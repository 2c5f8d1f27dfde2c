/*
 * Completes a guest login started by GuestClickListener. When the result's errno is 1001, it reads
 * api_token from the result data and passes it to onLogin on the builder's activity, cast to
 * FGMainActivity. A null result or any other errno does nothing, and a missing token only prints
 * the JSONException; beforeAuth and doAuth are empty.
 */
package com.velritec.fgsdk.ui.dialog;

import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.module.user.impl.UserListener;
import com.velritec.fgsdk.ui.FGMainActivity;

import org.json.JSONException;

class GuestAuthListener implements UserListener {

    final GuestClickListener clickListener;

    GuestAuthListener(GuestClickListener guestClickListener) {
        clickListener = guestClickListener;
    }

    @Override
    public void afterAuth(RetRecord retRecord) {
        if (retRecord != null) {
            if (retRecord.getErrno() == 1001) {
                try {
                    ((FGMainActivity) clickListener.builder.activity).onLogin(retRecord.getData().getString("api_token"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void beforeAuth() {
    }

    @Override
    public void doAuth() {
    }
}
