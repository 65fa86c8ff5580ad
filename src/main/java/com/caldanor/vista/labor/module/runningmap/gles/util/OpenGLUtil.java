/*
 * Static GL helpers: a center-crop matrix and matrix flips, textures for sampling or off-screen
 * drawing, shader program building, and native-order float buffers for vertex arrays. Every method
 * that makes GLES20 calls needs a current GL context on the calling thread; getSupportGLVersion
 * only queries a system service.
 */
package com.caldanor.vista.labor.module.runningmap.gles.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * OpenGL ES 工具：矩阵、纹理、着色器
 */
public class OpenGLUtil {

    private static final String TAG = "OpenGLUtil";

    /**
     * This array is shared and mutable; flip scales its argument in place, so passing
     * IDENTITY_MATRIX to it would change the matrix for every user.
     */
    public static final float[] IDENTITY_MATRIX = new float[16];

    static {
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }

    /**
     * 居中裁剪：纹理按比例铺满视图，超出部分裁掉
     *
     * @param viewWidth     视图宽
     * @param viewHeight    视图高
     * @param textureWidth  纹理宽
     * @param textureHeight 纹理高
     */
    public static float[] changeMvpMatrixCrop(float viewWidth, float viewHeight, float textureWidth, float textureHeight) {
        // scale is the view aspect divided by the texture aspect. For example, a 1080x1920 view
        // and a 1920x1080 texture give 0.5625 / 1.7778 = 0.3164, so x is stretched by 1/0.3164 =
        // 3.16 and the sides overflow the viewport. A 1920x1080 view of a 1080x1920 texture gives
        // 3.16 and stretches y instead. A scale of exactly 1 leaves the identity, and zero sizes
        // give an infinite or NaN scale.
        float scale = viewWidth * textureHeight / viewHeight / textureWidth;
        float[] mvp = new float[16];
        Matrix.setIdentityM(mvp, 0);
        if (scale > 1) {
            Matrix.scaleM(mvp, 0, 1f, scale, 1f);
        } else {
            Matrix.scaleM(mvp, 0, 1f / scale, 1f, 1f);
        }
        return mvp;
    }

    /**
     * 创建纹理对象
     *
     * @param textureTarget GLES20.GL_TEXTURE_2D 或 GLES11Ext.GL_TEXTURE_EXTERNAL_OES
     */
    public static int createTextureObject(int textureTarget) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        // Texture parameters apply to whatever is bound, so the new name is bound first;
        // afterwards the target is set back to 0 rather than to any earlier binding.
        GLES20.glBindTexture(textureTarget, textures[0]);
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(textureTarget, 0);
        return textures[0];
    }

    /**
     * 创建指定大小的2D纹理（用于离屏绘制）
     */
    public static int createTexture2D(int width, int height) {
        int texture = createTextureObject(GLES20.GL_TEXTURE_2D);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // Passing null allocates RGBA storage of width*height with undefined contents, ready to
        // attach to a framebuffer; for example, 1080x1920 reserves 8,294,400 bytes.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return texture;
    }

    /**
     * 矩阵翻转
     *
     * @param x 水平翻转
     * @param y 竖直翻转
     */
    public static float[] flip(float[] m, boolean x, boolean y) {
        // Scales m in place and returns the same array; if both flags are false it is returned
        // untouched. Negating x mirrors the image left to right.
        if (x || y) {
            Matrix.scaleM(m, 0, x ? -1 : 1, y ? -1 : 1, 1);
        }
        return m;
    }

    /**
     * 设备支持的OpenGL ES主版本（2或3）
     */
    public static int getSupportGLVersion(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am == null ? null : am.getDeviceConfigurationInfo();
        // reqGlEsVersion holds the major version in its upper 16 bits, so 0x30000 is 3.0; a
        // missing service or missing info falls back to 2.
        if (info != null && info.reqGlEsVersion >= 0x30000) {
            return 3;
        }
        return 2;
    }

    public static void printVersionInfo() {
        Logs.d(TAG, "GL_VERSION: " + GLES20.glGetString(GLES20.GL_VERSION)
                + ", GL_RENDERER: " + GLES20.glGetString(GLES20.GL_RENDERER));
    }

    /**
     * 编译链接着色器程序，失败返回0
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vertexShader == 0 || fragmentShader == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // Shaders can be flagged for deletion right after linking; they are freed when the program
        // that holds them is deleted.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        if (linkStatus[0] != GLES20.GL_TRUE) {
            Logs.e(TAG, "link program: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // A failed compile reports 0; the info log is read before the shader is deleted because
        // deleting it discards the log.
        if (compiled[0] == 0) {
            Logs.e(TAG, "compile shader: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    public static FloatBuffer createFloatBuffer(float[] coords) {
        // Each float takes 4 bytes, and native byte order is what GL expects when it reads
        // client-side arrays.
        FloatBuffer buffer = ByteBuffer.allocateDirect(coords.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        // put leaves the position at the end, so it is reset to 0 so that glVertexAttribPointer
        // reads from the first value.
        buffer.put(coords).position(0);
        return buffer;
    }
}
