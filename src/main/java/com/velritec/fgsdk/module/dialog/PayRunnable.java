/*
 * Holds a payment RetRecord and its PayListener so that run calls onPay with the record;
 * CallbackDispatcher.dispatchPay creates it only for a non-null listener and runs it on the
 * activity's UI thread.
 */
package com.velritec.fgsdk.module.dialog;

import com.velritec.fgsdk.module.pay.impl.PayListener;
import com.velritec.fgsdk.module.user.bean.RetRecord;

class PayRunnable implements Runnable {
    final CallbackDispatcher owner;
    final PayListener listener;
    final RetRecord record;

    PayRunnable(CallbackDispatcher owner, PayListener listener, RetRecord record) {
        this.owner = owner;
        this.listener = listener;
        this.record = record;
    }

    @Override
    public void run() {
        listener.onPay(record);
    }
}
