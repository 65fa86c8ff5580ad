/*
 * Runs per-frame body-sport detection and draws its result. initDetectHandle loads the detector
 * and initGLRenderEnv builds the GL objects on the GL thread. Each processImage then passes the
 * NV21 frame to the detector, reports the first tracked body's landmarks, copies the camera
 * texture to an off-screen 2D texture and plots the landmarks on it as points. Any missing piece
 * makes processImage return the input texture, so frames keep flowing. Repeated release calls do
 * nothing.
 */
package com.caldanor.vista.labor.module.runningmap.renderer.track;

import android.content.Context;
import android.opengl.GLES20;

import com.aliyun.ai.viapi.bodysport.VIBodySportDetector;
import com.aliyun.ai.viapi.core.VIAPIStatusCode;
import com.aliyun.ai.viapi.result.OVBodyTrackInfo;
import com.aliyun.ai.viapi.result.OVCountResult;
import com.aliyun.ai.viapi.result.OVPoint3f;
import com.caldanor.vista.labor.module.runningmap.common.PointInterface;
import com.caldanor.vista.labor.module.runningmap.gles.filter.CameraTexFilter;
import com.caldanor.vista.labor.module.runningmap.gles.util.Logs;
import com.caldanor.vista.labor.module.runningmap.gles.util.OpenGLUtil;
import com.caldanor.vista.labor.module.runningmap.gles.util.TakePictureUtil;

import java.nio.FloatBuffer;

/**
 * 人体运动检测渲染：每帧把相机数据交给视觉SDK做骨骼点检测和动作计数，
 * 检测到人体时回调骨骼点，并把相机画面和骨骼点画到一张2D纹理上返回
 */
public class BodySportRenderer {

    private static final String TAG = "BodySportRenderer";

    /**
     * Each landmark is drawn as a 16-pixel point at its clip position, and the fragment shader
     * paints every point the same fixed green.
     */
    private static final String POINT_VERTEX_SHADER =
            "attribute vec4 aPosition;\n" +
            "void main() {\n" +
            "    gl_Position = aPosition;\n" +
            "    gl_PointSize = 16.0;\n" +
            "}\n";

    private static final String POINT_FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "void main() {\n" +
            "    gl_FragColor = vec4(0.0, 1.0, 0.4, 1.0);\n" +
            "}\n";

    private final Context mContext;
    private VIBodySportDetector mDetector;
    /**
     * The same instance is passed to process on every frame, so its contents reflect the latest
     * call.
     */
    private final OVBodyTrackInfo mTrackInfo = new OVBodyTrackInfo();
    private long mAlgorithmSpendTime;

    /**
     * GL资源，只在GL线程创建和释放
     */
    private CameraTexFilter mCameraTexFilter;
    private int mPointProgram;
    private int maPosition;
    private int[] mFrameBuffer;
    /**
     * Volatile because takeSegmentPic can set it from another thread while the GL thread reads and
     * clears it.
     */
    private volatile boolean mNeedTakeSegmentPic;

    public BodySportRenderer(Context context) {
        mContext = context;
    }

    /**
     * 创建检测句柄并加载模型
     *
     * @param modelPath  模型目录
     * @param datPath    运动计数配置(.damo)
     * @param isVertical 是否竖屏运动
     */
    public void initDetectHandle(String modelPath, String datPath, boolean isVertical) {
        mDetector = new VIBodySportDetector();
        int code = mDetector.init(mContext, modelPath, datPath, isVertical);
        // On failure the detector is dropped, which turns processImage into a pass-through.
        if (code != VIAPIStatusCode.SUCCESS) {
            Logs.e(TAG, "initDetectHandle: " + VIAPIStatusCode.getErrorMsg(code));
            mDetector = null;
        }
    }

    /**
     * GL线程：创建绘制用的滤镜和着色器
     */
    public void initGLRenderEnv() {
        mCameraTexFilter = new CameraTexFilter();
        mPointProgram = OpenGLUtil.createProgram(POINT_VERTEX_SHADER, POINT_FRAGMENT_SHADER);
        maPosition = GLES20.glGetAttribLocation(mPointProgram, "aPosition");
        // One framebuffer is reused to attach each output texture when the skeleton is drawn.
        mFrameBuffer = new int[1];
        GLES20.glGenFramebuffers(1, mFrameBuffer, 0);
    }

    /**
     * 检测一帧
     *
     * @param textureId      相机OES纹理
     * @param nv21           相机帧数据
     * @param cameraFace     前置/后置
     * @param countResult    计数结果（由SDK填写）
     * @param pointInterface 检测到人体时回调骨骼点
     * @return 输出纹理，未绘制时返回传入的textureId
     */
    public int processImage(int textureId, byte[] nv21, int width, int height, int cameraFace,
                            OVCountResult countResult, PointInterface pointInterface) {
        if (mDetector == null || nv21 == null) {
            return textureId;
        }
        long start = System.currentTimeMillis();
        // The timing covers only the detector call, not the drawing that follows.
        int code = mDetector.process(nv21, width, height, cameraFace, mTrackInfo, countResult);
        mAlgorithmSpendTime = System.currentTimeMillis() - start;
        if (code != VIAPIStatusCode.SUCCESS) {
            Logs.e(TAG, "processImage: " + VIAPIStatusCode.getErrorMsg(code));
            return textureId;
        }
        OVBodyTrackInfo.TrackObject[] trackObjects = mTrackInfo.getTrackObjects();
        // Only the first tracked body is reported and drawn; any others are ignored.
        OVBodyTrackInfo.TrackObject trackObject = trackObjects.length > 0 ? trackObjects[0] : null;
        // The callback fires before the GL check below, so landmarks still arrive when the GL
        // resources are not built yet.
        if (trackObject != null && pointInterface != null) {
            pointInterface.pointSend(trackObject);
        }
        if (mCameraTexFilter == null) {
            return textureId;
        }
        int outTexture = mCameraTexFilter.drawFrameOffScreen(textureId, width, height,
                OpenGLUtil.IDENTITY_MATRIX, OpenGLUtil.IDENTITY_MATRIX);
        if (trackObject != null) {
            drawSkeleton(outTexture, width, height, trackObject);
        }
        if (mNeedTakeSegmentPic) {
            mNeedTakeSegmentPic = false;
            // The flag is cleared first so that one request yields one picture, taken from the
            // frame with the skeleton already drawn.
            TakePictureUtil.takePicture("bodysport_seg_", outTexture, false,
                    OpenGLUtil.IDENTITY_MATRIX, OpenGLUtil.IDENTITY_MATRIX, width, height, null);
        }
        return outTexture;
    }

    /**
     * 把检测到的骨骼点画到输出纹理上
     */
    private void drawSkeleton(int texture, int width, int height, OVBodyTrackInfo.TrackObject trackObject) {
        OVBodyTrackInfo.BodyPoint[] points = trackObject.getLandmarks().getPoints();
        int count = trackObject.getLandmarks().getCount();
        // The array is sized for every landmark, but only the first found pairs are filled and
        // drawn.
        float[] coords = new float[count * 2];
        int found = 0;
        for (int i = 0; i < count; i++) {
            OVPoint3f pt = points[i].getPt();
            // A coordinate of zero or below counts as no detection, and that point is skipped.
            if (pt == null || pt.x <= 0 || pt.y <= 0) {
                continue;
            }
            // Converts pixels to clip space: x = 320 in width 1280 gives 320/1280 × 2 − 1 = −0.5.
            // y maps the same way without flipping, so pixel row 0 lands at clip −1.
            coords[found * 2] = pt.x / width * 2 - 1;
            coords[found * 2 + 1] = pt.y / height * 2 - 1;
            found++;
        }
        if (found == 0) {
            return;
        }
        FloatBuffer buffer = OpenGLUtil.createFloatBuffer(coords);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer[0]);
        // Attaching the output texture makes the points draw on top of the camera image already
        // copied into it.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texture, 0);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(mPointProgram);
        GLES20.glEnableVertexAttribArray(maPosition);
        // A stride of 8 is two 4-byte floats per point.
        GLES20.glVertexAttribPointer(maPosition, 2, GLES20.GL_FLOAT, false, 8, buffer);
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, found);
        GLES20.glDisableVertexAttribArray(maPosition);
        GLES20.glUseProgram(0);
        // Binding framebuffer 0 sends later drawing back to the default framebuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * 上一帧算法耗时（毫秒）
     */
    public long getAlgorithmSpendTime() {
        return mAlgorithmSpendTime;
    }

    /**
     * 保存下一帧检测画面
     */
    public void takeSegmentPic() {
        mNeedTakeSegmentPic = true;
    }

    /**
     * GL线程：释放GL资源
     */
    public void releaseGLEnv() {
        // Each field is reset after release, so a second call finds nothing to free.
        if (mCameraTexFilter != null) {
            mCameraTexFilter.release();
            mCameraTexFilter = null;
        }
        if (mPointProgram != 0) {
            GLES20.glDeleteProgram(mPointProgram);
            mPointProgram = 0;
        }
        if (mFrameBuffer != null) {
            GLES20.glDeleteFramebuffers(1, mFrameBuffer, 0);
            mFrameBuffer = null;
        }
    }

    /**
     * 释放检测句柄
     */
    public void destroySportDetectHandle() {
        if (mDetector != null) {
            mDetector.release();
            mDetector = null;
        }
    }
}
