/*
 * Login kinds whose declaration order sets the number sent: GUEST is 0, PHONE is 1.
 */
package com.velritec.fgsdk.module.enums;

/**
 * How a player logs in. getOrdinal is the login type sent to the server.
 */
public enum eLogin {
    GUEST, PHONE;

    public int getOrdinal() {
        return ordinal();
    }
}
