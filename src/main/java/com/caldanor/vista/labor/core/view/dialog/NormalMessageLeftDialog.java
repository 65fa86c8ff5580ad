/*
 * Builds a message dialog with a title and confirm and cancel buttons, using its own layout
 * resource. Callers chain setters on one instance and then call create(). create() constructs and
 * returns a second instance with the default or a caller-given theme and copies the stored texts,
 * colours and listeners onto it. Unlike the -1 defaults used by the other dialogs, the colour
 * fields here start at 0, and create() skips both 0 and -1.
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

public class NormalMessageLeftDialog extends Dialog {
    /**
     * Kept so create() can inflate the layout and construct the returned dialog.
     */
    private Context context;
    public NormalMessageLeftDialog(Context context) {
        super(context);
        this.context = context;
    }

    public NormalMessageLeftDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Holds the instance from the latest create(); the click handlers read this field when clicked
     * and pass on what it holds at that time.
     */
    private NormalMessageLeftDialog dialog;
    private String confirm_btnText;
    /**
     * Left at 0 unless set, which keeps the layout colour like -1 does.
     */
    private int confirm_btnColor;
    private String cancel_btnText;
    /**
     * Same 0 default as the confirm colour; create() skips 0 and -1.
     */
    private int cancel_btnColor;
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


    public NormalMessageLeftDialog setCancle(boolean cancel) {
        this.cancel = cancel;
        return this;
    }

    public NormalMessageLeftDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public NormalMessageLeftDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public NormalMessageLeftDialog setConfirmButton(String text,
                                                int textColor,
                                                DialogInterface.OnClickListener listener) {
        this.confirm_btnText = text;
        this.confirm_btnColor = textColor;
        this.confirm_btnClickListener = listener;
        return this;
    }

    public NormalMessageLeftDialog setCancelButton(String text,
                                               int textColor,
                                               DialogInterface.OnClickListener listener) {
        this.cancel_btnText = text;
        this.cancel_btnColor = textColor;
        this.cancel_btnClickListener = listener;
        return this;
    }

    /**
     * 0 selects dialog_message_normal; any other value is used directly as the theme resource id.
     */
    public NormalMessageLeftDialog create(int nextMonth) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // instantiate the dialog with the custom Theme
        if (nextMonth == 0){
            dialog = new NormalMessageLeftDialog(context, R.style.dialog_message_normal);
        }else {
            dialog = new NormalMessageLeftDialog(context, nextMonth);
        }
        // Inflated without a parent; the layout params come from the addContentView call below.
        View layout = inflater.inflate(R.layout.dialog_normal_message_left, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);

        tv_confirm = layout.findViewById(R.id.tv_confirm);
        tv_cancel = layout.findViewById(R.id.tv_cancel);
        tv_title = layout.findViewById(R.id.tv_title);
        tv_message = layout.findViewById(R.id.tv_message);


        tv_title.setText(TextUtil.isEmptyConvert(title));
        tv_message.setText(TextUtil.isEmptyConvert(message));

        // A null button text shows as an empty button, because setText treats null as empty.
        tv_confirm.setText(confirm_btnText);

        tv_cancel.setText(cancel_btnText);
        // Colour -1 or 0 keeps the layout value; anything else must be a valid colour resource.
        if (cancel_btnColor != -1 && cancel_btnColor != 0) tv_cancel.setTextColor(context.getResources().getColor(cancel_btnColor));
        if (confirm_btnColor != -1 && confirm_btnColor != 0) tv_confirm.setTextColor(context.getResources().getColor(confirm_btnColor));

        // Listeners receive the built dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE; nothing here
        // dismisses it.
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
     * Works on the built dialog's window, so create() has to run first; saturation 0 renders it in
     * grayscale.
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
     * Saturation 1 keeps the original colours while the decor view draws on a hardware layer.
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
