/*
 * Single-method callback that receives a RetRecord through onPay.
 */
package com.velritec.fgsdk.module.pay.impl;

import com.velritec.fgsdk.module.user.bean.RetRecord;

public interface PayListener {
    void onPay(RetRecord record);
}
