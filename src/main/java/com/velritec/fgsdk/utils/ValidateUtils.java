/*
 * Checks mobile numbers against a precompiled pattern; matches() needs the whole string to fit, so
 * surrounding spaces, extra digits and null all fail.
 */
package com.velritec.fgsdk.utils;

import java.util.regex.Pattern;

public class ValidateUtils {

    // 大陆手机号：1 开头，第二位 3 到 9，共 11 位
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
