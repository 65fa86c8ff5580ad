/*
 * A JUnit rule that gives each test a fresh local BackendStandIn server in its own temporary
 * directory and points the app's server setting at it, then tears both down afterwards. Tests
 * script answers per path with answer() and status(), which write files into the server's data
 * directory. They inspect what the app sent through last(), lastWith(), count() and the form
 * helpers. The static idleUntil() and settle() drive Robolectric's main looper while polling
 * OkGo's dispatcher, so a test waits until every request has come back and its callbacks have run.
 * forgetTaps() resets static tap guards that would otherwise carry over between tests.
 */
package com.caldanor.vista.labor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caldanor.vista.labor.core.MyApplication;
import com.caldanor.vista.labor.core.util.FastUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.ShareDialog;
import com.caldanor.vista.labor.standin.BackendStandIn;
import com.lzy.okgo.OkGo;

import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The rule every test uses: the backend stand-in for one test, with the union.server setting
 * pointed at it, and the app's tap guards cleared of taps from earlier tests.
 */
public class Backend extends ExternalResource {
    /** The plain success answer, without data. */
    public static final String OK = "{\"code\":\"P00000\",\"msg\":\"ok\"}";
    /** A 1x12 BMP picture, one colour; its bytes are all ASCII, so it goes through answer() as text. */
    public static final String PICTURE = new String(new byte[]{'B', 'M', 102, 0, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0, 40, 0, 0, 0,
            1, 0, 0, 0, 12, 0, 0, 0, 1, 0, 24, 0, 0, 0, 0, 0, 48, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            StandardCharsets.US_ASCII) + String.join("", Collections.nCopies(12, " @`\0"));
    /** The stand-in of the test that runs, for the message of a wait that times out. */
    private static BackendStandIn current;
    /**
     * Set in before() and used by every instance method, so those methods may only be called while
     * a test runs.
     */
    private BackendStandIn server;

    /**
     * Clears shared static state first, then starts the server, and only after that sets the
     * property, since the URL exists only once the server runs.
     */
    @Override
    protected void before() throws IOException {
        forgetTaps();
        // the share dialog keeps the item listeners of the last screen that showed it
        for (String listener : new String[]{"mOnQQClickListener", "mOnWeChatFriendClickListener", "mOnWeChatSpaceClickListener"}) {
            ReflectionHelpers.setStaticField(ShareDialog.class, listener, null);
        }
        // A new temporary directory per test, so answers written in one test never reach the next.
        server = BackendStandIn.start(Files.createTempDirectory("backend").toFile(), null);
        current = server;
        System.setProperty(MyApplication.SERVER_SETTING, server.url());
    }

    @Override
    protected void after() {
        // calls still out would answer into the next test's main looper
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // cancelAll() only asks the calls to stop; the loop below still waits for running ones to
        // wind down.
        calls.cancelAll();
        // Waits at most 5 s of wall time, then closes the server whether or not calls are still
        // running.
        long end = System.currentTimeMillis() + 5000;
        while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            pause();
        }
        server.close();
        // Cleared so that code outside this rule does not inherit the last server's address.
        System.clearProperty(MyApplication.SERVER_SETTING);
    }

    /**
     * The guards that drop a tap or a screen start soon after the last one keep it in static
     * fields, which outlive a test; and a user's taps are further apart than a test's.
     */
    public static void forgetTaps() {
        // ButterKnife takes the next tap only after a main-looper task it posts has run
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // PictureSelector drops an album open within 600 ms (on the test clock) of the last
        ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils.class, "lastClickTime", -10_000L);
        // the app's own guards: the same view within 500 ms, any view within 1 s, the same screen within 500 ms
        ReflectionHelpers.setStaticField(FastUtils.class, "lastClickId", 0);
        ReflectionHelpers.setStaticField(TextUtil.class, "lastClickId", 0);
        ReflectionHelpers.setStaticField(com.caldanor.vista.labor.core.util.DoubleUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(Utils.class, "lastStartTarget", null);
        // a second back within 2 s exits the app
        ReflectionHelpers.setStaticField(Utils.class, "lastBackTime", 0L);
    }

    /** The stand-in answers this path with the given JSON (and HTTP status 200). */
    public Backend answer(String path, String json) {
        write(path + ".json", json);
        // After the JSON is in place, this deletes any status file an earlier status() call wrote
        // for the same path, so only the JSON file remains for it. Leading slashes are stripped
        // just as write() strips them, so both name the same file.
        new File(server.dataDir(), path.replaceFirst("^/+", "") + ".status").delete();
        return this;
    }

    /** The stand-in answers this path with the given HTTP status. */
    public Backend status(String path, int code) {
        write(path + ".status", String.valueOf(code));
        return this;
    }

    /**
     * Delegates to the server, which decides which request counts as the last one.
     */
    public BackendStandIn.Request last(String path) {
        return server.last(path);
    }

    /** The last request on a path with the given query or form parameter value (null: none). */
    public BackendStandIn.Request lastWith(String path, String name, String value) {
        BackendStandIn.Request found = null;
        // Later matches overwrite found, so the result is the latest matching request in the order
        // requests() lists them.
        for (BackendStandIn.Request r : server.requests()) {
            if (r.path.equals(path) && value.equals(formField(r, name))) {
                found = r;
            }
        }
        return found;
    }

    /**
     * Counts every recorded request whose path equals the given one exactly, whatever its method
     * or parameters.
     */
    public int count(String path) {
        int n = 0;
        for (BackendStandIn.Request r : server.requests()) {
            if (r.path.equals(path)) {
                n++;
            }
        }
        return n;
    }

    /** One form field of a request, url-encoded or multipart (not a file); null when absent. */
    public static String formField(BackendStandIn.Request request, String name) {
        String type = request.headers.get("content-type");
        // A missing content type counts as non-multipart, so url-encoded forms and plain query
        // strings both go through param().
        if (type == null || !type.startsWith("multipart/")) {
            return request.param(name);
        }
        // The part header must end right after the closing quote, so file parts, whose header
        // continues with a filename, are not matched. For the name laborId, it looks for
        // name="laborId" followed by CRLF.
        int at = request.body.indexOf("name=\"" + name + "\"\r\n");
        if (at < 0) {
            return null;
        }
        // The value starts after the blank line that ends the part headers (the 4 characters of
        // CRLF CRLF) and runs up to the CRLF before the next boundary line.
        int start = request.body.indexOf("\r\n\r\n", at) + 4;
        return request.body.substring(start, request.body.indexOf("\r\n--", start));
    }

    /** How many files a multipart request sends under one name. */
    public static int fileCount(BackendStandIn.Request request, String name) {
        // Pattern.quote keeps regex characters in the name literal. Each part header naming a file
        // under that name counts once, so two pictures sent under "files" give 2.
        Matcher m = Pattern.compile("name=\"" + Pattern.quote(name) + "\"; filename=").matcher(request.body);
        int n = 0;
        while (m.find()) {
            n++;
        }
        return n;
    }

    /**
     * Strips leading slashes, so "/user-api/api/me/sign.json" lands at user-api/api/me/sign.json
     * under the data directory, and creates the folders on the way.
     */
    private void write(String relative, String content) {
        // written aside and moved in, so the stand-in never reads half a file
        File file = new File(server.dataDir(), relative.replaceFirst("^/+", ""));
        file.getParentFile().mkdirs();
        try {
            // The temporary part sits in the data directory itself, on the same file system as the
            // target, which an atomic move needs. Its .part suffix differs from the .json and
            // .status names.
            File part = File.createTempFile("answer", ".part", server.dataDir());
            Files.write(part.toPath(), content.getBytes(StandardCharsets.UTF_8));
            Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            // Turns an I/O failure into an unchecked exception, so the fluent answer() and
            // status() calls need no throws clause and the test fails at once.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the condition holds and no request is out: every answer the
     * stand-in sent has landed, and what it set off has run.
     */
    public static void idleUntil(BooleanSupplier condition) {
        // 30 s of wall time, not of the looper clock, since answers arrive from real threads.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Quiet is checked before the looper runs and again after. A task run during idle()
            // can start a new request, and the second check catches it, so the wait ends only when
            // a whole round starts and ends with nothing out.
            boolean quiet = quiet();
            shadowOf(Looper.getMainLooper()).idle();
            if (quiet && quiet() && condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail() throws, which ends the loop; the message lists the requests the server
                // got, so the failure shows what the app asked for.
                fail((quiet() ? "timed out waiting" : "timed out waiting, requests still out")
                        + (current == null ? "" : "; the stand-in got " + current.requests()));
            }
            pause();
        }
    }

    /** Lets every request out land, for answers whose effect is that nothing changes. */
    public static void settle() {
        idleUntil(() -> true);
    }

    /**
     * Both running and queued calls count, so a call waiting for a free dispatcher thread still
     * keeps the wait going.
     */
    private static boolean quiet() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        return calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0;
    }

    /**
     * A short real sleep that gives the network threads time to deliver between polls.
     */
    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
