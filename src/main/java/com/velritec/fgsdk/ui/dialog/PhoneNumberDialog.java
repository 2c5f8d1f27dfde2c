/*
 * The phone-number step of phone login. createDialog inflates phone_number_dialog and wires clear,
 * send and cancel to listener objects that hold this dialog. sendCode signs the phone number and
 * posts it to API_URL plus /api/appsdk/sendcode. SendCodeCallback is given this dialog, the
 * activity and the phone. That lets it carry the phone on to the code step.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velritec.fgsdk.SdkResources;
import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.module.http.HttpClient;
import com.velritec.fgsdk.module.user.impl.UserListener;
import com.velritec.fgsdk.utils.SignUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *手机号输入
 */
public class PhoneNumberDialog extends BaseLoginDialog {

    /**
     * Set in createDialog, so null until the first show has run on the UI thread.
     */
    EditText phoneInput;

    View clearButton;

    InputMethodManager inputMethodManager;

    PhoneNumberDialog self;

    public PhoneNumberDialog(Activity activity, UserListener userListener) {
        super(activity, userListener);
    }

    /**
     * Sends the code request. SendCodeCallback opens the code dialog when the server has sent it.
     */
    void sendCode(Activity activity, String phone) {
        // Only phone goes into the body before signing; on a JSONException nothing is sent and no
        // callback runs.
        JSONObject body = new JSONObject();
        try {
            body.put("phone", phone);
            SignUtils.signBody(body);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        new HttpClient().setUrl(FGSDKApi.getConfig("API_URL") + "/api/appsdk/sendcode").setBody(body).send(new SendCodeCallback(this, activity, phone));
    }

    @Override
    protected Dialog createDialog(Activity activity) {
        // 80% of the display width, truncated: e.g. a 1080-pixel display gives 864.
        int width = (int) (((WindowManager) activity.getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 0.8);
        View inflate = LayoutInflater.from(activity).inflate(SdkResources.LayoutResources.phone_number_dialog, null);
        self = this;
        phoneInput = (EditText) inflate.findViewById(SdkResources.IdResources.phone_input);
        clearButton = inflate.findViewById(SdkResources.IdResources.phone_clear);
        // Each listener holds this dialog, so it can read phoneInput and call sendCode.
        clearButton.setOnClickListener(new ClearInputClickListener(this));
        inflate.findViewById(SdkResources.IdResources.phone_send).setOnClickListener(new PhoneSubmitListener(this, activity));
        inflate.findViewById(SdkResources.IdResources.phone_cancel).setOnClickListener(new CancelClickListener(this));
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        Dialog dialog = new Dialog(activity, SdkResources.StyleResources.dialog_style);
        // Back and outside taps don't close it, so closing is left to the button listeners.
        dialog.setCancelable(false);
        // The width is fixed at the computed value, while the height follows MATCH_PARENT.
        dialog.setContentView(inflate, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        return dialog;
    }
}
