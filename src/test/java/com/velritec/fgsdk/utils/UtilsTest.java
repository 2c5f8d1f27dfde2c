/*
 * Checks three helpers with fixed inputs and exact expected values: SignUtils' key=value text and
 * hash, ValidateUtils' phone check, and how RecordParser turns a reply into a RetRecord.
 */
package com.velritec.fgsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velritec.fgsdk.module.user.bean.RetRecord;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void signsFieldsInKeyOrder() throws Exception {
        // Fields go in as type, sdkappid, phone but must come out sorted by key, with the number 0
        // written as plain 0.
        JSONObject body = new JSONObject().put("type", 0).put("sdkappid", "10001").put("phone", "13800138000");
        assertEquals("phone=13800138000&sdkappid=10001&type=0", SignUtils.toParamString(body));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SignUtils.sign("abc"));
    }

    @Test
    public void acceptsOnlyMainlandMobileNumbers() {
        assertTrue(ValidateUtils.isPhoneNumber("13800138000"));
        assertTrue(ValidateUtils.isPhoneNumber("19912345678"));
        // The rejects cover null, empty, a second digit of 2, ten and twelve digits, and a
        // trailing letter; each is passed as the message so a failure names it.
        for (String bad : new String[]{null, "", "12800138000", "1380013800", "138001380001", "1380013800a"}) {
            assertFalse(bad, ValidateUtils.isPhoneNumber(bad));
        }
    }

    @Test
    public void parsesRepliesWithErrnoOnly() throws Exception {
        // A reply without errno gives null, even when data is present.
        assertNull(RecordParser.parse(new JSONObject("{\"data\":{}}")));
        RetRecord record = RecordParser.parse(new JSONObject("{\"errno\":1004,\"msg\":\"bad code\"}"));
        assertEquals(1004, record.getErrno());
        // A reply with no data still gives an empty object rather than null.
        assertEquals(0, record.getData().length());
        assertEquals("t", RecordParser.parse(new JSONObject("{\"errno\":1001,\"data\":{\"api_token\":\"t\"}}")).getData().getString("api_token"));
    }
}
