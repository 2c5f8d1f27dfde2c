/*
 * Click handler that dismisses whatever dialog DialogHelper holds at that moment, which need not
 * be the one its button sits in.
 */
package com.velritec.fgsdk.ui.dialog;

import android.view.View;
import android.widget.TextView;

/**
 * The close button of loading_dialog_with_close. It dismisses the current dialog.
 */
class CloseClickListener implements View.OnClickListener {

    final TextView textView;

    CloseClickListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        FGCustomDialogUtils.DialogHelper.getDialog().dismiss();
    }
}
