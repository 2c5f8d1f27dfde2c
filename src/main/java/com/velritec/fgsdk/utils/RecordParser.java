/*
 * Turns a server reply into a RetRecord of its errno and its data object; data is null when the
 * reply has no object under that key.
 */
package com.velritec.fgsdk.utils;

import com.velritec.fgsdk.module.user.bean.RetRecord;

import org.json.JSONObject;

public class RecordParser {

    /**
     * Returns null when the reply has no "errno".
     */
    public static RetRecord parse(JSONObject json) {
        if (!json.has("errno")) {
            return null;
        }
        return new RetRecord(json.optInt("errno"), json.optJSONObject("data"));
    }
}
