/*
 * Runnable that calls doAuth on the UserListener held by its LoginClickListener; that listener
 * runs it through runOnUiThread.
 */
package com.velritec.fgsdk.ui.dialog;

class DoAuthTask implements Runnable {

    final LoginClickListener clickListener;

    DoAuthTask(LoginClickListener loginClickListener) {
        clickListener = loginClickListener;
    }

    @Override
    public void run() {
        clickListener.listener.doAuth();
    }

}
