/*
 * Starts an entry flow against the server: start signs a request body and posts it to the openprep
 * endpoint, and PrepCallback handles the reply. A reply with errno 1001 goes straight to the
 * listener, while errno 0 leads to showDialog on the UI thread, which shows a date label and a
 * CountdownView. When the view's CountdownListener fires, finishEntry passes the data to the
 * listener stored by the last start call and then dismisses the dialog.
 */
package com.velritec.fgsdk.module.entry;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velritec.fgsdk.SdkResources.IdResources;
import com.velritec.fgsdk.SdkResources.LayoutResources;
import com.velritec.fgsdk.SdkResources.StringResources;
import com.velritec.fgsdk.SdkResources.StyleResources;
import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.module.enums.eLogin;
import com.velritec.fgsdk.module.http.HttpClient;
import com.velritec.fgsdk.ui.myview.cv.CountdownView;
import com.velritec.fgsdk.utils.LibSysUtils;
import com.velritec.fgsdk.utils.SignUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EntryHelper {
    /**
     * Static, so each start call replaces the listener that finishEntry reports to, and
     * finishEntry needs start to have run first.
     */
    private static EntryListener listener;

    public static void start(Activity activity,String api_url, eLogin eLogin, EntryListener entryListener) {
        listener=entryListener;
        JSONObject body = new JSONObject();
        try {
            body.put("sdkappid", FGSDKApi.getConfig("SDK_APP_ID"));
            String configType=FGSDKApi.getConfig("CHANNEL_TYPE");
            // A non-empty CHANNEL_TYPE setting wins; a null or empty one falls back to the eLogin
            // ordinal.
            if(configType != null && !configType.isEmpty()){
                body.put("type",  configType);
            }else {
                body.put("type", eLogin.getOrdinal());
            }

            //用参数串和 FG_APP_KEY 生成签名
            String SEC_KEY="&key="+FGSDKApi.getConfig("FG_APP_KEY");
            String SIGN= SignUtils.sign( SignUtils.toParamString(body)+ SEC_KEY);
            // sign is added only after the signature is computed, so it is not part of the signed
            // string.
            body.put("sign", SIGN);
        } catch (JSONException e) {
            e.printStackTrace();
            // A null body skips the request, so no listener call follows a JSON error here.
            body=null;
        }
        if (body!=null) {
            new HttpClient().setUrl(api_url + "/api/appsdk/openprep").setBody(body).send(new PrepCallback(entryListener, activity));
        }
    }

    @SuppressLint("ResourceType")
    static void showDialog(Activity activity, JSONObject data) {
        final Dialog dialog = new Dialog(activity, StyleResources.countdownDialog);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(LayoutResources.countdownDialog,null);
        Button button = (Button) view.findViewById(IdResources.actionButton);
        String date = data.optString("date");
        TextView dateText=(TextView)view.findViewById(IdResources.dateText);
        String dateLabel=activity.getString(StringResources.entryDateFormat);
        dateLabel= LibSysUtils.FormatString(dateLabel,date);
        dateText.setText(dateLabel);

        // time arrives in seconds and is scaled to milliseconds, so 30 becomes 30000, and a
        // missing time gives 0.
        long countDownTime= data.optLong("time") *1000L;

        CountdownView cv = (CountdownView) view.findViewById(IdResources.countdownView);
        cv.a(countDownTime);
        cv.a(new CountdownListener(dialog, data));

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    static void finishEntry(Dialog dialog, JSONObject data) {
        listener.entrySuccess(data);
        dialog.dismiss();
    }

}
