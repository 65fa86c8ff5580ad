/*
 * Static helpers shared by the dating tests: a permission grant, a lookup of an image view's
 * source resource, a fixed main-looper advance and a temporary picture file.
 */
package com.caldanor.vista.labor.module.menu.marry;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** What the dating tests share: the album allowed, a photo on the device, the image shown, the animations' end. */
final class MarryTestSupport {
    private MarryTestSupport() {
    }

    /** The album permissions were granted before, so the screens open the album at once. */
    static void albumAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The resource an image view was last given. */
    static int imageRes(View view) {
        // The view must be an ImageView whose drawable was built from a resource.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** Lets the flip and heart animations run to their end. */
    static void animationsEnd() {
        // Advances the main looper by a fixed 1200 ms; an animation longer than that would still
        // be running when the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
    }

    /** A small picture file on the device. */
    static File photo(String name) throws IOException {
        // The prefix always meets createTempFile's three-character minimum. The file holds the
        // text jpeg- plus the name, not real image data.
        File file = File.createTempFile("photo-" + name, ".jpg");
        Files.write(file.toPath(), ("jpeg-" + name).getBytes(StandardCharsets.UTF_8));
        return file;
    }
}
