/*
 * Copies a camera OES texture into an ordinary 2D texture by drawing one full-screen quad into a
 * framebuffer the object owns. The constructor compiles the program and looks up its locations.
 * Each draw makes sure the framebuffer matches the requested size, renders, restores the default
 * bindings and returns the output texture id. release() frees the framebuffer, texture and
 * program. Every call needs the GL context that created the object to be current on the calling
 * thread.
 */
package com.caldanor.vista.labor.module.runningmap.gles.filter;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.caldanor.vista.labor.module.runningmap.gles.util.OpenGLUtil;

import java.nio.FloatBuffer;

/**
 * 相机OES纹理转普通2D纹理（离屏绘制到FBO），须在GL线程创建和使用
 */
public class CameraTexFilter {

    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uTexMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "    gl_Position = uMVPMatrix * aPosition;\n" +
            "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" +
            "}\n";

    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";

    /**
     * The four corners form a triangle strip covering all of clip space, and texture coordinates 0
     * to 1 match them corner for corner, so the whole input fills the output.
     */
    private static final float[] VERTEX = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEXTURE = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final FloatBuffer mVertexBuffer = OpenGLUtil.createFloatBuffer(VERTEX);
    private final FloatBuffer mTextureBuffer = OpenGLUtil.createFloatBuffer(TEXTURE);
    private int mProgram;
    private final int maPosition;
    private final int maTextureCoord;
    private final int muMVPMatrix;
    private final int muTexMatrix;

    /**
     * Zero means not yet created. Together with mWidth and mHeight, this decides whether the
     * framebuffer can be reused.
     */
    private int mFrameBuffer;
    private int mOutTexture;
    private int mWidth;
    private int mHeight;

    public CameraTexFilter() {
        // Attribute and uniform locations are read once here and used by every draw, so the shader
        // variable names must match these strings.
        mProgram = OpenGLUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        maPosition = GLES20.glGetAttribLocation(mProgram, "aPosition");
        maTextureCoord = GLES20.glGetAttribLocation(mProgram, "aTextureCoord");
        muMVPMatrix = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
        muTexMatrix = GLES20.glGetUniformLocation(mProgram, "uTexMatrix");
    }

    /**
     * 把OES纹理画到离屏2D纹理上
     *
     * @return 2D纹理id
     */
    public int drawFrameOffScreen(int oesTextureId, int width, int height, float[] mvpMatrix, float[] texMatrix) {
        // This may delete and recreate the output texture, so an id returned earlier is invalid
        // after the size changes.
        prepareFrameBuffer(width, height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(mProgram);

        // The fragment shader's sampler is never set, so it keeps its default of unit 0. That is
        // why the OES texture must be bound on GL_TEXTURE0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTextureId);
        GLES20.glUniformMatrix4fv(muMVPMatrix, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(muTexMatrix, 1, false, texMatrix, 0);

        GLES20.glEnableVertexAttribArray(maPosition);
        // Stride 8 is two floats of four bytes each, matching the x,y pairs in both buffers.
        GLES20.glVertexAttribPointer(maPosition, 2, GLES20.GL_FLOAT, false, 8, mVertexBuffer);
        GLES20.glEnableVertexAttribArray(maTextureCoord);
        GLES20.glVertexAttribPointer(maTextureCoord, 2, GLES20.GL_FLOAT, false, 8, mTextureBuffer);
        // Four vertices make two triangles covering the whole viewport.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(maPosition);
        GLES20.glDisableVertexAttribArray(maTextureCoord);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glUseProgram(0);
        // Restoring framebuffer 0 sends later drawing by the caller to the default surface again.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // The same id comes back on every call while the size is unchanged. The filter owns it,
        // and it is deleted on resize or release.
        return mOutTexture;
    }

    /**
     * 尺寸变化时重建FBO和输出纹理
     */
    private void prepareFrameBuffer(int width, int height) {
        // The first call always builds the framebuffer, because mFrameBuffer starts at 0. For
        // example, 720x1280 twice reuses it, and 1080x1920 rebuilds it.
        if (mFrameBuffer != 0 && width == mWidth && height == mHeight) {
            return;
        }
        // The old framebuffer and texture are deleted before the new ones are made, so a resize
        // never leaves them behind.
        releaseFrameBuffer();
        mWidth = width;
        mHeight = height;
        mOutTexture = OpenGLUtil.createTexture2D(width, height);
        int[] frameBuffers = new int[1];
        GLES20.glGenFramebuffers(1, frameBuffers, 0);
        mFrameBuffer = frameBuffers[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, mOutTexture, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    private void releaseFrameBuffer() {
        if (mFrameBuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{mFrameBuffer}, 0);
            mFrameBuffer = 0;
        }
        if (mOutTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{mOutTexture}, 0);
            mOutTexture = 0;
        }
    }

    /**
     * After this the program id is 0; creating a new filter is the way to draw again.
     */
    public void release() {
        releaseFrameBuffer();
        if (mProgram != 0) {
            GLES20.glDeleteProgram(mProgram);
            mProgram = 0;
        }
    }
}
