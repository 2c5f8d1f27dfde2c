/*
 * Single-method callback that receives a RetRecord through onUserInfo.
 */
package com.velritec.fgsdk.module.user.impl;

import com.velritec.fgsdk.module.user.bean.RetRecord;

public interface QueryUserListener {
    void onUserInfo(RetRecord record);
}
