/*
 * Single-method callback that receives a RetRecord through onVerify.
 */
package com.velritec.fgsdk.module.realName.impl;

import com.velritec.fgsdk.module.user.bean.RetRecord;

public interface RealNameListener {
    void onVerify(RetRecord record);
}
