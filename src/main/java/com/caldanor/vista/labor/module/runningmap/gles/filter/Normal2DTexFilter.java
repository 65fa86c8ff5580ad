/*
 * Compiles a pass-through shader pair once in the constructor and caches its attribute and uniform
 * locations. Each drawFrame call then samples the given texture onto a quad that fills the
 * viewport. The vertex shader moves the quad corners by the MVP matrix and the texture coordinates
 * by the texture matrix, so any crop, flip or camera transform comes from the caller's matrices.
 * drawFrame sets the program, texture and attribute arrays back to zero before it returns.
 */
package com.caldanor.vista.labor.module.runningmap.gles.filter;

import android.opengl.GLES20;

import com.caldanor.vista.labor.module.runningmap.gles.util.OpenGLUtil;

import java.nio.FloatBuffer;

/**
 * 把普通2D纹理画到屏幕（当前绑定的帧缓冲），须在GL线程创建和使用
 */
public class Normal2DTexFilter {

    /**
     * aPosition and aTextureCoord are vec4 but each receives only two floats; GL fills z with 0
     * and w with 1, so the translation column of uTexMatrix still takes effect.
     */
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

    /**
     * sTexture is never set, so it keeps its default value 0 and samples texture unit 0, the unit
     * drawFrame activates.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D sTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";

    /**
     * The corners are in triangle-strip order: bottom-left, bottom-right, top-left, top-right;
     * TEXTURE pairs each one with the matching corner of the unit texture square.
     */
    private static final float[] VERTEX = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEXTURE = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final FloatBuffer mVertexBuffer = OpenGLUtil.createFloatBuffer(VERTEX);
    private final FloatBuffer mTextureBuffer = OpenGLUtil.createFloatBuffer(TEXTURE);
    private final int mProgram;
    private final int maPosition;
    private final int maTextureCoord;
    private final int muMVPMatrix;
    private final int muTexMatrix;

    public Normal2DTexFilter() {
        mProgram = OpenGLUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        maPosition = GLES20.glGetAttribLocation(mProgram, "aPosition");
        maTextureCoord = GLES20.glGetAttribLocation(mProgram, "aTextureCoord");
        muMVPMatrix = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
        muTexMatrix = GLES20.glGetUniformLocation(mProgram, "uTexMatrix");
    }

    public void drawFrame(int textureId, float[] texMatrix, float[] mvpMatrix, int viewWidth, int viewHeight) {
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        GLES20.glUseProgram(mProgram);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniformMatrix4fv(muMVPMatrix, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(muTexMatrix, 1, false, texMatrix, 0);

        GLES20.glEnableVertexAttribArray(maPosition);
        // A stride of 8 bytes is two 4-byte floats per vertex, which matches the packed VERTEX and
        // TEXTURE arrays.
        GLES20.glVertexAttribPointer(maPosition, 2, GLES20.GL_FLOAT, false, 8, mVertexBuffer);
        GLES20.glEnableVertexAttribArray(maTextureCoord);
        GLES20.glVertexAttribPointer(maTextureCoord, 2, GLES20.GL_FLOAT, false, 8, mTextureBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(maPosition);
        GLES20.glDisableVertexAttribArray(maTextureCoord);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }
}
