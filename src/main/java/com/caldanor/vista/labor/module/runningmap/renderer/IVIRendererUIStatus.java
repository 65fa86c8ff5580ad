/*
 * Declares two callbacks that show and hide a loading indicator.
 */
package com.caldanor.vista.labor.module.runningmap.renderer;

/**
 * 目前处理的逻辑是在拍照的时候把所有用户界面的按钮隐藏，显示保存loading，保存成功后再回显所有的按钮
 */
public interface IVIRendererUIStatus {

    void showLoading();

    void hideLoading();

}
