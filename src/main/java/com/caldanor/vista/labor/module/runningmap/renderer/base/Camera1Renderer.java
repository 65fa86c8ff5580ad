/*
 * Drives the legacy Camera API for BaseRenderer. openCamera picks and configures the device, and
 * startPreview binds it to a SurfaceTexture on the GL camera texture while recycling one NV21
 * buffer into mYuv420sp. closeCamera undoes both. openCamera must come first, and startPreview
 * also needs the camera texture, so an early call just returns and must be repeated later.
 */
package com.caldanor.vista.labor.module.runningmap.renderer.base;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.caldanor.vista.labor.module.runningmap.gles.util.Logs;
import com.caldanor.vista.labor.module.runningmap.renderer.IRendererListener;
import com.caldanor.vista.labor.module.runningmap.view.GLImageView;

import java.io.IOException;
import java.util.List;

/**
 * Camera1 相机渲染：在任务线程打开相机，预览输出到OES纹理，NV21帧经回调交给BaseRenderer
 */
public class Camera1Renderer extends BaseRenderer {

    private static final String TAG = "Camera1Renderer";
    private static final int PREVIEW_WIDTH = 1280;
    private static final int PREVIEW_HEIGHT = 720;

    private final GLImageView mGLImageView;
    private final IRendererListener mListener;
    private Camera mCamera;

    public Camera1Renderer(Activity activity, GLImageView glImageView, IRendererListener listener, boolean isVertical) {
        super(glImageView, listener, isVertical);
        mGLImageView = glImageView;
        mListener = listener;
    }

    /**
     * 打开指定朝向的相机，设备没有该相机或打开失败时不预览
     */
    @Override
    protected void openCamera(int cameraFace) {
        // A second call while a camera is held does nothing, so switching faces needs closeCamera
        // first.
        if (mCamera != null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraId = -1;
        // Takes the first camera whose facing equals cameraFace, so cameraFace must be a
        // CameraInfo facing value. cameraId stays -1 when none match.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraFace) {
                cameraId = i;
                break;
            }
        }
        if (cameraId < 0) {
            Logs.e(TAG, "openCamera: no camera facing " + cameraFace);
            return;
        }
        try {
            mCamera = Camera.open(cameraId);
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT);
            parameters.setPreviewFormat(ImageFormat.NV21);
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            mCamera.setParameters(parameters);
        } catch (RuntimeException e) {
            Logs.e(TAG, "openCamera: " + e.getMessage());
            // Opening can succeed and setting parameters can then throw, so the handle is released
            // here instead of being left half-configured.
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
            return;
        }
        // Reached only on success, and reports the face together with the sensor orientation from
        // the matching CameraInfo.
        mListener.onSwitchCamera(cameraFace, info.orientation);
    }

    /**
     * 开始预览：需要GL线程已创建相机纹理（onSurfaceCreated之后）
     */
    @Override
    protected void startPreview() {
        if (mCamera == null || mIsPreview || mCameraTexId <= 0) {
            return;
        }
        // The SurfaceTexture is kept across restarts. Each new frame asks the view to render,
        // which pairs with its render-when-dirty mode.
        if (mSurfaceTexture == null) {
            mSurfaceTexture = new SurfaceTexture(mCameraTexId);
            mSurfaceTexture.setOnFrameAvailableListener(surfaceTexture -> mGLImageView.requestRender());
        }
        // NV21 uses 12 bits per pixel, so the buffer is 1280 × 720 × 12 / 8 = 1,382,400 bytes.
        byte[] buffer = new byte[PREVIEW_WIDTH * PREVIEW_HEIGHT * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8];
        mCamera.addCallbackBuffer(buffer);
        mCamera.setPreviewCallbackWithBuffer((data, camera) -> {
            mYuv420sp = data;
            // The single buffer is handed back after every frame. Without this the camera has no
            // buffer to fill and the callbacks stop.
            camera.addCallbackBuffer(data);
        });
        try {
            mCamera.setPreviewTexture(mSurfaceTexture);
            mCamera.startPreview();
            mIsPreview = true;
        } catch (IOException | RuntimeException e) {
            Logs.e(TAG, "startPreview: " + e.getMessage());
        }
    }

    @Override
    protected void closeCamera() {
        if (mCamera != null) {
            // Clearing the callback first stops further writes into mYuv420sp before the camera is
            // released.
            mCamera.setPreviewCallbackWithBuffer(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        mIsPreview = false;
        super.closeCamera();
    }
}
