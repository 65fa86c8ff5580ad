package com.caldanor.vista.labor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caldanor.vista.labor.core.MyApplication;
import com.caldanor.vista.labor.standin.BackendStandIn;

import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;
import com.luck.picture.lib.utils.DoubleUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** The backend stand-in for one test, with the union.server setting pointed at it. */
public class Backend extends ExternalResource {
    private BackendStandIn server;

    @Override
    protected void before() throws IOException {
        // ButterKnife re-enables clicks from a main-looper task; a test that ends right after a
        // click leaves its clicks disabled for the tests that follow in this JVM
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // the same for PictureSelector's double-tap guard, which holds the last tap's time
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        server = BackendStandIn.start(Files.createTempDirectory("backend").toFile(), null);
        System.setProperty(MyApplication.SERVER_SETTING, server.url());
    }

    @Override
    protected void after() {
        server.close();
        System.clearProperty(MyApplication.SERVER_SETTING);
    }

    /** The stand-in answers this path with the given JSON (and HTTP status 200). */
    public Backend answer(String path, String json) {
        write(path + ".json", json);
        new File(server.dataDir(), path.replaceFirst("^/+", "") + ".status").delete();
        return this;
    }

    /** The stand-in answers this path with the given HTTP status. */
    public Backend status(String path, int code) {
        write(path + ".status", String.valueOf(code));
        return this;
    }

    public BackendStandIn.Request last(String path) {
        return server.last(path);
    }

    public int count(String path) {
        int n = 0;
        for (BackendStandIn.Request r : server.requests()) {
            if (r.path.equals(path)) {
                n++;
            }
        }
        return n;
    }

    private void write(String relative, String content) {
        File file = new File(server.dataDir(), relative.replaceFirst("^/+", ""));
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
