/*
 * Routes the openprep reply by errno: 1001 passes its data to the listener on the calling thread,
 * 0 shows the countdown dialog on the UI thread through SuccessRunnable, and a null reply or any
 * other errno does nothing.
 */
package com.velritec.fgsdk.module.entry;

import android.app.Activity;

import com.velritec.fgsdk.module.http.HttpClient;

import org.json.JSONObject;

final class PrepCallback implements HttpClient.Callback {
    final EntryListener listener;
    final Activity activity;

    PrepCallback(EntryListener listener,Activity activity) {
        this.listener=listener;
        this.activity=activity;
    }

    @Override
    public void onCallback(JSONObject json) {

        if (json==null) return;
        // optInt gives 0 when errno is absent, so such a reply takes the dialog path.
        if(json.optInt("errno")==1001){
            listener.entrySuccess(json.optJSONObject("data"));
        }else if(json.optInt("errno")==0){
            activity.runOnUiThread(new SuccessRunnable(this, json));
        }
    }




}
