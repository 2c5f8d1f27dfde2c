/*
 * Receives the entry data on success, either from PrepCallback directly or from
 * EntryHelper.finishEntry.
 */
package com.velritec.fgsdk.module.entry;

import org.json.JSONObject;

public interface EntryListener {


    public void entrySuccess(JSONObject data) ;

}
