package com.caldanor.vista.labor.module.runningmap.renderer;

/**
 * Callbacks BaseRenderer makes on the GL thread; the int returned from onDrawFrame picks which
 * texture reaches the screen.
 */
public interface IRendererListener extends ISwitchCamera {

    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    /**
     * @param cameraTexId 相机预览的Texture id
     * @param width       预览的宽
     * @param height      预览的高
     * @return 所有渲染完成后需要输出到屏幕上的纹理id
     */
    int onDrawFrame(byte[] data, int cameraTexId, int width, int height, float[] mvpMatrix, float[] texMatrix, long textureTimeStamp);

    void onSurfaceDestroy();
}
