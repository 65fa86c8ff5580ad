/*
 * Builds a one-button dialog with a title through the nested Builder. Its setters store the title,
 * the bold flag, cancelability and the button settings. create() then makes a new dialog with the
 * dialog_normal style, inflates the layout into it, applies those values and returns it. Each
 * create() also stores the new dialog in the public static field dialog, which the Builder's gray
 * helpers act on. The confirm tap goes to the stored listener together with the dialog built by
 * that same create() call.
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

public class NormalOneBtnDialog extends Dialog {
    /**
     * Shared by every Builder and overwritten by each create(), so after two create() calls it
     * refers to the second dialog only.
     */
    public static NormalOneBtnDialog dialog;

    public NormalOneBtnDialog(Context context) {
        super(context);
    }

    public NormalOneBtnDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private TextView tv_confirm, tv_title;
        private boolean cancel = false;
        /**
         * When true, create() sets fake bold on the title's Paint, which thickens the glyph
         * strokes without needing a bold typeface.
         */
        private boolean bold = false;
        private String title;
        private DialogInterface.OnClickListener confirm_btnClickListener;
        private String confirm_btnText;
        /**
         * The value -1 keeps the layout's text color. Any other value is treated as a color
         * resource id and resolved through Resources.getColor.
         */
        private int confirm_btnColor = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancel(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setTitle(String title, boolean bold) {
            this.title = title;
            this.bold = bold;
            return this;
        }

        public Builder setConfirmButton(String confirm_btnText, int confirm_btnColor, DialogInterface.OnClickListener confirm_btnClickListener) {
            this.confirm_btnText = confirm_btnText;
            this.confirm_btnColor = confirm_btnColor;
            this.confirm_btnClickListener = confirm_btnClickListener;
            return this;
        }

        public NormalOneBtnDialog create() {
            // The Context must be able to host a window, because the dialog built below is shown
            // in that context.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // This overwrites the shared static dialog; the click handler below keeps its own
            // reference to the dialog built here.
            dialog = new NormalOneBtnDialog(context, R.style.dialog_normal);
            final NormalOneBtnDialog builtDialog = dialog;
            View layout = inflater.inflate(R.layout.dialog_normal_one_btn, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            tv_confirm = layout.findViewById(R.id.tv_confirm);
            tv_title = layout.findViewById(R.id.tv_title);
            // Fake bold is only switched on, never cleared. Because each create() inflates a fresh
            // layout, a false flag simply leaves the layout's default weight.
            tv_title.setText(TextUtil.isEmptyConvert(title));
            if (bold) {
                tv_title.getPaint().setFakeBoldText(true);
            }
            // The button text is set without conversion; a null text leaves the button blank.
            tv_confirm.setText(confirm_btnText);
            if (confirm_btnColor != -1) {
                tv_confirm.setTextColor(context.getResources().getColor(confirm_btnColor));
            }
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirm_btnClickListener != null) {
                        // The listener gets BUTTON_POSITIVE and the dialog this create() built;
                        // the dialog stays open unless the listener closes it.
                        confirm_btnClickListener.onClick(builtDialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            dialog.setContentView(layout);
            // cancel defaults to false, so unless setCancel(true) was called, the back key and
            // outside taps do not close the dialog.
            if (!cancel) {
                dialog.setCancelable(false);
            } else {
                dialog.setCancelable(true);
            }
            return dialog;
        }

        /**
         * 置灰
         */
        private void setGray() {
            // Acts on the static dialog, which is the one most recently built by any Builder. A
            // saturation of 0 grays the whole window through a hardware layer paint.
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
            paint.setColorFilter(colorMatrixColorFilter);
            dialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }

        /**
         * 撤销置灰
         */
        private void setDefault() {
            // A saturation of 1 leaves colors unchanged, which undoes setGray while keeping the
            // layer type at hardware.
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(1);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
            paint.setColorFilter(colorMatrixColorFilter);
            dialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }
}
