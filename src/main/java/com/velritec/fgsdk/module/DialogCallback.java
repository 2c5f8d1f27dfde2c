/*
 * Dismiss hook that the message dialog tasks attach to their dialog's dismiss listener.
 */
package com.velritec.fgsdk.module;

/**
 * Called once when the dialog that it came with is dismissed, whichever way.
 */
public interface DialogCallback {
    void onDismiss();
}
