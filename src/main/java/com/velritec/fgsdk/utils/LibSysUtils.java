/*
 * Two static helpers: String.format over varargs, and an emptiness test that counts null as empty.
 */
package com.velritec.fgsdk.utils;

public class LibSysUtils {

    public static String FormatString(String format, Object... args) {
        return String.format(format, args);
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
