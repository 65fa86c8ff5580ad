/*
 * Checks that the QR capture screen returns the decoded text to its caller. frame builds NV21
 * preview bytes, either plain gray or with a ZXing-encoded QR code drawn into the luminance plane,
 * and preview hands those bytes to the callback registered on the screen's camera through
 * Robolectric's camera shadow. A blank frame must leave the screen open, and a readable one must
 * finish it with RESULT_OK and the text under "extra_string".
 */
package com.caldanor.vista.labor.core.util.zbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.caldanor.vista.labor.Backend;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
    @Rule
    public final Backend backend = new Backend();

    /** A 640x480 NV21 preview frame (the stand-in camera's preview size): a QR code, or blank. */
    public static byte[] frame(String text) throws Exception {
        int w = 640, h = 480;
        // NV21 is a full-size luminance plane followed by interleaved chroma at a quarter of the
        // resolution: 640 × 480 × 3 / 2 = 460800 bytes.
        byte[] nv21 = new byte[w * h * 3 / 2];
        // 128 is neutral chroma, so the picture has no color; the next line then makes the whole
        // luminance plane bright.
        Arrays.fill(nv21, (byte) 128);
        Arrays.fill(nv21, 0, w * h, (byte) 230);
        if (text != null) {
            // The UTF-8 hint lets the payload carry non-ASCII text and come back unchanged.
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 360, 360,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            // Centers the code in the frame; for a 360 by 360 matrix, left = (640 - 360) / 2 = 140
            // and top = (480 - 360) / 2 = 60.
            int left = (w - m.getWidth()) / 2, top = (h - m.getHeight()) / 2;
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    if (m.get(x, y)) {
                        // Dark modules go only into the luminance plane, at row × width + column,
                        // which is all a grayscale decoder reads.
                        nv21[(top + y) * w + left + x] = 20;
                    }
                }
            }
        }
        return nv21;
    }

    /** Hands a frame to the screen through the camera's preview callback, as the camera does. */
    public static void preview(Activity capture, byte[] frame) {
        // Reads the screen's private "camera" field, so the screen must have opened its camera
        // during setup.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        shadowOf(camera).invokePreviewCallback(frame);
    }

    @Test
    public void decodesTheCameraFrameAndReturnsTheTextAsExtraString() throws Exception {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();

        preview(activity, frame(null));
        // A frame with no code yields no result, and the screen keeps scanning.
        assertFalse(activity.isFinishing());

        preview(activity, frame("qlghapp://扫码测试?qrcode=42"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("qlghapp://扫码测试?qrcode=42", shadowOf(activity).getResultIntent().getStringExtra("extra_string"));
    }
}
