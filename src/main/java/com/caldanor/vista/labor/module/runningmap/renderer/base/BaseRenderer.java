/*
 * Drives a GLSurfaceView that previews a camera through an external OES texture and lets a
 * listener replace the image shown. Each onDrawFrame latches the newest SurfaceTexture frame,
 * copies the latest YUV buffer, hands both to IRendererListener.onDrawFrame, then draws either the
 * returned 2D texture or the camera texture. Camera open, preview and close run as posts to a
 * background HandlerThread, while GL resources are created and released on the GL thread. onResume
 * must run before the surface is created, because onSurfaceCreated posts to the task handler that
 * onResume builds; onPause tears down in the reverse order.
 */
package com.caldanor.vista.labor.module.runningmap.renderer.base;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.caldanor.vista.labor.module.runningmap.gles.filter.CameraTexFilter;
import com.caldanor.vista.labor.module.runningmap.gles.filter.Normal2DTexFilter;
import com.caldanor.vista.labor.module.runningmap.gles.util.Logs;
import com.caldanor.vista.labor.module.runningmap.gles.util.OpenGLUtil;
import com.caldanor.vista.labor.module.runningmap.gles.util.TakePictureUtil;
import com.caldanor.vista.labor.module.runningmap.renderer.IRendererListener;
import com.caldanor.vista.labor.module.runningmap.renderer.IRendererTimeListener;
import com.caldanor.vista.labor.module.runningmap.renderer.TextureMatrix;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 类似GLSuerfaceView Renderer角色，只不过通用的渲染逻辑封装抽象了出来，具体的渲染逻辑由继承自此类的子类实现
 */

public class BaseRenderer implements GLSurfaceView.Renderer {

    private static final String TAG = "BaseRenderer";
    private final GLSurfaceView mGlSurfaceView;
    /**
     * Nanoseconds per second, used by markFPSAndRenderTime to turn the elapsed nanoseconds for
     * TIME frames into frames per second.
     */
    private static final int NANO_IN_ONE_NANO_SECOND = 1_000_000_000;

    //默认前置
    private int mCameraFace = Camera.CameraInfo.CAMERA_FACING_FRONT;
    protected int mCameraTexId;
    private CameraTexFilter mCameraTexFilter;
    private Normal2DTexFilter mNormal2DTexFilter;

    /**
     * Fixed frame size handed to the listener on every frame and to picture capture; it is not
     * taken from the camera.
     */
    private final int mTextureWidth = 1280;
    private final int mTextureHeight = 720;   //图像尺寸

    protected float[] mMvpMatrix;
    private final float[] mTexMatrix = Arrays.copyOf(TextureMatrix.TEXTURE_MATRIX,
            TextureMatrix.TEXTURE_MATRIX.length);//OES的变换矩阵
    private final float[] mTex2Matrix = Arrays.copyOf(OpenGLUtil.IDENTITY_MATRIX,
            OpenGLUtil.IDENTITY_MATRIX.length);   //普通2D

    protected int mViewWidth;
    protected int mViewHeight;
    protected SurfaceTexture mSurfaceTexture;
    protected boolean mIsPreview;
    /**
     * 是否竖屏，非volatile，不加同步
     */
    protected boolean mIsVertical;

    //切换摄像头期间停止预览的标记
    protected volatile boolean mIsStopPreview;

    /**
     * 相机回调的YUV数据，绘制时会拷贝一份再交给合成逻辑
     */
    protected byte[] mYuv420sp;
    private byte[] mYuv420spCopy;
    private final IRendererListener mIRendererListener;
    protected Handler mTaskHandler;
    /**
     * Set to true at the end of every drawn frame and after the first camera open in
     * onSurfaceCreated.
     */
    protected volatile AtomicBoolean isProcessFinished = new AtomicBoolean(true);
    private IRendererTimeListener markFPSListener;
    /**
     * Guards mCameraFace, which the task thread flips in switchCamera while other threads read or
     * set it.
     */
    private final Object mCameraLock = new Object();

    private int mCurrentFrameCnt = 0;
    private final static int TIME = 10;
    /**
     * Time of the previous fps sample; because it starts at 0, the first value reported is close
     * to zero.
     */
    private long mLastOneHundredFrameTimeStamp = 0;
    private boolean isCap;


    protected BaseRenderer(GLSurfaceView surfaceView, IRendererListener iRendererListener) {
        this(surfaceView, iRendererListener, true);
    }

    /**
     * Only stores references; GL objects and the task thread are created later, in
     * onSurfaceCreated and onResume.
     */
    protected BaseRenderer(GLSurfaceView surfaceView, IRendererListener iRendererListener, boolean isVertical) {
        mIsVertical = isVertical;
        mGlSurfaceView = surfaceView;
        mIRendererListener = iRendererListener;

    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        OpenGLUtil.printVersionInfo();
        // 初始化Filter
        mNormal2DTexFilter = new Normal2DTexFilter();
        mCameraTexFilter = new CameraTexFilter();
        // The OES texture is created here on the GL thread, so it exists before the posted task
        // opens the camera and starts preview.
        mCameraTexId = OpenGLUtil.createTextureObject(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        mIRendererListener.onSurfaceCreated();
        //相机的工作线程不要放在glsurfaceview的线程执行，放在子线程执行
        //不要再new一个线程去执行耗时操作，影响帧率的稳定性
        mTaskHandler.post(() -> {
            openCamera(mCameraFace);
            startPreview();
            isProcessFinished.set(true);
        });
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        //尺寸变化时才重新计算变换矩阵
        if (mViewWidth != width || mViewHeight != height) {
            // Recomputed only when the size differs, so repeated calls with the same size keep the
            // current matrix. The texture size is passed as 720 then 1280, so a 1080x1920 portrait
            // view is matched against a 720-wide, 1280-high image.
            mMvpMatrix = OpenGLUtil.changeMvpMatrixCrop(
                    width,
                    height,
                    mTextureHeight,
                    mTextureWidth
            );
        }

        mViewWidth = width;
        mViewHeight = height;
        mIRendererListener.onSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Nothing is drawn or re-requested until mSurfaceTexture is set and is non-null again
        // after release.
        if (mSurfaceTexture == null) {
            return;
        }
        markFPSAndRenderTime();

        //清屏
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // updateTexImage latches the newest camera frame into mCameraTexId, and the transform
        // matrix is read right after so it matches that frame. A failure is only logged, so the
        // rest of the frame still runs.
        try {
            mSurfaceTexture.updateTexImage();
            mSurfaceTexture.getTransformMatrix(mTexMatrix);
            mSurfaceTexture.getTransformMatrix(mTex2Matrix);
        } catch (Exception e) {
            Logs.e(TAG, "onDrawFrame e: " + e.toString());
        }

        /**
         * 用mIsStopPreview判断相机在拿数据的时候用setPreviewCallbackWithBuffer拿到了之前的数据，是没必要在融合china纹理id了
         */
        if (!mIsStopPreview && mIsPreview) {
            /**
             * 拷贝一份buff给底层做china纹理id合成
             */
            if (mYuv420sp != null) {
                // The copy is allocated on first use and then reused; closeCamera nulls it so that
                // the next camera's buffer gets a fresh array.
                if (mYuv420spCopy == null) {
                    mYuv420spCopy = new byte[mYuv420sp.length];
                }
                System.arraycopy(mYuv420sp, 0, mYuv420spCopy, 0, mYuv420sp.length);
            }
            // The value -1 stays when no YUV data has arrived, which sends the frame to the
            // camera-texture branch below.
            int textureId = -1;
            if (mYuv420sp != null && mIsPreview) {
                if (markFPSListener != null) {
                    markFPSListener.onCompose2dTexIdBeginTime();
                }
                //真正china纹理id的合成方法
                textureId = mIRendererListener.onDrawFrame(mYuv420spCopy, mCameraTexId, mTextureWidth,
                        mTextureHeight, mMvpMatrix, mTexMatrix, mSurfaceTexture.getTimestamp());
                if (markFPSListener != null) {
                    markFPSListener.onCompose2dTexIdEndTime();
                }
            }
            //返回纹理id不对上texture id的时候采用这种方式显示画面
            if (textureId > 0 && textureId != mCameraTexId) {
                // 默认逻辑实现是开了贴纸逻辑的，所以这里是不对上相机的纹理id的。这样的画面情况
                if (markFPSListener != null) {
                    markFPSListener.onFrameOnScreenBeginTime();
                }

                if (mIsVertical) {
                    mNormal2DTexFilter.drawFrame(textureId, mTexMatrix, mMvpMatrix, mViewWidth, mViewHeight);
                } else {
                    // In landscape the shared mMvpMatrix is reset to identity and passed through
                    // OpenGLUtil.flip. The same array is handed to the listener on later frames
                    // and is rebuilt only when the view size changes.
                    Matrix.setIdentityM(mMvpMatrix , 0);
                    OpenGLUtil.flip(mMvpMatrix,false,true);
                    mNormal2DTexFilter.drawFrame(textureId, OpenGLUtil.IDENTITY_MATRIX, mMvpMatrix, mViewWidth, mViewHeight);
                }
                if (markFPSListener != null) {
                    markFPSListener.onFrameOnScreenEndTime();
                }
            }
            //返回texture id的时候采用这种方式显示画面
            else if (mCameraTexId > 0) {
                if (markFPSListener != null) {
                    markFPSListener.onFrameOnScreenBeginTime();
                }

                // isCap is a one-shot flag: setCap(true) captures the next camera-texture frame,
                // and the flag is then cleared.
                if (isCap){
                    //相机纹理id转出来的图片
                    TakePictureUtil.takePicture("camera_oes_" , mCameraTexId,true,mMvpMatrix,mTexMatrix,mTextureWidth,mTextureHeight,null);
                    isCap = false;
                }

                // The OES texture is first drawn off screen into a 2D texture with identity
                // matrices, and only the 2D pass applies mTexMatrix and mMvpMatrix.
                textureId = mCameraTexFilter.drawFrameOffScreen(mCameraTexId, mViewWidth, mViewHeight,
                        OpenGLUtil.IDENTITY_MATRIX, OpenGLUtil.IDENTITY_MATRIX);
                mNormal2DTexFilter.drawFrame(textureId, mTexMatrix, mMvpMatrix, mViewWidth, mViewHeight);
                if (markFPSListener != null) {
                    markFPSListener.onFrameOnScreenEndTime();
                }
            }
        }

        isProcessFinished.set(true);
        // While a camera switch is in progress, no further render is requested, so drawing pauses
        // until another render is triggered.
        if (!mIsStopPreview) {
            mGlSurfaceView.requestRender();
        }

        if (markFPSListener != null) {
            markFPSListener.onTotalRenderTime();
        }
    }

    /**
     * Returns the value just stored.
     */
    public boolean setCap(boolean cap) {
        isCap = cap;
        return isCap;
    }

    /**
     * 调用者在 activity onPause() 调用
     */
    public void onPause() {
        //在GL线程释放资源
        CountDownLatch latch = new CountDownLatch(1);
        // release deletes GL objects, so it has to run on the GL thread; the latch lets this
        // thread wait for it.
        mGlSurfaceView.queueEvent(() -> {
            release();
            latch.countDown();
        });
        try {
            //gl队列防止未回调超时 500 毫秒后执行余下代码
            latch.await(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // 捕获中断异常进行处理，忽略
        }
        //先执行上面再执行下面
        mGlSurfaceView.onPause();
        // quitSafely still runs messages already queued, so the posted closeCamera executes before
        // the looper stops.
        mTaskHandler.post(this::closeCamera);
        stopTaskThread();
    }

    /**
     * 调用者在 activity onResume() 调用
     */
    public void onResume() {
        // The task thread must exist before the camera post and before GLSurfaceView.onResume,
        // which leads to onSurfaceCreated posting to the same handler.
        startTaskThread();
        mTaskHandler.post(() -> {
            openCamera(mCameraFace);
            startPreview();
        });
        mGlSurfaceView.onResume();
    }

    private void release() {
        // Zeroing each handle after freeing it keeps a second call from freeing the same object
        // twice.
        if (mCameraTexId != 0) {
            GLES20.glDeleteTextures(1, new int[]{mCameraTexId}, 0);
            mCameraTexId = 0;
        }
        if (mCameraTexFilter != null) {
            mCameraTexFilter.release();
            mCameraTexFilter = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        mIRendererListener.onSurfaceDestroy();
    }

    private void startTaskThread() {
        HandlerThread handlerThread = new HandlerThread(TAG, Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        mTaskHandler = new Handler(handlerThread.getLooper());
    }

    private void stopTaskThread() {
        // After this, mTaskHandler is null, so switchCamera returns without doing anything until
        // onResume runs.
        if (mTaskHandler != null) {
            mTaskHandler.getLooper().quitSafely();
            mTaskHandler = null;
        }
    }

    public void switchCamera() {
        if (mTaskHandler == null) {
            return;
        }
        mTaskHandler.post(() -> {
            // This is set before the camera closes, so onDrawFrame skips composition and stops
            // requesting renders while the old buffers may be stale. It is cleared only after the
            // new preview has started.
            mIsStopPreview = true;
            synchronized (mCameraLock) {
                if (mCameraFace == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    mCameraFace = Camera.CameraInfo.CAMERA_FACING_BACK;
                } else {
                    mCameraFace = Camera.CameraInfo.CAMERA_FACING_FRONT;
                }
            }

            closeCamera();
            openCamera(mCameraFace);
            startPreview();
            mIsStopPreview = false;
        });
    }

    public int getCameraFace() {
        synchronized (mCameraLock) {
            return mCameraFace;
        }
    }

    /**
     * Takes effect on the next openCamera, in onSurfaceCreated, onResume or a switch; it does not
     * reopen the camera by itself.
     */
    public void setCameraFaceBack() {
        synchronized (mCameraLock) {
            mCameraFace = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
    }

    public void setMarkFPSListener(IRendererTimeListener markFPSListener) {
        this.markFPSListener = markFPSListener;
    }

    private boolean mNeedMarkTimeCost = false;

    //是否统计渲染帧率
    public void setNeedMarkTimeCost(boolean needMarkTimeCost) {
        this.mNeedMarkTimeCost = needMarkTimeCost;
    }

    /**
     * Hooks that run on the task thread; the base versions do nothing.
     */
    protected void openCamera(int cameraFace){}

    protected void startPreview(){}

    /**
     * 如果子类需要清理缓存操作，自行复写，添加暂停的逻辑即可
     */
    protected void closeCamera() {
        // Dropping both buffers makes onDrawFrame skip the listener until new YUV data arrives.
        mYuv420sp = null;
        mYuv420spCopy = null;
    }


    //标记渲染的帧率，每TIME帧统计一次
    public void markFPSAndRenderTime() {
        // The method is called at the start of each frame that has a SurfaceTexture; when disabled
        // it does not count frames.
        if (!mNeedMarkTimeCost) {
            return;
        }
        mCurrentFrameCnt++;
        if (mCurrentFrameCnt == TIME) {
            mCurrentFrameCnt = 0;
            // Ten frames divided by the elapsed time: if 10 frames take 333,333,333 ns, then 1e9 ×
            // 10 / 333,333,333 ≈ 30 fps.
            double frameTime = (float) NANO_IN_ONE_NANO_SECOND * TIME / (System.nanoTime() - mLastOneHundredFrameTimeStamp);
            mLastOneHundredFrameTimeStamp = System.nanoTime();
            Logs.d(TAG, "markFPSAndRenderTime: fps" + frameTime);
            if (markFPSListener != null) {
                markFPSListener.onFpsChange(frameTime);
            }
        }
    }

}
