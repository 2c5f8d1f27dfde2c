package com.velritec.fgsdk.ui.dialog;

class DoAuthTask implements Runnable {

    final LoginClickListener clickListener;

    DoAuthTask(LoginClickListener LoginClickListener) {
        clickListener = LoginClickListener;
    }

    @Override
    public void run() {
        // All authentication work belongs to the listener's doAuth.
        clickListener.listener.doAuth();
    }

}
