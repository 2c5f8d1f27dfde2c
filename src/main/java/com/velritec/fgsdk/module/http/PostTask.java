/*
 * Runs a POST for HttpClient.send on a worker thread and reports the result to the callback:
 * parsed JSON on success, null on an IOException, or a wrapper object when the text is not JSON.
 */
package com.velritec.fgsdk.module.http;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class PostTask implements Runnable {
    final HttpClient client;
    final HttpClient.Callback callback;

    PostTask(HttpClient client, HttpClient.Callback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void run() {
        String str = "";
        try {
            str = client.request(HttpClient.Method.POST);
            // A failure whose exception has no message leaves no text, and reaches the callback
            // as null.
            callback.onCallback(str == null ? null : new JSONObject(str));
        } catch (JSONException e) {
            // Text that is not JSON, such as an exception message from request, is wrapped as
            // errno 1001 with the raw text in data, which PrepCallback then passes to its
            // listener.
            JSONObject json = new JSONObject();
            try {
                json.put("errno", 1001);
                json.put("data", str);
            } catch (JSONException ee) {
                ee.printStackTrace();
            }
            callback.onCallback(json);
        } catch (IOException e) {
            callback.onCallback(null);
        }
    }

}
