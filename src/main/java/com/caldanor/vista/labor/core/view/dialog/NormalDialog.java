/*
 * Builds a two-button confirmation dialog with a title. The Builder collects the title, the bold
 * flag, button texts, colour resource ids and listeners. create() inflates the layout, applies
 * these values and wires each button to its listener. Each create() overwrites the static dialog
 * and view fields, while the click handlers capture their own instance in a local.
 */
package com.caldanor.vista.labor.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;

public class NormalDialog extends Dialog{

    /**
     * Shared by every Builder; holds the most recently created instance.
     */
    public static NormalDialog dialog;

    /**
     * Static, so each create() overwrites them and they keep the views of the last built dialog
     * reachable.
     */
    private static TextView tv_title;
    private static TextView tv_confirm;
    private static TextView tv_cancel;

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder{
        /**
         * Passed to setText as given; null leaves the button text empty.
         */
        private String confirm_btnText;
        /**
         * Defaults to -1, so an unset colour keeps the layout's colour.
         */
        private int confirm_btnColor = -1;
        private String cancel_btnText;
        private int cancel_btnColor = -1;
        private DialogInterface.OnClickListener confirm_btnClickListener;
        private DialogInterface.OnClickListener cancel_btnClickListener;
        private String title;
        private Context context;
        /**
         * When true, the title is drawn in fake bold through its Paint; otherwise the layout's
         * style is kept.
         */
        private boolean bold;
        /**
         * Defaults to false, which makes the built dialog non-cancelable.
         */
        private boolean cancel;

        public Builder(Context context) {
            this.context = context;
        }

        public NormalDialog.Builder setTitle(String title, boolean bold) {
            this.title = title;
            this.bold = bold;
            return this;
        }

        /**
         * Only stored here; create() applies it through setCancelable as its last step.
         */
        public NormalDialog.Builder setCancle(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        /**
         * textColor is a colour resource id that create() resolves with getResources().getColor;
         * pass -1 to keep the layout colour.
         */
        public NormalDialog.Builder setConfirmButton(String text,
                                                     int textColor,
                                                     DialogInterface.OnClickListener listener) {
            this.confirm_btnText = text;
            this.confirm_btnColor = textColor;
            this.confirm_btnClickListener = listener;
            return this;
        }

        public NormalDialog.Builder setCancelButton(String text,
                                                    int textColor,
                                                    DialogInterface.OnClickListener listener) {
            this.cancel_btnText = text;
            this.cancel_btnColor = textColor;
            this.cancel_btnClickListener = listener;
            return this;
        }

        public NormalDialog create() {


            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            dialog = new NormalDialog(context, R.style.dialog_normal);
            // Captured so each click handler reports this dialog even after a later create()
            // replaces the static field.
            final NormalDialog current = dialog;
            View layout = inflater.inflate(R.layout.dialog_normal, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);

            tv_confirm = layout.findViewById(R.id.tv_confirm);
            tv_cancel = layout.findViewById(R.id.tv_cancel);
            tv_title = layout.findViewById(R.id.tv_title);

            tv_title.setText(TextUtil.isEmptyConvert(title));
            if(bold){
                // 粗体
                tv_title.getPaint().setFakeBoldText(true);
            }

            tv_confirm.setText(confirm_btnText);

            tv_cancel.setText(cancel_btnText);
            // Any value other than -1 must be a valid colour resource id, or getColor throws
            // Resources.NotFoundException.
            if (cancel_btnColor != -1) tv_cancel.setTextColor(context.getResources().getColor(cancel_btnColor));
            if (confirm_btnColor != -1) tv_confirm.setTextColor(context.getResources().getColor(confirm_btnColor));

            // Neither button dismisses the dialog; the listener gets the dialog and
            // BUTTON_POSITIVE or BUTTON_NEGATIVE and handles closing.
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirm_btnClickListener!=null) confirm_btnClickListener.onClick(current, DialogInterface.BUTTON_POSITIVE);
                }
            });

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancel_btnClickListener!=null) cancel_btnClickListener.onClick(current, DialogInterface.BUTTON_NEGATIVE);
                }
            });


            dialog.setContentView(layout);
            // When not cancelable, back press and touches outside do not close the dialog.
            if(!cancel){
                dialog.setCancelable(false);
            }else {
                dialog.setCancelable(true);
            }
            return dialog;
        }

        /**
         * Reads the static dialog, so it works only after create() has assigned it; saturation 0
         * turns the window's drawing grayscale.
         */
        private void setGray() {
            Paint paint = new Paint();
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);//饱和度 0
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            paint.setColorFilter(filter);
            dialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }

        /**
         * Saturation 1 keeps the original colours while still drawing the decor view on a hardware
         * layer.
         */
        private void setDefault() {
            Paint paint = new Paint();
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(1);//饱和度 1
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            paint.setColorFilter(filter);
            dialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

}
