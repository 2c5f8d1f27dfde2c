/*
 * Receives parsed JSON payloads for payment, login, user-info and role-info requests.
 */
package com.raldania.webview;

import org.json.JSONObject;

public interface IJsBridge {
	void pay(JSONObject json);
	void showLogin(JSONObject json);
	void uploadUserInfo(JSONObject json);
	void upgradeRoleInfo(JSONObject json);

}
