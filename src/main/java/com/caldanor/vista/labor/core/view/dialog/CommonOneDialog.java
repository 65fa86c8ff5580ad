/*
 * A centered, cancellable dialog that inflates a fixed layout and closes itself when its tvGo view
 * is tapped. onCreate stores the instance in a static field, and the static saturation helpers
 * filter that instance's window, so they rely on onCreate having run.
 */
package com.caldanor.vista.labor.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.caldanor.vista.labor.R;

public class CommonOneDialog extends Dialog {
    /**
     * Holds the most recently created instance. It is set in onCreate and read by the static color
     * helpers, so it is null until a dialog of this class has been created.
     */
    private static CommonOneDialog commonOneDialog;

    private Context mContext;

    TextView tvGo;

    public CommonOneDialog(Context context) {
        super(context);
        mContext = context;
    }

    public CommonOneDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_common_one);

        // The lookup has to follow setContentView, because the layout is not inflated before that
        // call and findViewById would find nothing.
        tvGo = findViewById(R.id.tvGo);
        commonOneDialog = this;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Gravity and size are written into the window's current attribute object, asking for a
        // centered window that is full width and as tall as its content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;

        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonOneDialog.this.dismiss();
            }
        });

    }

    //设置为灰色
    private static void setGray() {
        // A saturation of 0 makes the color matrix map every color to its gray level. The paint is
        // then set as the hardware layer paint of the decor view, so the whole window is drawn
        // through the filter.
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        commonOneDialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    private static void setDefault() {
        // Same as setGray but with saturation 1, which is the identity matrix, so the window draws
        // in its normal colors while still keeping a hardware layer.
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(1);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        commonOneDialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }


}
