/*
 * Exercises HttpClient against the test server and a bare HttpServer. post returns the reply text
 * to the caller. send runs off the calling thread and gives the callback one of three things: a
 * JSONObject for a JSON reply, a wrapped object for other text, or null for an error status with
 * no body.
 */
package com.velritec.fgsdk.module.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velritec.fgsdk.TestSupport;
import com.velritec.fgsdk.api.FGSDKApi;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.LocalDateTime;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import fgserver.SdkServerStub;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    private SdkServerStub server;

    @Before
    public void startServer() throws Exception {
        // Each test gets a fresh server on the configured port and stops it afterwards, so the
        // port is free for the next test.
        server = TestSupport.startServer(LocalDateTime.now());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void postReturnsReplyText() throws Exception {
        String reply = new HttpClient().setUrl(FGSDKApi.getConfig("API_URL") + "/api/appsdk/openprep")
                .setBody(new JSONObject().put("sign", "wrong")).post();
        assertEquals("{\"errno\":1002,\"msg\":\"bad sign\"}", reply);
    }

    @Test
    public void sendGivesJsonOnWorkerThreadAndWrapsOtherText() throws Exception {
        // Capacity two covers the two sends; each poll waits up to 10 seconds for its callback.
        final BlockingQueue<Object[]> got = new ArrayBlockingQueue<>(2);
        HttpClient.Callback callback = json -> got.add(new Object[]{json, Thread.currentThread()});
        new HttpClient().setUrl(FGSDKApi.getConfig("API_URL") + "/api/appsdk/openprep")
                .setBody(new JSONObject().put("sign", "wrong")).send(callback);
        Object[] json = got.poll(10, TimeUnit.SECONDS);
        assertEquals(1002, ((JSONObject) json[0]).getInt("errno"));
        // The callback runs on a thread other than the caller's, so callers of send must not
        // assume they are on the UI thread.
        assertNotEquals(Thread.currentThread(), json[1]);

        new HttpClient().setUrl(FGSDKApi.getConfig("API_URL") + "/no/such/page")
                .setBody(new JSONObject()).send(callback);
        // An unknown path gets a 404 reply that is not JSON, and send wraps it as errno 1001 with
        // the reply text under data.
        JSONObject wrapped = (JSONObject) got.poll(10, TimeUnit.SECONDS)[0];
        assertEquals(1001, wrapped.getInt("errno"));
        assertTrue(wrapped.getString("data").contains("404"));
    }

    @Test
    public void sendGivesNullForErrorReplyWithoutBody() throws Exception {
        // Port 0 lets the system choose a free port. The handler sends status 500 with length -1,
        // which means no body.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        empty.start();
        try {
            final BlockingQueue<Object[]> got = new ArrayBlockingQueue<>(1);
            new HttpClient().setUrl("http://127.0.0.1:" + empty.getAddress().getPort() + "/")
                    .setBody(new JSONObject()).send(json -> got.add(new Object[]{json}));
            Object[] reply = got.poll(10, TimeUnit.SECONDS);
            assertNotNull("no callback", reply);
            // An error status with no body must still reach the callback, with null in place of an
            // object.
            assertNull(reply[0]);
        } finally {
            empty.stop(0);
        }
    }
}
