/*
 * Holds a RetRecord and its UserListener so that run calls afterAuth with the record;
 * CallbackDispatcher.dispatchUser creates it only for a non-null listener and runs it on the
 * activity's UI thread.
 */
package com.velritec.fgsdk.module.dialog;

import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.module.user.impl.UserListener;

class UserAuthRunnable implements Runnable {
    final CallbackDispatcher owner;
    final UserListener listener;
    final RetRecord record;

    UserAuthRunnable(CallbackDispatcher owner, UserListener listener, RetRecord record) {
        this.owner = owner;
        this.listener = listener;
        this.record = record;
    }

    @Override
    public void run() {
        listener.afterAuth(record);
    }
}
