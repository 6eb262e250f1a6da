/*
 * Runs a real local HttpServer that echoes each request's query in a JSON body: status 200 for the
 * path "/ok" and 500 for any other path. Each call builds a NetworkApiCall whose callback stores
 * the reply in received[0]. It then polls until that callback fires, a toast appears, or 10 s
 * pass. One test checks that the raw body arrives unchanged; the other checks that a 500 reply
 * shows the app's message and never calls back.
 */
package com.galnoro.services.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** NetworkApiCall hands a reply's raw body to ServiceResponse, and on a server error shows the app's message instead. */
@RunWith(RobolectricTestRunner.class)
public class NetworkApiCallTest {

    private HttpServer server;
    private String url;
    /**
     * A one-element array so the callback lambda can store the reply; it stays null if the
     * callback never runs.
     */
    private final String[] received = new String[1];

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and the base url is built from the port the
        // server actually got.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean ok = exchange.getRequestURI().getPath().equals("/ok");
            // Echoing the query proves the request line reached the server intact; for "ok?UHID=7"
            // the body is {"status":"true","q":"UHID=7"}.
            byte[] body = ("{\"status\":\"true\",\"q\":\"" + exchange.getRequestURI().getQuery() + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(ok ? 200 : 500, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        // Stops at once, with no delay for open exchanges.
        server.stop(0);
    }

    private void call(String path, boolean waitForToast) throws InterruptedException {
        new NetworkApiCall(RuntimeEnvironment.getApplication(), new JSONObject(), response -> received[0] = response)
                .callGetUrlWithoutSpinner(url + path);
        long end = System.currentTimeMillis() + 10000;
        // Without a toast to wait for, the loop waits only for the callback. The error test also
        // stops on a toast, because there the callback never runs. After 10 s the loop just ends,
        // and the assertions report the failure.
        while (received[0] == null && (!waitForToast || ShadowToast.getLatestToast() == null) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // Callbacks and toasts are posted to the main looper, so it must be idled each turn
            // for them to run.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void deliversTheRawBody() throws Exception {
        call("ok?UHID=7", false);
        assertEquals("{\"status\":\"true\",\"q\":\"UHID=7\"}", received[0]);
    }

    @Test
    public void serverErrorShowsMessageAndNoCallback() throws Exception {
        call("broken", true);
        assertNull(received[0]);
        assertEquals("The server could not be found. Please try again after some time!!", ShadowToast.getTextOfLatestToast());
    }
}
