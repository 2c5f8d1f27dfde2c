/*
 * Checks that CallbackDispatcher, when called from a worker thread, delivers each record to its
 * listener later on the main thread, and that it accepts null listeners and adds nothing for them.
 */
package com.velritec.fgsdk.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.velritec.fgsdk.module.pay.impl.PayListener;
import com.velritec.fgsdk.module.realName.impl.RealNameListener;
import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.module.user.impl.QueryUserListener;
import com.velritec.fgsdk.module.user.impl.UserListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallbackDispatcherTest {

    @Test
    public void dispatchesFromWorkerToListenersOnUiThread() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final CallbackDispatcher dispatcher = new CallbackDispatcher(activity);
        final RetRecord record = new RetRecord(1001, null);
        final List<Object> got = new ArrayList<>();
        // The test body runs on Robolectric's main looper thread, so a listener adds the record
        // itself only when it runs there, and the marker text otherwise.
        final Thread ui = Thread.currentThread();
        final PayListener pay = r -> got.add(Thread.currentThread() == ui ? r : "off ui");
        final RealNameListener realName = r -> got.add(Thread.currentThread() == ui ? r : "off ui");
        final QueryUserListener userInfo = r -> got.add(Thread.currentThread() == ui ? r : "off ui");
        final UserListener user = new UserListener() {
            public void beforeAuth() { }
            public void doAuth() { }
            public void afterAuth(RetRecord r) { got.add(Thread.currentThread() == ui ? r : "off ui"); }
        };
        Thread worker = new Thread(() -> {
            dispatcher.dispatchPay(record, pay);
            dispatcher.dispatchRealName(record, realName);
            dispatcher.dispatchUserInfo(record, userInfo);
            dispatcher.dispatchUser(record, user);
            // The null-listener calls come after the four real ones and must add nothing, so the
            // count below stays at four.
            dispatcher.dispatchPay(record, null);
            dispatcher.dispatchRealName(record, null);
            dispatcher.dispatchUserInfo(record, null);
            dispatcher.dispatchUser(record, null);
        });
        worker.start();
        worker.join();
        // join makes sure every dispatch call has returned, so an empty list shows the listeners
        // were posted rather than run on the worker.
        assertTrue(got.isEmpty());
        // Idling runs the posted work on this thread; four entries, all the same record object,
        // show each listener ran once on the UI thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, got.size());
        for (Object o : got) {
            assertTrue(o == record);
        }
    }
}
