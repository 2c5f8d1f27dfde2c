/*
 * The example game's main screen. It opens the SDK login dialog with itself as the UserListener. A
 * login that yields a token closes that dialog and starts the entry flow, which swaps the screen
 * for a single text view. doAuth opens the phone-number dialog. afterAuth treats a record with
 * errno 1001 as a login and passes on its api_token.
 */
package com.example.game;

import android.os.Bundle;
import android.widget.TextView;

import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.module.entry.EntryHelper;
import com.velritec.fgsdk.module.enums.eLogin;
import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.module.user.impl.UserListener;
import com.velritec.fgsdk.ui.FGMainActivity;
import com.velritec.fgsdk.ui.dialog.FGCustomDialogUtils;
import com.velritec.fgsdk.ui.dialog.LoginDialogBuilder;
import com.velritec.fgsdk.ui.dialog.PhoneNumberDialog;

public class MainActivity extends FGMainActivity implements UserListener {

    private FGCustomDialogUtils dialogUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so onLogin can close the dialog that LoginDialogBuilder shows through
        // it.
        dialogUtils = new FGCustomDialogUtils(this);
        new LoginDialogBuilder(this, dialogUtils).create("欢迎来到示例游戏", android.R.drawable.ic_menu_call, this).show();
    }

    @Override
    public void onLogin(String apiToken) {
        dialogUtils.closeDialog(this);
        EntryHelper.start(this, FGSDKApi.getConfig("API_URL"), eLogin.GUEST,
                data -> runOnUiThread(() -> {
                    TextView text = new TextView(this);
                    text.setText("示例游戏：已进入");
                    setContentView(text);
                }));
    }

    @Override
    public void beforeAuth() {
    }

    @Override
    public void doAuth() {
        new PhoneNumberDialog(this, this).show();
    }

    @Override
    public void afterAuth(RetRecord record) {
        // A null record or any other errno is ignored; data is never null, so optString is safe to
        // call.
        if (record != null && record.getErrno() == 1001) {
            onLogin(record.getData().optString("api_token"));
        }
    }
}
