/*
 * Builds a dialog that shows a message from an inflated layout and can close itself after a delay.
 * The Builder creates the TimedDialog and adds the layout in its constructor, setMessage and
 * showDelayed configure it, and create applies padding, binds the message and returns the dialog.
 * showDelayed points the dialog's owner at itself and queues message 0 on its DismissHandler,
 * which dismisses the owner when the delay expires if the dialog is still showing.
 */
package com.velritec.fgsdk.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritec.fgsdk.SdkResources.IdResources;
import com.velritec.fgsdk.SdkResources.LayoutResources;
import com.velritec.fgsdk.SdkResources.StyleResources;

public class TimedDialog extends Dialog {
    /**
     * The dialog that DismissHandler closes; showDelayed sets it to this same dialog before
     * queuing the message.
     */
    TimedDialog owner;
    private Handler dismissHandler;
    private final int modeNone=0;
    private final int modeShow=1;

    public void setOwner(TimedDialog owner) {
        this.owner = owner;
    }

    public TimedDialog(Context context, int theme) {
        super(context, theme);
        // The handler binds to the constructing thread's Looper, so the dialog must be built on a
        // thread that has one, normally the UI thread.
        dismissHandler=new DismissHandler(this);
    }

    public static class Builder {
        private String message;
        private boolean hasPadding=false;
        private TimedDialog dialog;
        private View contentView;
        public Builder(Context context) {
            dialog = new TimedDialog(context, StyleResources.timedDialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //加载布局
            contentView = inflater.inflate(LayoutResources.timedDialog, null);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

        }

        private void prepare() {

        }

        private void bindView() {
            //描述
            if (message != null) {
                ((TextView) contentView.findViewById(IdResources.message)).setText(message);
            }

            dialog.setContentView(contentView);
            dialog.setCancelable(true);
            // The back key can cancel the dialog, but touches outside it do not.
            dialog.setCanceledOnTouchOutside(false);
        }

        private void applyPadding(){
            if(hasPadding){
                LinearLayout messageLayout = (LinearLayout) dialog.findViewById(IdResources.message);
                messageLayout.setPadding(0,0,0,0);
            }
        }

        public Builder showDelayed(int time) {
            dialog.setOwner(dialog);
            //到时由 DismissHandler 关闭对话框
            dialog.dismissHandler.sendEmptyMessageDelayed(0,time);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;

        }

        public TimedDialog create() {
            // Padding is applied before bindView, and the message text is set only when setMessage
            // was given non-null text.
            prepare();
            applyPadding();
            bindView();
            return dialog;
        }
    }
}
