/*
 * Checks that JsBridge parses each text argument as JSON and hands the object to the matching
 * IJsBridge method, while text that is not JSON reaches no method and throws nothing out of the
 * call.
 */
package com.raldania.webview;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    @Test
    public void forwardsParsedJsonAndOnlyLogsOtherText() {
        final List<String> got = new ArrayList<>();
        JsBridge bridge = new JsBridge(new IJsBridge() {
            public void pay(JSONObject json) { got.add("pay " + json.optString("id")); }
            public void showLogin(JSONObject json) { got.add("showLogin " + json.optString("id")); }
            public void uploadUserInfo(JSONObject json) { got.add("uploadUserInfo " + json.optString("id")); }
            public void upgradeRoleInfo(JSONObject json) { got.add("upgradeRoleInfo " + json.optString("id")); }
        });
        // The first text goes through all four calls and the second must add nothing, so exactly
        // four entries in call order are expected.
        for (String text : new String[]{"{\"id\":\"a\"}", "not json"}) {
            bridge.pay(text);
            bridge.showLogin(text);
            bridge.uploadUserInfo(text);
            bridge.upgradeRoleInfo(text);
        }
        assertEquals(Arrays.asList("pay a", "showLogin a", "uploadUserInfo a", "upgradeRoleInfo a"), got);
    }
}
