/*
 * Builds a one-button message dialog. Callers chain setters on one instance to store the title,
 * the message, whether it can be cancelled, and the confirm button's text, color and listener.
 * They then call create(int), which builds a second, themed instance, inflates the layout into it,
 * copies the stored values onto its views and returns it. The setters only store fields, so they
 * must be called before create(); later calls do not reach the returned dialog.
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

public class NormalMessageOneBtnDialog extends Dialog {
    private Context context;
    private TextView tv_confirm, tv_title, tv_message;
    /**
     * Holds the instance that create() builds. The confirm click handler and the gray helpers act
     * on this instance, not on the builder object itself, so it is null until create() runs.
     */
    private NormalMessageOneBtnDialog dialog;
    /**
     * Defaults to false, which makes the built dialog non-cancelable, so the back key does not
     * close it; create() passes it to setCancelable.
     */
    private boolean cancel = false;
    private String title, message;
    private DialogInterface.OnClickListener confirm_btnClickListener;
    private String confirm_btnText;
    /**
     * The value -1 means keep the layout's own text color. Any other value is read in create() as
     * a color resource id.
     */
    private int confirm_btnColor = -1;

    public NormalMessageOneBtnDialog(Context context) {
        super(context);
        this.context = context;
    }

    public NormalMessageOneBtnDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public NormalMessageOneBtnDialog setCancel(boolean cancel) {
        this.cancel = cancel;
        return this;
    }

    public NormalMessageOneBtnDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public NormalMessageOneBtnDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public NormalMessageOneBtnDialog setConfirmButton(String confirm_btnText, int confirm_btnColor, DialogInterface.OnClickListener confirm_btnClickListener) {
        this.confirm_btnText = confirm_btnText;
        this.confirm_btnColor = confirm_btnColor;
        this.confirm_btnClickListener = confirm_btnClickListener;
        return this;
    }

    /**
     * theme 为 0 时使用 dialog_message_normal 样式
     */
    public NormalMessageOneBtnDialog create(int theme) {
        // The theme argument picks the window style of the new instance, not of this one. For
        // example, create(0) uses dialog_message_normal, while create(R.style.x) uses x.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (theme == 0) {
            dialog = new NormalMessageOneBtnDialog(context, R.style.dialog_message_normal);
        } else {
            dialog = new NormalMessageOneBtnDialog(context, theme);
        }
        View layout = inflater.inflate(R.layout.dialog_normal_message_one_btn, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        tv_confirm = layout.findViewById(R.id.tv_confirm);
        tv_title = layout.findViewById(R.id.tv_title);
        tv_message = layout.findViewById(R.id.tv_message);
        // The title and message go through TextUtil.isEmptyConvert, but the button text is set as
        // stored. A null button text therefore shows an empty button, since TextView treats null
        // as empty text.
        tv_title.setText(TextUtil.isEmptyConvert(title));
        tv_message.setText(TextUtil.isEmptyConvert(message));
        tv_confirm.setText(confirm_btnText);
        if (confirm_btnColor != -1) {
            // Resources.getColor looks up a resource id such as R.color.x, not a raw ARGB value. A
            // value that is not a color id throws NotFoundException here.
            tv_confirm.setTextColor(context.getResources().getColor(confirm_btnColor));
        }
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, tapping confirm does nothing. The dialog is not dismissed
                // here, so the listener must call dismiss() on the interface it receives to close
                // it.
                if (confirm_btnClickListener != null) {
                    confirm_btnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        dialog.setContentView(layout);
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
        // A saturation of 0 maps every pixel to gray. Drawing the decor view through a hardware
        // layer with this paint therefore grays the whole window, and create() must have set
        // dialog first.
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
        // A saturation of 1 gives the identity matrix, so this restores normal colors. The decor
        // view stays on a hardware layer.
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(1);
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(colorMatrixColorFilter);
        dialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
