/*
 * A two-button message dialog made by its nested builder. The setters only store text and
 * listeners. create inflates custom_message_dialog, fills the message and both buttons, and
 * returns a dialog that back and outside taps cannot cancel. Closing it is therefore up to the
 * button listeners.
 */
package com.velritec.fgsdk.module;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velritec.fgsdk.SdkResources;

/**
 * A message with two buttons. The buttons call their listeners and do not dismiss by themselves.
 */
public class CustomMessageDialog extends Dialog {

    public CustomMessageDialog(Context context) {
        // Every instance uses the dialog_style theme.
        super(context, SdkResources.StyleResources.dialog_style);
    }

    public static class CustomMessageDialogBuilder {
        private final Context context;
        private String message;
        private String positiveText;
        private String negativeText;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;

        public CustomMessageDialogBuilder(Context context) {
            this.context = context;
        }

        public CustomMessageDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public CustomMessageDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public CustomMessageDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Builds a new dialog on each call.
         */
        public CustomMessageDialog create() {
            CustomMessageDialog dialog = new CustomMessageDialog(context);
            // Inflated with no parent, so the layout root's own layout_width and layout_height are
            // ignored.
            View view = LayoutInflater.from(context).inflate(SdkResources.LayoutResources.custom_message_dialog, null);
            ((TextView) view.findViewById(SdkResources.IdResources.message)).setText(message);
            // An unset text stays null, and setText(null) leaves the label empty.
            Button positive = (Button) view.findViewById(SdkResources.IdResources.positive_button);
            positive.setText(positiveText);
            // A null listener is allowed; the button then does nothing on a click.
            positive.setOnClickListener(positiveListener);
            Button negative = (Button) view.findViewById(SdkResources.IdResources.negative_button);
            negative.setText(negativeText);
            negative.setOnClickListener(negativeListener);
            // With cancel turned off, back and outside taps leave the dialog open.
            dialog.setCancelable(false);
            dialog.setContentView(view);
            return dialog;
        }
    }
}
