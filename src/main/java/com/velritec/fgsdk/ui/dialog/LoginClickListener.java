/*
 * Handles the main login button: it dismisses the login dialog, shows a closable progress message,
 * and then runs the caller's UserListener.doAuth on the UI thread through DoAuthTask.
 */
package com.velritec.fgsdk.ui.dialog;

import android.view.View;

import com.velritec.fgsdk.module.user.impl.UserListener;

class LoginClickListener implements View.OnClickListener {

    final LoginDialogBuilder builder;

    /**
     * Read by DoAuthTask, which calls its doAuth.
     */
    final UserListener listener;

    LoginClickListener(LoginDialogBuilder loginDialogBuilder, UserListener userListener) {
        builder = loginDialogBuilder;
        listener = userListener;
    }

    @Override
    public void onClick(View view) {
        builder.dialog.dismiss();
        builder.dialogUtils.showRunMThreadMessageDialogIncludeClose(builder.activity, "\u767b\u9646\u4e2d...");
        builder.activity.runOnUiThread(new DoAuthTask(this));
    }
}
