/*
 * Draws its text with a left-to-right two-color gradient by installing a LinearGradient shader on
 * the text paint.
 */
package com.caldanor.vista.labor.core.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.Utils;

/**
 * 文字颜色从左到右渐变的 TextView
 */
public class GradientColorTextView extends AppCompatTextView {

    public GradientColorTextView(Context context) {
        super(context);
    }

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient spans x 0 to the current width w, so it is rebuilt on every size change. y
        // stays 0 to 0, so the color varies only horizontally, and CLAMP keeps the end colors past
        // either edge.
        getPaint().setShader(new LinearGradient(0, 0, w, 0,
                Utils.getColor(getContext(), R.color.red_C36CF5), Utils.getColor(getContext(), R.color.purple_980098),
                Shader.TileMode.CLAMP));
    }
}
