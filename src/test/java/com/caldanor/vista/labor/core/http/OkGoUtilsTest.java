/*
 * Sends one request through each OkGoUtils helper and checks what reaches the server: the method,
 * query or form parameters, JSON or multipart bodies, and headers. Each call is asynchronous, so
 * await runs it with a fresh Recorder and idles until any callback has fired. The remaining tests
 * cover error routing. A 401 renews the visitor token with client_credentials and then calls
 * onErrorToken. A renewal that also fails ends in onError, and so does a 500. With every network
 * disconnected, nothing is sent and onErrorNet is called.
 */
package com.caldanor.vista.labor.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.standin.BackendStandIn;
import com.lzy.okgo.model.HttpHeaders;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OkGoUtilsTest {
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /** Records what a request reported. */
    static class Recorder extends OnResultListener {
        String success;
        String error;
        boolean net;
        boolean token;

        @Override
        public void onSuccess(String body) {
            success = body;
        }

        @Override
        public void onError(String message) {
            error = message;
        }

        @Override
        public void onErrorNet() {
            net = true;
        }

        @Override
        public void onErrorToken() {
            token = true;
        }

        boolean done() {
            return success != null || error != null || net || token;
        }
    }

    private Recorder await(Recorder recorder) {
        Backend.idleUntil(recorder::done);
        return recorder;
    }

    @Test
    public void eachRequestFormReachesTheServerAndItsAnswerComesBack() throws Exception {
        // Stored without a prefix; a call with null headers sends it as "Bearer visit-1" along
        // with a uuid header.
        UserInfoManager.setVisitUserToken(context, "visit-1");
        backend.answer("/api/list", "{\"code\":\"P00000\",\"data\":[1]}");
        Map<String, Object> query = new HashMap<>();
        // One entry, page = 2. It goes out as the query value "2", the form body "page=2" and the
        // JSON number in {"page":2}.
        query.put("page", 2);

        Recorder get = await(recorder -> OkGoUtils.getInstance().Get("https://app.union.example/api/list", null, query, "v1", recorder), new Recorder());
        BackendStandIn.Request r = backend.last("/api/list");
        assertEquals("GET", r.method);
        assertEquals("2", r.param("page"));
        assertEquals("Bearer visit-1", r.headers.get("authorization"));
        assertTrue(r.headers.containsKey("uuid"));
        assertEquals("{\"code\":\"P00000\",\"data\":[1]}", get.success);

        // POST sends the map as a url-encoded form body, not in the query.
        await(recorder -> OkGoUtils.getInstance().POST("https://a.example/api/form", null, query, "v1", recorder), new Recorder());
        r = backend.last("/api/form");
        assertEquals("POST", r.method);
        assertEquals("page=2", r.body);

        await(recorder -> OkGoUtils.getInstance().UpJson("https://a.example/api/json", query, "v1", recorder), new Recorder());
        r = backend.last("/api/json");
        assertEquals("{\"page\":2}", r.body);
        assertTrue(r.headers.get("content-type").startsWith("application/json"));

        // Headers the caller passes set the authorization header to their own value instead of the
        // stored visitor token.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", "Bearer user-9");
        // The JSON string is sent unchanged as the body; the null map adds nothing to it.
        await(recorder -> OkGoUtils.getInstance().UserPostJson("https://a.example/api/user", headers, null, "v1", "{\"a\":1}", recorder), new Recorder());
        r = backend.last("/api/user");
        assertEquals("Bearer user-9", r.headers.get("authorization"));
        assertEquals("{\"a\":1}", r.body);

        await(recorder -> OkGoUtils.getInstance().UserGet("https://a.example/api/me", headers, query, "v3", recorder), new Recorder());
        assertEquals("2", backend.last("/api/me").param("page"));

        // A three-byte temp file. The multipart body names it "faqsImg" with its file name and
        // also carries the map entry as a "page" field.
        File file = File.createTempFile("pic", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        await(recorder -> OkGoUtils.getInstance().PostAndFile("https://a.example/api/upload", null, query, "faqsImg",
                Collections.singletonList(file), "v2", recorder), new Recorder());
        r = backend.last("/api/upload");
        assertTrue(r.headers.get("content-type").startsWith("multipart/form-data"));
        assertTrue(r.body.contains("name=\"faqsImg\"; filename=\"" + file.getName() + "\""));
        assertTrue(r.body.contains("name=\"page\""));

        // PUT and Delete are checked by method only.
        await(recorder -> OkGoUtils.getInstance().PUT("https://a.example/api/put", null, query, "v1", recorder), new Recorder());
        assertEquals("PUT", backend.last("/api/put").method);
        await(recorder -> OkGoUtils.getInstance().Delete("https://a.example/api/del", null, query, "v1", recorder), new Recorder());
        assertEquals("DELETE", backend.last("/api/del").method);
    }

    @Test
    public void anExpiredVisitorTokenIsRenewedBeforeTheCallerIsAskedToRetry() {
        // The API rejects the token while the token endpoint issues a new one.
        backend.status("/api/list", 401);
        backend.answer("/uac/oauth/token", "{\"access_token\":\"visit-2\",\"token_type\":\"bearer\"}");

        Recorder recorder = await(r -> OkGoUtils.getInstance().Get("https://a.example/api/list", null, null, "v1", r), new Recorder());

        assertTrue(recorder.token);
        // The renewal is a client_credentials grant, and its access_token is stored with the
        // "Bearer " prefix.
        assertEquals("client_credentials", backend.last("/uac/oauth/token").param("grant_type"));
        assertEquals("Bearer visit-2", UserInfoManager.getVisitToken(context));
    }

    @Test
    public void aTokenThatCannotBeRenewedEndsInAnError() {
        backend.status("/api/list", 401);
        // Renewal is rejected too, so the caller gets onError and never onErrorToken.
        backend.status("/uac/oauth/token", 401);

        Recorder recorder = await(r -> OkGoUtils.getInstance().Get("https://a.example/api/list", null, null, "v1", r), new Recorder());

        assertTrue(recorder.error != null && !recorder.token);
    }

    @Test
    public void aServerErrorReachesOnError() {
        backend.status("/api/list", 500);

        Recorder recorder = await(r -> OkGoUtils.getInstance().Get("https://a.example/api/list", null, null, "v1", r), new Recorder());

        assertNull(recorder.success);
        assertTrue(recorder.error != null);
    }

    @Test
    public void withoutANetworkNothingIsSentAndOnErrorNetIsCalled() {
        // Marks every known network as disconnected through the shadow, so the connectivity check
        // fails before any request is built.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    info.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
        }

        Recorder recorder = new Recorder();
        OkGoUtils.getInstance().Get("https://a.example/api/list", null, null, "v1", recorder);

        // settle is used here rather than idleUntil, because the test also asserts that no request
        // reached the backend.
        Backend.settle();
        assertTrue(recorder.net);
        assertEquals(0, backend.count("/api/list"));
    }

    /**
     * Lets await start the request with the same Recorder it then waits on.
     */
    private interface Call {
        void run(Recorder recorder);
    }

    private Recorder await(Call call, Recorder recorder) {
        call.run(recorder);
        return await(recorder);
    }
}
