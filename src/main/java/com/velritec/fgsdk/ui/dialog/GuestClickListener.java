/*
 * Starts a guest login from the login dialog: it dismisses that dialog, shows a closable progress
 * message from the guest_login_progress string, and calls UserManager.login with GUEST, leaving
 * the result to GuestAuthListener.
 */
package com.velritec.fgsdk.ui.dialog;

import android.view.View;

import com.velritec.fgsdk.SdkResources;
import com.velritec.fgsdk.module.enums.eLogin;
import com.velritec.fgsdk.module.user.UserManager;

class GuestClickListener implements View.OnClickListener {

    final LoginDialogBuilder builder;

    GuestClickListener(LoginDialogBuilder loginDialogBuilder) {
        builder = loginDialogBuilder;
    }

    @Override
    public void onClick(View view) {
        builder.dialog.dismiss();
        builder.dialogUtils.showRunMThreadMessageDialogIncludeClose(builder.activity, builder.activity.getString(SdkResources.StringResources.guest_login_progress));
        UserManager.login(eLogin.GUEST, builder.activity, new GuestAuthListener(this));
    }
}
