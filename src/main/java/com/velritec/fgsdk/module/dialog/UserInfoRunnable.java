/*
 * Holds a RetRecord and its QueryUserListener so that run calls onUserInfo with the record;
 * CallbackDispatcher.dispatchUserInfo creates it only for a non-null listener and runs it on the
 * activity's UI thread.
 */
package com.velritec.fgsdk.module.dialog;

import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.module.user.impl.QueryUserListener;

class UserInfoRunnable implements Runnable {
    final CallbackDispatcher owner;
    final QueryUserListener listener;
    final RetRecord record;

    UserInfoRunnable(CallbackDispatcher owner, QueryUserListener listener, RetRecord record) {
        this.owner = owner;
        this.listener = listener;
        this.record = record;
    }

    @Override
    public void run() {
        listener.onUserInfo(record);
    }
}
