/*
 * Base activity adding a grayscale switch. checkOneKeyGray reads a stored flag and filters the
 * whole window through a color matrix.
 */
package com.caldanor.vista.labor.module.base;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import com.caldanor.vista.labor.core.util.SPUtils;

/**
 * 类描述：无标题栏的Activity基类，内容延伸到状态栏下
 */
public abstract class BaseNoBarActivity extends BaseActivity {

    /**
     * 一键置灰：全局参数ONE_KEY_GRAY为true时整个页面显示为灰白
     */
    public void checkOneKeyGray() {
        String isSetGray = (String) SPUtils.get(mContext, "APP_PARAMETER", "ONE_KEY_GRAY", "false");
        Paint paint = new Paint();
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns every pixel gray, and 1 leaves colors as they are. Any stored value
        // other than exactly "true", including the default "false", gives normal colors.
        matrix.setSaturation("true".equals(isSetGray) ? 0 : 1);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // The layer is set on every call, so calling again after the flag turns false brings
        // colors back.
        getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
