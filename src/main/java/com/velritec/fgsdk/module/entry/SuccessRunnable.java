/*
 * Runs on the UI thread for an errno 0 reply and hands the reply's data object to
 * EntryHelper.showDialog with the callback's activity.
 */
package com.velritec.fgsdk.module.entry;

import org.json.JSONObject;

class SuccessRunnable implements Runnable {
    final PrepCallback callback;
    final JSONObject object;

    SuccessRunnable(PrepCallback callback, JSONObject object) {
        this.callback = callback;
        this.object = object;
    }

    @Override
    public void run() {
        EntryHelper.showDialog(callback.activity, object.optJSONObject("data"));
    }
}
