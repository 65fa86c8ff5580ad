/*
 * Builds a bottom-anchored dialog with a title bar and a row of wheel columns. The constructor
 * inflates the layout, styles the title bar from PickerOptions and wires the buttons; subclasses
 * add columns with addWheel and implement returnData. Confirm calls returnData and then dismisses.
 * The cancel button, the back key and outside taps (when allowed) all cancel the dialog, which
 * reaches the onCancelled hook.
 */
package com.caldanor.vista.labor.core.view.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.view.pickerview.configure.PickerOptions;

/**
 * 选择器的底部弹窗：标题栏（取消 / 标题 / 确定）加若干列滚轮
 */
public abstract class BasePickerView {

    protected final Context context;
    protected final PickerOptions mPickerOptions;
    protected final Dialog mDialog;
    protected final LinearLayout optionsPicker;
    protected final TextView btnSubmit;
    protected final TextView btnCancel;
    protected final TextView tvTitle;

    public BasePickerView(PickerOptions pickerOptions) {
        this.mPickerOptions = pickerOptions;
        this.context = pickerOptions.context;

        View contentView = LayoutInflater.from(context).inflate(R.layout.pickerview_layout, null);
        contentView.findViewById(R.id.rv_topbar).setBackgroundColor(mPickerOptions.bgColorTitle);
        optionsPicker = contentView.findViewById(R.id.optionspicker);
        tvTitle = contentView.findViewById(R.id.tvTitle);
        btnCancel = contentView.findViewById(R.id.btnCancel);
        btnSubmit = contentView.findViewById(R.id.btnSubmit);

        tvTitle.setText(mPickerOptions.textContentTitle);
        tvTitle.setTextColor(mPickerOptions.textColorTitle);
        // Sizes are taken as sp, matching the sp defaults in PickerOptions.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeTitle);
        btnCancel.setTextColor(mPickerOptions.textColorCancel);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
        btnSubmit.setTextColor(mPickerOptions.textColorConfirm);
        btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);

        mDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(contentView);
        // Affects only outside taps; the back key still cancels because the dialog stays
        // cancelable.
        mDialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width and wrapped height at the bottom of the screen; skipped when the dialog
            // has no window.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        //点取消、点外部、返回键都算取消
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onCancelled();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() rather than dismiss(), so the cancel listener above runs.
                mDialog.cancel();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // returnData runs first, so subclasses read the wheels while the dialog is still
                // up. Because dismiss does not cancel, a confirm never fires onCancelled.
                returnData(v);
                dismiss();
            }
        });
    }

    /**
     * 新增一列滚轮（各列等宽）
     */
    protected WheelView addWheel() {
        WheelView wheelView = new WheelView(context);
        wheelView.setTextSize(mPickerOptions.textSizeContent);
        wheelView.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheelView.setTextColorCenter(mPickerOptions.textColorCenter);
        wheelView.setTextColorOut(mPickerOptions.textColorOut);
        // Zero width with weight 1 splits the row evenly among the visible wheels; a wheel set to
        // GONE gives its share to the others.
        optionsPicker.addView(wheelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheelView;
    }

    /**
     * 点确定：把选中项交给回调
     */
    protected abstract void returnData(View v);

    /**
     * 取消关闭
     */
    protected void onCancelled() {
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        // Guarded so that calling it on a dialog that is not showing does nothing.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
