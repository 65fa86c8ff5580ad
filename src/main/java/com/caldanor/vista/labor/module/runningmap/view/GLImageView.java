/*
 * A GLSurfaceView that draws only on request. setViewRenderer installs the BaseRenderer and then
 * switches to render-when-dirty.
 */
package com.caldanor.vista.labor.module.runningmap.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.caldanor.vista.labor.module.runningmap.renderer.base.BaseRenderer;

/**
 * 相机预览画面：由BaseRenderer绘制，渲染器每画完一帧再请求下一帧
 */
public class GLImageView extends GLSurfaceView {

    public GLImageView(Context context) {
        super(context);
    }

    public GLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewRenderer(BaseRenderer renderer) {
        setRenderer(renderer);
        // Must come after setRenderer, as GLSurfaceView requires. From then on, frames come only
        // from requestRender calls.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }
}
