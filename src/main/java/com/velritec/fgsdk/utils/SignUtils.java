/*
 * Builds request signatures. toParamString flattens a JSON object into sorted key=value pairs, and
 * sign turns text into a hex MD5 digest. signBody adds the app id from FGSDKApi's config, signs
 * every field plus the app key, and writes the digest back under sign.
 */
package com.velritec.fgsdk.utils;

import com.velritec.fgsdk.api.FGSDKApi;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SignUtils {

    /**
     * The object's fields as key=value, joined with &amp; in ascending key order.
     */
    public static String toParamString(JSONObject json) {
        List<String> keys = new ArrayList<>();
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        // Sorting makes the text independent of the object's key order, so both ends compute the
        // same string; {b:2, a:1} always gives a=1&b=2.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(json.optString(key));
        }
        return sb.toString();
    }

    /**
     * The lower-case hex MD5 of the text's UTF-8 bytes.
     */
    public static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask turns the byte into an int from 0 to 255, so each byte yields exactly
                // two hex digits; -1 gives ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds sdkappid and then the sign over all fields, as EntryHelper signs its body.
     */
    public static JSONObject signBody(JSONObject body) throws JSONException {
        body.put("sdkappid", FGSDKApi.getConfig("SDK_APP_ID"));
        // sdkappid is put in before signing so it is covered by the sign; the app key is appended
        // after the sorted pairs and is never stored in the body itself.
        body.put("sign", sign(toParamString(body) + "&key=" + FGSDKApi.getConfig("FG_APP_KEY")));
        return body;
    }
}
