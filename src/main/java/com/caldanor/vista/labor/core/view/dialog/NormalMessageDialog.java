/*
 * Builds a message dialog with a title and confirm and cancel buttons, configured by chaining
 * setters on one instance and then calling create(). create() constructs a second instance, using
 * either the default message style or a theme id from the caller. It inflates the layout, copies
 * the stored title, message, button texts, colours and listeners onto that second instance and
 * returns it. The configuring object only holds settings and view references; the returned dialog
 * is the one to show.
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

public class NormalMessageDialog extends Dialog {
    /**
     * Kept so create() can inflate the layout and construct the returned dialog.
     */
    private Context context;
    public NormalMessageDialog(Context context) {
        super(context);
        this.context = context;
    }

    public NormalMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Holds the instance from the latest create(); the click handlers read this field when
     * clicked, so they report whatever it holds at that time.
     */
    private NormalMessageDialog dialog;
    private String confirm_btnText;
    /**
     * Defaults to -1, so without setConfirmButton the layout's colour is kept.
     */
    private int confirm_btnColor = -1;
    private String cancel_btnText;
    private int cancel_btnColor = -1;
    private DialogInterface.OnClickListener confirm_btnClickListener;
    private DialogInterface.OnClickListener cancel_btnClickListener;
    private String title;
    private String message;
    /**
     * Defaults to false, which makes the built dialog non-cancelable.
     */
    private boolean cancel = false;

    private TextView tv_title;
    private TextView tv_message;
    private TextView tv_confirm;
    private TextView tv_cancel;


    public NormalMessageDialog setCancle(boolean cancel) {
        this.cancel = cancel;
        return this;
    }

    public NormalMessageDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public NormalMessageDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public NormalMessageDialog setConfirmButton(String text,
                                                int textColor,
                                                DialogInterface.OnClickListener listener) {
        this.confirm_btnText = text;
        this.confirm_btnColor = textColor;
        this.confirm_btnClickListener = listener;
        return this;
    }

    public NormalMessageDialog setCancelButton(String text,
                                               int textColor,
                                               DialogInterface.OnClickListener listener) {
        this.cancel_btnText = text;
        this.cancel_btnColor = textColor;
        this.cancel_btnClickListener = listener;
        return this;
    }

    /**
     * 0 selects the default message style and any other value is used directly as the theme
     * resource id; create(0) therefore uses dialog_message_normal.
     */
    public NormalMessageDialog create(int nextMonth) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // instantiate the dialog with the custom Theme
        if (nextMonth == 0){
            dialog = new NormalMessageDialog(context, R.style.dialog_message_normal);
        }else {
            dialog = new NormalMessageDialog(context, nextMonth);
        }
        // Inflated without a parent, so the layout params come from the addContentView call below.
        View layout = inflater.inflate(R.layout.dialog_normal_message, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);

        tv_confirm = layout.findViewById(R.id.tv_confirm);
        tv_cancel = layout.findViewById(R.id.tv_cancel);
        tv_title = layout.findViewById(R.id.tv_title);
        tv_message = layout.findViewById(R.id.tv_message);


        tv_title.setText(TextUtil.isEmptyConvert(title));
        tv_message.setText(TextUtil.isEmptyConvert(message));

        tv_confirm.setText(confirm_btnText);

        tv_cancel.setText(cancel_btnText);
        // Only -1 is skipped; any other value must name a colour resource, or getColor throws
        // Resources.NotFoundException.
        if (cancel_btnColor != -1) tv_cancel.setTextColor(context.getResources().getColor(cancel_btnColor));
        if (confirm_btnColor != -1) tv_confirm.setTextColor(context.getResources().getColor(confirm_btnColor));

        // Listeners receive the built dialog, not this configuring object, and are left to dismiss
        // it themselves.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirm_btnClickListener!=null) confirm_btnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancel_btnClickListener!=null) cancel_btnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });


        // Replaces the content added by addContentView with the same view, leaving it as the only
        // content.
        dialog.setContentView(layout);
        // When not cancelable, back press and touches outside leave the dialog open.
        if(!cancel){
            dialog.setCancelable(false);
        }else {
            dialog.setCancelable(true);
        }
        return dialog;
    }

    /**
     * Works on the built dialog's window, so create() has to run first; saturation 0 makes its
     * drawing grayscale.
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
     * Saturation 1 is the identity matrix, leaving colours unchanged on a hardware layer.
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
