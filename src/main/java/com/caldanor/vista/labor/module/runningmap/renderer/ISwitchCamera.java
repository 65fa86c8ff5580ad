package com.caldanor.vista.labor.module.runningmap.renderer;

/**
 * Also inherited by IRendererListener, so every renderer listener must implement onSwitchCamera.
 */
public interface ISwitchCamera {

    /**
     * 如果没想处理s切换摄像头时的逻辑，添加空实现即可
     * @param oldFace 旧的摄像头
     * @param newFace 新的摄像头
     */
    void onSwitchCamera(int oldFace ,int newFace);

}
