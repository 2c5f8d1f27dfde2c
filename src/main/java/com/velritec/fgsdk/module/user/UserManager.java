/*
 * Sends login requests. login starts from an empty body, and phoneLogin from one holding phone and
 * code. Both go through auth, which adds the login type and signs the body. auth then posts it to
 * API_URL plus /api/appsdk/login. The reply is parsed into a RetRecord and handed to afterAuth
 * through a CallbackDispatcher made before the request goes out.
 */
package com.velritec.fgsdk.module.user;

import android.app.Activity;

import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.module.dialog.CallbackDispatcher;
import com.velritec.fgsdk.module.enums.eLogin;
import com.velritec.fgsdk.module.http.HttpClient;
import com.velritec.fgsdk.module.user.impl.UserListener;
import com.velritec.fgsdk.utils.RecordParser;
import com.velritec.fgsdk.utils.SignUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserManager {

    public static void login(eLogin eLogin, Activity activity, UserListener listener) {
        auth(eLogin, activity, listener, new JSONObject());
    }

    public static void phoneLogin(eLogin eLogin, Activity activity, UserListener listener, String phone, String code) {
        JSONObject body = new JSONObject();
        try {
            body.put("phone", phone);
            body.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        auth(eLogin, activity, listener, body);
    }

    /**
     * Must be called on the UI thread: the dispatcher is a Handler made here, and afterAuth gets
     * the parsed reply (null for no reply) on the UI thread.
     */
    private static void auth(eLogin eLogin, Activity activity, final UserListener listener, JSONObject body) {
        // beforeAuth runs even when signing then fails, and in that case afterAuth is never
        // called.
        listener.beforeAuth();
        final CallbackDispatcher dispatcher = new CallbackDispatcher(activity);
        try {
            // Put in before signBody runs, so the signing step sees the type; a type key already
            // in the body is replaced.
            body.put("type", eLogin.getOrdinal());
            SignUtils.signBody(body);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        new HttpClient().setUrl(FGSDKApi.getConfig("API_URL") + "/api/appsdk/login").setBody(body)
                .send(json -> dispatcher.dispatchUser(json == null ? null : RecordParser.parse(json), listener));
    }
}
