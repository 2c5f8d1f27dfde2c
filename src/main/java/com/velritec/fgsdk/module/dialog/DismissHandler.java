/*
 * Dismisses a TimedDialog when it receives message 0, which TimedDialog.Builder.showDelayed queues
 * after its delay.
 */
package com.velritec.fgsdk.module.dialog;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {
    final TimedDialog dialog;
    DismissHandler(TimedDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void handleMessage(Message msg){
        switch (msg.what) {
            case 0:
                // A message that arrives after the dialog has already closed does nothing.
                if(dialog.isShowing()){
                    dialog.owner.dismiss();
                }
                break;
            default:
        }
    }
}
