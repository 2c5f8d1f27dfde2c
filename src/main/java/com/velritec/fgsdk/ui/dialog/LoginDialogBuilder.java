/*
 * Builds the login dialog, which cannot be cancelled, and shares its state with the click
 * listeners: activity, dialogUtils and the created dialog are package-visible fields that
 * GuestClickListener and LoginClickListener read. The guest image starts a guest login, and the
 * login image, supplied by the caller, triggers the caller's UserListener. create must run before
 * either listener fires, since both dismiss the stored dialog.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritec.fgsdk.SdkResources;
import com.velritec.fgsdk.module.user.impl.UserListener;

/**
 *登录页面创建类
 */
public class LoginDialogBuilder {

    Activity activity;
    FGCustomDialogUtils dialogUtils;
    Dialog dialog;
    /**
     * Login layout inflated by every create call.
     */
    private static final int layoutId = SdkResources.LayoutResources.login_dialog;

    public LoginDialogBuilder(Activity activity, FGCustomDialogUtils dialogUtils) {
        this.activity = activity;
        this.dialogUtils = dialogUtils;
    }

    /**
     * text is the label text and buttonImage is the login button image. The width is 80% of the
     * display, e.g. 1080 px gives 864.
     */
    public Dialog create(String text, int buttonImage, UserListener userListener) {
        // getWidth() gives the display width in pixels and the cast truncates, so 1081 * 0.8 =
        // 864.8 becomes 864.
        int width = (int) (((WindowManager) activity.getApplication()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 0.8);

        View inflate = LayoutInflater.from(activity).inflate(layoutId, null);
        ((ImageView) inflate.findViewById(SdkResources.IdResources.login_guest)).setOnClickListener(new GuestClickListener(this));
        ImageView loginImage = (ImageView) inflate.findViewById(SdkResources.IdResources.login_button);
        loginImage.setImageResource(buttonImage);
        loginImage.setOnClickListener(new LoginClickListener(this,userListener));
        ((TextView) inflate.findViewById(SdkResources.IdResources.login_text)).setText(text);
        Dialog dialog = new Dialog(this.activity, SdkResources.StyleResources.dialog_style);
        dialog.setCancelable(false);
        dialog.setContentView(inflate, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        // Kept so the listeners can dismiss it; a second create replaces it.
        this.dialog = dialog;
        return this.dialog;
    }

}
