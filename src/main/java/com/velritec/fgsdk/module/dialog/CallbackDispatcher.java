/*
 * Hands a RetRecord result to a pay, real-name, user-info or user-auth listener by posting a small
 * Runnable to the activity's UI thread, so listener code runs there whatever thread reported the
 * result. Each dispatch method ignores a null listener, and each Runnable calls one listener
 * method with the record.
 */
package com.velritec.fgsdk.module.dialog;

import android.app.Activity;
import android.os.Handler;

import com.velritec.fgsdk.module.pay.impl.PayListener;
import com.velritec.fgsdk.module.realName.impl.RealNameListener;
import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.module.user.impl.QueryUserListener;
import com.velritec.fgsdk.module.user.impl.UserListener;

public class CallbackDispatcher extends Handler {

    private Activity activity;
    public CallbackDispatcher(Activity activity){
        this.activity=activity;
    }



    public void dispatchPay(RetRecord record, PayListener listener) {
        // runOnUiThread runs the Runnable at once when already on the UI thread, and queues it
        // otherwise.
        if (listener != null) activity.runOnUiThread(new PayRunnable(this, listener, record));

    }

    public void dispatchRealName(RetRecord record, RealNameListener listener) {
        if (listener != null) activity.runOnUiThread(new VerifyRunnable(this, listener, record));

    }

    public void dispatchUserInfo(RetRecord record, QueryUserListener listener) {
        if (listener != null) activity.runOnUiThread(new UserInfoRunnable(this, listener, record));
    }

    public void dispatchUser(RetRecord record, UserListener listener) {
        if (listener != null) activity.runOnUiThread(new UserAuthRunnable(this, listener, record));
    }
}
