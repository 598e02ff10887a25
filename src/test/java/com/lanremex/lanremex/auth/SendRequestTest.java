/*
 * Checks how the activity's sendRequest turns a method name, a URL and a JSON object or multipart
 * body into an HTTP request. It points the calls at an HttpServer on the loopback interface that
 * records every request it gets into a queue. The single test sends one request at a time and
 * reads its record back with take() before sending the next, so records pair with calls in order.
 * Storing a token must add an Authorization header. Once the server is stopped, a further call
 * must end in the connection-failure toast.
 */
package com.lanremex.lanremex.auth;

import static com.lanremex.lanremex.AppTestSupport.*;
import static org.junit.Assert.*;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.lanremex.ApiActivity;
import com.lanremex.lanremex.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendRequestTest {
    /**
     * Filled on the server's handler threads and drained by take() on the test thread; the
     * blocking queue hands records between them without extra locking. Each array holds six
     * entries: method, path with query, Content-Type, Authorization, body and Accept-Language.
     */
    private final LinkedBlockingQueue<String[]> seen = new LinkedBlockingQueue<>();

    /** The next request the local server got: method, path and query, Content-Type, Authorization, body. */
    private String[] take() throws InterruptedException {
        // sendRequest answers asynchronously, so this waits up to ten seconds; poll returns null
        // on timeout, and the assertion turns that into a clear failure rather than a later
        // NullPointerException.
        String[] r = seen.poll(10, TimeUnit.SECONDS);
        assertNotNull("no request arrived", r);
        return r;
    }

    @Test
    public void bodyAndHeaderForms() throws Exception {
        backend();
        // Port 0 lets the system pick a free port, which is read back through getAddress() when
        // base is built; a backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            seen.add(new String[] {ex.getRequestMethod(), ex.getRequestURI().toString(),
                    ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestHeaders().getFirst("Authorization"),
                    new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
                    ex.getRequestHeaders().getFirst("Accept-Language")});
            // The declared length 2 is the byte count of "{}", so every reply is a complete,
            // parseable empty JSON object.
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("{}".getBytes());
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        ApiActivity api = Robolectric.buildActivity(RegisterActivity_.class).setup().get();
        JSONObject json = new JSONObject().put("page", "2").put("q", "a b");
        try {
            api.sendRequest("get", base + "/list/", json, r -> {});
            String[] r = take();
            assertEquals("GET", r[0]);
            // Either parameter order is accepted because the JSON object's key order is not fixed;
            // the space in "a b" must arrive as '+' in the query string.
            assertTrue(r[1], r[1].equals("/list/?page=2&q=a+b") || r[1].equals("/list/?q=a+b&page=2"));
            assertNull(r[3]);
            assertTrue(r[5].endsWith(";q=0.8"));

            // commit() writes synchronously, so the token is stored before the next sendRequest
            // runs; the expected header is "Token " followed by that value.
            api.getSharedPreferences("login_info", 0).edit().putString("token", "t0k").commit();
            api.sendRequest("post", base + "/json/", json, r2 -> {});
            r = take();
            assertEquals("POST", r[0]);
            assertEquals("application/json; charset=utf-8", r[2]);
            assertEquals("Token t0k", r[3]);
            assertEquals("a b", new JSONObject(r[4]).getString("q"));

            // The extra true argument switches the body from JSON to form encoding; the space is
            // then expected as %20, unlike the '+' in the GET query.
            api.sendRequest("patch", base + "/form/", json, true, r2 -> {});
            r = take();
            assertEquals("PATCH", r[0]);
            assertTrue(r[2].startsWith("application/x-www-form-urlencoded"));
            assertTrue(r[4], r[4].contains("page=2") && r[4].contains("q=a%20b"));

            api.sendRequest("post", base + "/file/", new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type", "600")
                    .addFormDataPart("file", "x.jpg", RequestBody.create(MediaType.parse("image/jpg"), "JPEG")).build(), r2 -> {});
            r = take();
            assertTrue(r[2].startsWith("multipart/form-data; boundary="));
            // Content-Length 3 is the byte count of "600", and the CRLF pairs separate each part's
            // headers from its data.
            assertTrue(r[4].contains("name=\"type\"\r\nContent-Length: 3\r\n\r\n600"));
            assertTrue(r[4].contains("name=\"file\"; filename=\"x.jpg\"\r\nContent-Type: image/jpg"));

            // For DELETE the JSON data is expected to go nowhere: no query string on the path and
            // an empty body.
            api.sendRequest("delete", base + "/item/", json, r2 -> {});
            r = take();
            assertEquals("DELETE", r[0]);
            assertEquals("/item/", r[1]);
            assertEquals("", r[4]);

            // A call with no data still sends the form Content-Type, with an empty body.
            api.sendRequest("post", base + "/empty/", r2 -> {});
            r = take();
            assertTrue(r[2].startsWith("application/x-www-form-urlencoded"));
            assertEquals("", r[4]);
        } finally {
            server.stop(0);
        }
        // After stop(0) nothing listens on the port, so this call, made without a callback, must
        // fail; waitFor polls until the latest toast equals the connection-failure string.
        api.sendRequest("post", base + "/gone/", json);
        waitFor(() -> api.getString(R.string.connection_fail).equals(latestToast()));
    }
}
