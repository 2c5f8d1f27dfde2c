/*
 * Exposes methods that page JavaScript can call through a WebView, parsing each string argument
 * into a JSONObject and passing it to the listener given at construction. Malformed JSON is
 * printed as a stack trace and the call is dropped, and each method returns an empty string.
 */
package com.raldania.webview;

import android.util.Log;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge{

    private IJsBridge listener;
	public JsBridge(IJsBridge listener){
	    this.listener=listener;
    }

	/**
	 * On API 17 and later, only methods with this annotation are callable from JavaScript.
	 */
	@JavascriptInterface
    public String pay(String data){

        try {
            listener.pay(new JSONObject(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";

    }

	@JavascriptInterface
	public String showLogin( String data){
	    try{
            Log.i("showLogin",data);
            // With a null listener the call is skipped, but the payload is still logged and
            // parsed.
            if(listener!=null)
                listener.showLogin(new JSONObject(data));
        }
        catch (JSONException e) {
	        e.printStackTrace();
        }
        return "";
    }

	@JavascriptInterface
    public String upgradeRoleInfo(String data){
        try {
            listener.upgradeRoleInfo(new JSONObject(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

	@JavascriptInterface
    public String uploadUserInfo(String data){
        try {
            listener.uploadUserInfo(new JSONObject(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

}
