/*
 * Second step of phone login: four single-character boxes collect a verification code that is sent
 * with the stored phone number. createDialog builds the view, seeds inputs with an empty string
 * for each box id, requests the soft keyboard and attaches a watcher to each box. The watchers
 * write each box's text into inputs and call submitIfComplete, which joins the values in map order
 * and calls UserManager.phoneLogin once the joined code is four characters long. setPhone has to
 * be called before the code is complete, since the phone is read at that moment.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velritec.fgsdk.SdkResources;
import com.velritec.fgsdk.module.enums.eLogin;
import com.velritec.fgsdk.module.user.UserManager;
import com.velritec.fgsdk.module.user.impl.UserListener;
import com.velritec.fgsdk.utils.LibSysUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 *手机登录
 */

public class PhoneLoginDialog extends BaseLoginDialog {

    /**
     * The four boxes are package-visible so the watcher classes can move focus and cursors between
     * them.
     */
    EditText codeBox1;

    EditText codeBox2;

    /**
     * Maps each box id to its text. It is a LinkedHashMap, so joinCode reads the boxes in
     * insertion order, code_box_1 to code_box_4. It is a raw type, so values are cast to String
     * when read.
     */
    Map inputs;

    private static final int layoutId = SdkResources.LayoutResources.phone_code_dialog;

    private InputMethodManager inputMethodManager;

    /**
     * Sent with the code to phoneLogin; assigned through setPhone.
     */
    private String phone;

    EditText codeBox3;

    EditText codeBox4;

    PhoneLoginDialog self;


    public PhoneLoginDialog(Activity activity, UserListener iUser) {
        super(activity, iUser);
    }

    /**
     * Submits only when the joined code has exactly 4 characters, and then closes this dialog. For
     * example, "1","2","","4" joins to "124", so nothing is sent. Always returns null.
     */
    final String submitIfComplete(Activity activity) {
        String joinCode = joinCode();
        if (joinCode != null && !LibSysUtils.isEmpty(joinCode)) {
            if (joinCode.length() == 4) {
                UserManager.phoneLogin(eLogin.PHONE, activity, getUserListener(), phone, joinCode);
                dismiss();
            }
        }
        return null;
    }

    // 按输入框顺序拼接验证码
    private String joinCode() {
        // put on an existing key keeps its first position, so typing box two before box one still
        // joins as box one then box two.
        Iterator iterator = inputs.entrySet().iterator();
        String str = "";
        while (iterator.hasNext()) {
            str += (String) ((Map.Entry) iterator.next()).getValue();
        }
        return str;
    }

    /**
     * Each setText fires that box's watcher, so inputs is reset through the watchers rather than
     * directly.
     */
    final void clearInputs() {
        codeBox1.setText("");
        codeBox2.setText("");
        codeBox3.setText("");
        codeBox4.setText("");
    }

    /**
     * Nothing to prepare; all setup happens in createDialog.
     */
    @Override
    public void prepare(Activity activity) {
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    protected Dialog createDialog(Activity activity) {
        // 80% of the display width, truncated, as in LoginDialogBuilder.
        int width = (int) (((WindowManager) activity.getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 0.8);
        View inflate = LayoutInflater.from(activity).inflate(layoutId, null);
        self = this;
        inputs = new LinkedHashMap();
        codeBox1 = (EditText) inflate.findViewById(SdkResources.IdResources.code_box_1);
        codeBox2 = (EditText) inflate.findViewById(SdkResources.IdResources.code_box_2);
        codeBox3 = (EditText) inflate.findViewById(SdkResources.IdResources.code_box_3);
        codeBox4 = (EditText) inflate.findViewById(SdkResources.IdResources.code_box_4);

        // Seeding all four keys here fixes their order in the map before any typing.
        inputs.put(SdkResources.IdResources.code_box_1, "");
        inputs.put(SdkResources.IdResources.code_box_2, "");
        inputs.put(SdkResources.IdResources.code_box_3, "");
        inputs.put(SdkResources.IdResources.code_box_4, "");
        codeBox1.setCursorVisible(false);

        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(codeBox1, InputMethodManager.SHOW_FORCED);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        // Watchers are added only after seeding, so the first edit already finds all four keys.
        codeBox1.addTextChangedListener(new FirstCodeWatcher(this, activity));
        codeBox2.addTextChangedListener(new SecondCodeWatcher(this, activity));
        codeBox3.addTextChangedListener(new ThirdCodeWatcher(this, activity));
        codeBox4.addTextChangedListener(new FourthCodeWatcher(this, activity));

        ((ImageView) inflate.findViewById(SdkResources.IdResources.phone_code_back)).setOnClickListener(new PhoneLoginBackListener(this, activity));

        Dialog dialog = new Dialog(activity, SdkResources.StyleResources.dialog_style);
        dialog.setCancelable(false);
        dialog.setContentView(inflate, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        return dialog;
    }
}
