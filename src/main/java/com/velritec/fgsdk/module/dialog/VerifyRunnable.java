/*
 * Holds a RetRecord and its RealNameListener so that run calls onVerify with the record;
 * CallbackDispatcher.dispatchRealName creates it only for a non-null listener and runs it on the
 * activity's UI thread.
 */
package com.velritec.fgsdk.module.dialog;

import com.velritec.fgsdk.module.realName.impl.RealNameListener;
import com.velritec.fgsdk.module.user.bean.RetRecord;

class VerifyRunnable implements Runnable {
    final CallbackDispatcher owner;
    final RealNameListener listener;
    final RetRecord record;

    VerifyRunnable(CallbackDispatcher owner, RealNameListener listener, RetRecord record) {
        this.owner = owner;
        this.listener = listener;
        this.record = record;
    }

    @Override
    public void run() {
        listener.onVerify(record);
    }
}
