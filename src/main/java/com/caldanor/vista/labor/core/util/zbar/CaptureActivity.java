/*
 * Shows a camera preview and decodes QR codes from its frames. The camera is opened in onResume
 * and released in onPause, while the surface callbacks track whether the preview surface exists.
 * Preview starts from whichever happens second: openCamera or surfaceCreated. Each frame reaches
 * onPreviewFrame, which checks the buffer size and passes the luminance plane to a reader limited
 * to QR codes. On the first success it puts the text in a result Intent and closes the page, and
 * the decoded flag makes every later frame a no-op.
 */
package com.caldanor.vista.labor.core.util.zbar;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.L;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫：相机预览帧用zxing解码，扫描结果放在 extra_string 中返回给打开它的页面
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    //返回扫描结果的key
    public static final String EXTRA_STRING = "extra_string";

    private SurfaceView capturePreview;
    private Camera camera;
    //预览界面是否已创建
    private boolean hasSurface = false;
    //已解码成功，不再处理后续帧
    private boolean decoded = false;
    /**
     * One reader serves every frame. Its hints are set once in initView, and decode resets it
     * after each attempt.
     */
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();

    @Override
    public int initLayout() {
        return R.layout.activity_capture;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("扫一扫");
        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());
        capturePreview = findViewById(R.id.capture_preview);
        capturePreview.getHolder().addCallback(this);

        // Limiting the reader to QR_CODE means it tries only one format per frame, and the UTF-8
        // hint sets the charset used for the decoded text.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        multiFormatReader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        releaseCamera();
        super.onPause();
    }

    /**
     * 打开相机并接收预览帧，界面已创建时开始预览
     */
    private void openCamera() {
        // Stops a second Camera.open when onResume runs while a camera is still held.
        if (camera != null) {
            return;
        }
        // Camera.open throws a RuntimeException when the camera is busy or access is denied. It
        // can also return null, so both cases end at the null check below.
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            L.d("相机打开失败：" + e.getMessage());
        }
        if (camera == null) {
            ToastUtils.getInstance().toast("相机打开失败，请检查相机权限");
            finishAty();
            return;
        }
        // The 90-degree rotation only affects what is shown on screen. The frame bytes given to
        // onPreviewFrame keep the sensor's orientation.
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        // If the surface does not exist yet, surfaceCreated starts the preview later instead.
        if (hasSurface) {
            startPreview(capturePreview.getHolder());
        }
    }

    private void startPreview(SurfaceHolder holder) {
        // surfaceCreated can fire while no camera is open, for example after a failed open.
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            L.d("相机预览失败：" + e.getMessage());
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared before stopping and releasing, so no frame is delivered for
            // a released camera. Setting camera to null lets openCamera reopen it on the next
            // resume.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Recorded so that a later openCamera can start the preview straight away.
        hasSurface = true;
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * 每一帧预览数据（YUV，前 宽×高 字节为亮度）交给zxing解码，解出后返回结果并关闭页面
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames can still arrive after a success and before the page is gone. This check ensures
        // the result is set and the page closed only once.
        if (decoded || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The luminance plane needs width × height bytes. For 1280×720 that is 921600 bytes, while
        // a full NV21 frame is 1382400 bytes. Shorter buffers are skipped.
        if (size == null || data.length < size.width * size.height) {
            return;
        }
        String result = decode(data, size.width, size.height);
        if (result != null) {
            decoded = true;
            L.d("===== 【扫描结果】 ===== : " + result);
            Intent intent = new Intent();
            intent.putExtra(EXTRA_STRING, result);
            setResult(RESULT_OK, intent);
            finishAty();
        }
    }

    private String decode(byte[] data, int width, int height) {
        // The crop covers the whole frame from (0,0) with no horizontal flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            // A ReaderException means this frame held no readable code. Returning null lets the
            // next frame try again.
            Result rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return rawResult.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Runs on both success and failure, so no state carries over to the next frame.
            multiFormatReader.reset();
        }
    }
}
