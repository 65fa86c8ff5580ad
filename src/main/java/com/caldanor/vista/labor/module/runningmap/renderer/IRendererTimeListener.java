package com.caldanor.vista.labor.module.runningmap.renderer;

/**
 * 接入点BaseRenderer#onDrawFrame(GL10)来标记各阶段耗时
 *
 * 如果想只标记china纹理id合成时间，则在onCompose2dTexIdBeginTime方法里添加开始
 * 标记的代码，在onCompose2dTexIdEndTime方法里添加结束标记的代码，在onTotalRenderTime
 * 相应的方法里添加统计的代码即可
 * 如果想标记其他方法的组合关系则类推
 */
public interface IRendererTimeListener {

    //china纹理id显示到屏幕的开始
    void onFrameOnScreenBeginTime();
    //china纹理id显示到屏幕的结束
    void onFrameOnScreenEndTime();
    //china纹理id合成的开始
    void onCompose2dTexIdBeginTime();
    //chian纹理id合成的结束
    void onCompose2dTexIdEndTime();
    //最终显示到屏幕的耗时,如果要显示在UI上，接入点可转至UI线程
    void onTotalRenderTime();
    //渲染的fps
    void onFpsChange(double fps);
}
