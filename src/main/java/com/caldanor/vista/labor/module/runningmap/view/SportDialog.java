/*
 * Bottom-anchored dialog that shows a workout's count and time and lets the user end or continue.
 * The six-argument constructor stores the type, count, time and listener, and onCreate fills the
 * text views from them and wires the two buttons. Each button dismisses the dialog before calling
 * the listener. onCreate also stores the instance in a static field that the static grayscale and
 * restore helpers read, so those helpers need onCreate to have run first.
 */
package com.caldanor.vista.labor.module.runningmap.view;

import android.app.Activity;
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

public class SportDialog extends Dialog {

    /**
     * Cast from the constructor's Context, so both constructors throw ClassCastException unless
     * they are given an Activity.
     */
    private Activity mContext;
    /**
     * Holds the last dialog whose onCreate ran. It is shared by all instances and is read by the
     * static color helpers.
     */
    private static SportDialog sportDialog;
    private String type;
    private String num;
    private String time;

    private TextView tvCount, tvCountDes, tvCountTime;
    private TextView tvSportFinish, tvSportGo;

    private OnSportListener onSportListener;

    /**
     * Leaves type, count, time and listener null, so onCreate fills in no text and the buttons
     * only dismiss the dialog.
     */
    public SportDialog(Context context) {
        super(context);
        this.mContext = (Activity) context;
    }

    public SportDialog(Context context, int themeResId, String type, String num, String time, OnSportListener onSportListener) {
        super(context, themeResId);
        this.mContext = (Activity) context;
        this.type = type;
        this.num = num;
        this.time = time;
        this.onSportListener = onSportListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sport_layout);
        sportDialog = this;

        tvCount = (TextView) findViewById(R.id.tvCount);
        tvCountDes = (TextView) findViewById(R.id.tvCountDes);
        tvCountTime = (TextView) findViewById(R.id.tvCountTime);
        tvSportFinish = (TextView) findViewById(R.id.tvSportFinish);
        tvSportGo = (TextView) findViewById(R.id.tvSportGo);

        // Only "1" and "2" are handled, and calling equals on the literal keeps a null type from
        // throwing. Any other type leaves the three views with their layout text.
        if ("1".equals(type)) {
            tvCount.setText(num);
            tvCountDes.setText("跳绳个数");
            tvCountTime.setText(time);
        } else if ("2".equals(type)) {
            tvCount.setText(num);
            tvCountDes.setText("仰卧起坐个数");
            tvCountTime.setText(time);
        }

        // Back and outside taps cancel the dialog without calling the listener, because only the
        // two buttons notify it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;

        setListener();

    }

    /**
     * Both handlers dismiss first and then notify, so a null listener turns them into plain close
     * buttons. The finish button maps to onCancel and the continue button to onGoOn.
     */
    private void setListener() {
        /**
         * 完成运动
         */
        tvSportFinish.setOnClickListener(view -> {
            dismiss();
            if (onSportListener != null) {
                onSportListener.onCancel();
            }
        });
        /**
         * 继续运动
         */
        tvSportGo.setOnClickListener(view -> {
            dismiss();
            if (onSportListener != null) {
                onSportListener.onGoOn();
            }
        });
    }

    /**
     * A saturation of 0 strips all color from the dialog's whole window by drawing the decor view
     * through a hardware layer with a color-matrix paint. It throws NullPointerException if no
     * dialog has run onCreate yet.
     */
    private static void setGray() {
        //灰色
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0); //0 灰白 1 原图
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        sportDialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * Uses the same layer setup with saturation 1, which leaves colors unchanged and so undoes
     * setGray.
     */
    private static void setDefault() {
        //原图
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(1);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        sportDialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);

    }

    /**
     * Callbacks from the two buttons, each fired after the dialog has been dismissed.
     */
    public interface OnSportListener {
        void onGoOn();

        void onCancel();
    }

}
