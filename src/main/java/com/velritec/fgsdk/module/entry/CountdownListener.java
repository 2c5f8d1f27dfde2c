/*
 * Implements CountdownView.a so that its a method passes the dialog and the entry data to
 * EntryHelper.finishEntry, which reports success and dismisses the dialog; EntryHelper.showDialog
 * creates one for each dialog.
 */
package com.velritec.fgsdk.module.entry;

import android.app.Dialog;

import com.velritec.fgsdk.ui.myview.cv.CountdownView;

import org.json.JSONObject;

final class CountdownListener implements CountdownView.a {
    final Dialog dialog;
    final JSONObject object;

    CountdownListener(Dialog dialog, JSONObject object) {
        this.dialog = dialog;
        this.object = object;
    }

    @Override
    public void a(CountdownView cv) {
        EntryHelper.finishEntry(dialog, object);

    }
}
