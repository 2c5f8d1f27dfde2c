/*
 * Login hooks: UserManager calls beforeAuth as a request starts and afterAuth with its result;
 * doAuth is left to the implementer.
 */
package com.velritec.fgsdk.module.user.impl;

import com.velritec.fgsdk.module.user.bean.RetRecord;

/**
 * Handed in by the game. afterAuth gets the server's record on the UI thread.
 */
public interface UserListener {
    void beforeAuth();

    void doAuth();

    void afterAuth(RetRecord record);
}
