/*
 * Immutable pair of errno and data; a null data becomes an empty JSONObject, so callers can use
 * optString without a null check.
 */
package com.velritec.fgsdk.module.user.bean;

import org.json.JSONObject;

/**
 * A server reply: its errno and its data object, never null.
 */
public class RetRecord {

    private final int errno;
    private final JSONObject data;

    public RetRecord(int errno, JSONObject data) {
        this.errno = errno;
        this.data = data == null ? new JSONObject() : data;
    }

    public int getErrno() {
        return errno;
    }

    public JSONObject getData() {
        return data;
    }
}
