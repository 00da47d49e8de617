/*
 * Covers two sides of the HTTP layer. First, ResponseParser unwraps the JSON envelope from
 * responses built in memory, so no network is used. Second, ParserFactory requests go to the local
 * backend, and the test checks what it recorded for each call. Setup resets the backend state,
 * reads the first two live anchors, starts the server and builds the base URL from its address.
 * Teardown clears the web key the decryption test installs and stops the server.
 */
package com.zalveren.miaolive.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.util.Base64;

import com.tg.base.net.exception.ApiException;
import com.tg.base.net.exception.EmptyDataException;
import com.tg.base.net.exception.SessionExpiredException;
import com.tg.base.net.http.ResponseParser;
import com.tg.base.net.http.WebKeyResult;
import com.tg.base.util.ParserFactory;
import com.tg.base.util.WebKeyUtils;
import com.zalveren.stub.backend.BackendState;
import com.zalveren.stub.backend.HttpBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import j.f.e.e_2;
import j.f.h.z;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The HTTP layer's rules: the {code,msg,data,keyflag} envelope (success codes, keyflag AES data,
 * error codes, empty data, session expiry) and how the RxHttp stand-in sends requests (GET query,
 * form and multipart bodies, the request hook) to the stand-in backend on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpEnvelopeTest {

    /**
     * The target type for parsing; its fields are filled by name from the keys in data.
     */
    public static class Item {
        String name;
        int n;
    }

    private HttpBackend backend;
    private String base;
    private int anchor1;
    private int anchor2;

    @Before
    public void startBackend() throws Exception {
        BackendState.get().reset();
        anchor1 = BackendState.get().liveAnchors().get(0).idx;
        anchor2 = BackendState.get().liveAnchors().get(1).idx;
        backend = HttpBackend.start(0);
        base = "http://" + backend.getTestDomain();
        z.G(null);
    }

    @After
    public void stopBackend() {
        z.G(null);
        // The decryption test installs a key; clearing it here keeps that key from reaching the
        // next test.
        WebKeyUtils.setWebKey(null);
        backend.stop();
    }

    /**
     * OkHttp's Response.Builder requires a request, so a fixed loopback URL is attached; the
     * parser only reads the body.
     */
    private static Response answer(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/x").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json")))
                .build();
    }

    /**
     * Calls onParse directly on a built response, so every envelope case runs without a server;
     * type selects the result class.
     */
    private static <T> T parse(String json, Type type) throws Exception {
        return new ResponseParser<T>(type).onParse(answer(json));
    }

    /**
     * Returns whatever parse threw. fail throws if nothing was thrown, so the final return is
     * never reached.
     */
    private static Throwable parseError(String json, Type type) {
        try {
            parse(json, type);
        } catch (Throwable t) {
            return t;
        }
        fail("no error for " + json);
        return null;
    }

    // ---- envelope ----

    @Test
    public void successCodesGiveTheData() throws Exception {
        // Code 100 is a success code, and the data object is read into Item.
        Item item = parse("{\"code\":100,\"msg\":\"ok\",\"data\":{\"name\":\"a\",\"n\":2},\"keyflag\":0}", Item.class);
        assertEquals("a", item.name);
        assertEquals(2, item.n);
        // 200 counts as success too; data may also come as a JSON string
        Item fromText = parse("{\"code\":200,\"msg\":\"ok\",\"data\":\"{\\\"name\\\":\\\"b\\\"}\"}", Item.class);
        assertEquals("b", fromText.name);
        // A data array becomes a list in its original order, so the second element is "y".
        List<Item> list = parse("{\"code\":100,\"data\":[{\"name\":\"x\"},{\"name\":\"y\"}]}", e_2.b.a(List.class, Item.class));
        assertEquals(2, list.size());
        assertEquals("y", list.get(1).name);
    }

    @Test
    public void keyflagDataIsDecryptedWithThatKey() throws Exception {
        // The envelope says keyflag 2, and the data is encrypted with the second key in the list.
        // So keyflag 2 selects the list entry at index 1.
        String key = "0123456789abcdef";
        WebKeyUtils.setWebKey(new WebKeyResult.WebKey("jt",
                java.util.Arrays.asList(new WebKeyResult.AesKey("fedcba9876543210"), new WebKeyResult.AesKey(key))));
        // A bare "AES" transformation gets the provider's default mode and padding on both sides.
        // NO_WRAP keeps the Base64 text on one line inside the JSON string.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        String data = Base64.encodeToString(cipher.doFinal("{\"name\":\"secret\",\"n\":7}".getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        Item item = parse("{\"code\":100,\"msg\":\"ok\",\"data\":\"" + data + "\",\"keyflag\":2}", Item.class);
        assertEquals("secret", item.name);
        assertEquals(7, item.n);
    }

    @Test
    public void errorCodesEmptyDataAndSessionExpiry() {
        // An error code becomes ApiException: the localized message carries the code, "102", and
        // getMessage carries msg.
        Throwable error = parseError("{\"code\":102,\"msg\":\"no permission\",\"data\":null}", Item.class);
        assertTrue(error instanceof ApiException);
        assertEquals("102", error.getLocalizedMessage());
        assertEquals("no permission", error.getMessage());

        Throwable expired = parseError("{\"code\":401,\"msg\":\"session expired\"}", Item.class);
        assertTrue(expired instanceof SessionExpiredException);
        assertEquals("401", expired.getLocalizedMessage());

        // A success code with null data is still an error, EmptyDataException, and it carries the
        // code "100".
        Throwable empty = parseError("{\"code\":100,\"msg\":\"ok\",\"data\":null}", Item.class);
        assertTrue(empty instanceof EmptyDataException);
        assertEquals("100", empty.getLocalizedMessage());
    }

    @Test
    public void stringAnswerWithoutDataIsTheMessage() throws Exception {
        // With String as the type, null data yields msg, and any other data yields its JSON text.
        String withoutData = parse("{\"code\":100,\"msg\":\"done\",\"data\":null}", String.class);
        assertEquals("done", withoutData);
        String withData = parse("{\"code\":100,\"msg\":\"done\",\"data\":{\"a\":1}}", String.class);
        assertEquals("{\"a\":1}", withData);
    }

    // ---- requests through the stand-in backend ----

    @Test
    public void requestsGoOutAsTheirKindSaysAndTheHookSeesEachOnce() throws Exception {
        // Counts every request the lambda sees. GETs get a userkey header built from their simple
        // URL, and other requests get a deviceType form field.
        AtomicInteger hooked = new AtomicInteger();
        z.G(p -> {
            hooked.incrementAndGet();
            if (p.getMethod().isGet()) {
                p.addHeader("userkey", "signed:" + p.getSimpleUrl());
            } else {
                p.add("deviceType", "android");
            }
            return p;
        });

        Map<?, ?> login = ParserFactory.postForm(base + "/ng/smsLogin").add("tel", "5550001").add("smsCode", BackendState.get().sendSmsCode("5550001"))
                .asClass(Map.class).blockingFirst();
        int idx = ((Number) login.get("idx")).intValue();
        // lastCall gives the most recent call the backend recorded for that path. The deviceType
        // parameter shows the lambda ran on this POST.
        HttpBackend.Call post = backend.lastCall("/ng/smsLogin");
        assertEquals("POST", post.method);
        assertEquals("android", post.param("deviceType"));
        assertEquals("5550001", post.param("tel"));

        // a login finds the same account again
        Map<?, ?> again = ParserFactory.postForm(base + "/ng/smsLogin").add("tel", "5550001").add("smsCode", BackendState.get().sendSmsCode("5550001"))
                .asClass(Map.class).blockingFirst();
        assertEquals(idx, ((Number) again.get("idx")).intValue());

        List<Map> anchors = ParserFactory.get(base + "/Room/GetRecAnchor").add("useridx", idx).asList(Map.class).blockingFirst();
        assertEquals(3, anchors.size());
        HttpBackend.Call get = backend.lastCall("/Room/GetRecAnchor");
        assertEquals("GET", get.method);
        assertEquals(String.valueOf(idx), get.param("useridx"));
        // The simple URL is base plus path, without the useridx query. hooked is 3 here: two
        // logins and this GET.
        assertEquals("signed:" + base + "/Room/GetRecAnchor", get.header("userkey"));
        assertEquals(3, hooked.get());

        File file = File.createTempFile("upload", ".txt");
        try (FileWriter w = new FileWriter(file)) {
            w.write("x");
        }
        // A multipart request with two form fields and a file. The backend records the file part
        // as "file:" plus its name, and the two comma-separated idx values give two follows.
        ParserFactory.createUploadRequest(base + "/Fans/MultiFollow").addFormField("useridx", idx)
                .addFormField("multi_useridx", anchor1 + "," + anchor2).addFile("file1", file).asString().blockingFirst();
        HttpBackend.Call upload = backend.lastCall("/Fans/MultiFollow");
        assertTrue(upload.header("content-type").startsWith("multipart/form-data"));
        assertEquals("file:" + file.getName(), upload.param("file1"));
        assertEquals(2, BackendState.get().followsOf(idx).size());
    }

    @Test
    public void backendErrorsArriveAsCodes() {
        // blockingFirst rethrows a RuntimeException as is and wraps a checked one, so the code is
        // read from the cause when there is one. 99 is not a backend user, and that gives code
        // 106.
        try {
            ParserFactory.get(base + "/Room/GetOnlineUserInfo").add("useridx", 99).asClass(Map.class).blockingFirst();
            fail();
        } catch (RuntimeException e) {
            assertEquals("106", e.getCause() != null ? e.getCause().getLocalizedMessage() : e.getLocalizedMessage());
        }
        try {
            // A stale token makes the backend answer with session expiry, which arrives as
            // SessionExpiredException.
            ParserFactory.postForm(base + "/Fans/Follow").add("token", "stale").add("touseridx", anchor1)
                    .asClass(Map.class).blockingFirst();
            fail();
        } catch (RuntimeException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            assertTrue(cause instanceof SessionExpiredException);
        }
        // The added parameter goes after the existing query with "&", and the space is encoded as
        // %20.
        String url = ParserFactory.parse("http://h5.example/page?a=1").addParam("b", "x y").build();
        assertEquals("http://h5.example/page?a=1&b=x%20y", url);
        assertNull(BackendState.get().getUser(99));
        assertNotNull(BackendState.get().getUser(anchor1));
        // anchor1 follows no one; the rejected follow above added nothing to its list.
        assertEquals(Collections.emptyList(), BackendState.get().followsOf(anchor1));
    }
}
