/*
 * This column-major matrix maps texture t to 1 - t, so t = 0.25 becomes 0.75, and s is unchanged.
 */
package com.caldanor.vista.labor.module.runningmap.renderer;

/**
 * 相机OES纹理的默认变换矩阵（上下翻转），SurfaceTexture给出新矩阵前使用
 */
public class TextureMatrix {

    public static final float[] TEXTURE_MATRIX = {
            1f, 0f, 0f, 0f,
            0f, -1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 1f, 0f, 1f
    };
}
