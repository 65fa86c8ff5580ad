/*
 * Saves a frame to the app's pictures folder in two ways. An NV21 camera buffer is copied and
 * JPEG-encoded on a new thread, or a GL texture is read back on the GL thread and PNG-encoded on a
 * new thread. mIsTakingPicture is a busy flag that the caller raises with setStartTakePicture, and
 * only the NV21 path lowers it, whatever the outcome. Files are named from a prefix plus the
 * current time in milliseconds, and the listener gets the path only after a successful write.
 */
package com.caldanor.vista.labor.module.runningmap.gles.util;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.opengl.GLES20;
import android.os.Environment;

import com.caldanor.vista.labor.core.MyApplication;
import com.caldanor.vista.labor.module.runningmap.gles.filter.CameraTexFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 拍照：保存相机原始帧或纹理内容到应用图片目录
 */
public class TakePictureUtil {

    private static final String TAG = "TakePictureUtil";

    /**
     * 拍照来源
     */
    public enum TakePictureMode {
        /**
         * 相机输出、算法输入的原始帧
         */
        CAMERA_AI_INPUT_MODE
    }

    /**
     * 保存结果回调（在子线程回调）
     */
    public interface TakePictureListener {
        void onSaved(String path);
    }

    /**
     * volatile because it is lowered on the worker thread and read from other threads.
     */
    private volatile boolean mIsTakingPicture;

    public boolean getIsTakingPicture() {
        return mIsTakingPicture;
    }

    public void setStartTakePicture(boolean start) {
        mIsTakingPicture = start;
    }

    /**
     * 保存相机NV21帧为JPEG
     */
    public void captureByCameraOutput(String filePrefix, byte[] nv21, int width, int height, TakePictureListener listener) {
        // A null frame clears the flag at once so the busy state does not stick.
        if (nv21 == null) {
            mIsTakingPicture = false;
            return;
        }
        // Cloned so the caller can reuse its camera buffer while the worker is still encoding.
        final byte[] data = nv21.clone();
        new Thread(() -> {
            File file = newFile(filePrefix, ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
                image.compressToJpeg(new Rect(0, 0, width, height), 100, out);
                if (listener != null) {
                    listener.onSaved(file.getAbsolutePath());
                }
            } catch (IOException e) {
                Logs.e(TAG, "captureByCameraOutput: " + e.getMessage());
            } finally {
                // Placed in finally so the flag also drops after an IOException.
                mIsTakingPicture = false;
            }
        }).start();
    }

    /**
     * 读取纹理像素保存为PNG，须在GL线程调用
     *
     * @param isOesTexture 是否相机OES纹理（先转成2D纹理再读）
     */
    public static void takePicture(String filePrefix, int textureId, boolean isOesTexture, float[] mvpMatrix,
                                   float[] texMatrix, int width, int height, TakePictureListener listener) {
        CameraTexFilter cameraTexFilter = null;
        int texture2D = textureId;
        // An external OES texture cannot be a GLES2 framebuffer color attachment, so it is first
        // drawn through the MVP and texture matrices into a 2D texture of width x height; any
        // other textureId must already be a 2D texture at least that large.
        if (isOesTexture) {
            cameraTexFilter = new CameraTexFilter();
            texture2D = cameraTexFilter.drawFrameOffScreen(textureId, width, height, mvpMatrix, texMatrix);
        }
        int[] frameBuffers = new int[1];
        GLES20.glGenFramebuffers(1, frameBuffers, 0);
        // A temporary framebuffer makes texture2D the source for glReadPixels; afterwards the
        // default framebuffer is bound and the temporary one is deleted.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texture2D, 0);
        // Each pixel takes four RGBA bytes; for example, 720x1280 needs 3,686,400 bytes.
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glDeleteFramebuffers(1, frameBuffers, 0);
        // glReadPixels has already copied the pixels, so the temporary filter can be released
        // before encoding starts.
        if (cameraTexFilter != null) {
            cameraTexFilter.release();
        }
        // rewind makes copyPixelsFromBuffer read from the first byte.
        pixels.rewind();
        new Thread(() -> {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // ARGB_8888 stores its bytes in R, G, B, A order, which matches the GL_RGBA readback.
            bitmap.copyPixelsFromBuffer(pixels);
            File file = newFile(filePrefix, ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                if (listener != null) {
                    listener.onSaved(file.getAbsolutePath());
                }
            } catch (IOException e) {
                Logs.e(TAG, "takePicture: " + e.getMessage());
            } finally {
                bitmap.recycle();
            }
        }).start();
    }

    private static File newFile(String filePrefix, String suffix) {
        // getExternalFilesDir can return null when shared storage is unavailable, and then the
        // internal files dir is used instead; the mkdirs result is not checked, so a failure shows
        // up as an IOException when the file is opened.
        File dir = MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = MyApplication.getInstance().getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, filePrefix + System.currentTimeMillis() + suffix);
    }
}
