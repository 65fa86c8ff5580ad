/*
 * Loading dialog built from a fixed layout. show fills in the message and cancel options and then
 * shows the dialog. The public dialog field holds this instance while it is shown and is null once
 * it stops.
 */
package com.caldanor.vista.labor.core.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.labor.R;

/**
 * 加载中的弹窗
 */
public class ProgressDialog extends Dialog {
    //显示中为弹窗本身，关闭后为null
    public ProgressDialog dialog;

    public ProgressDialog(Context context) {
        super(context, R.style.dialog_message_tran);
        setContentView(R.layout.dialog_progress);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 显示加载框
     *
     * @param message        提示语，为空时只显示加载动画
     * @param cancelable     返回键是否可以取消
     * @param cancelListener 取消的回调
     */
    public ProgressDialog show(Context context, CharSequence message, boolean cancelable, OnCancelListener cancelListener) {
        TextView tvMessage = findViewById(R.id.tv_message);
        // A null or empty message hides the text view, leaving only the loading animation.
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        tvMessage.setText(message);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        // The dialog is not shown for an Activity that is finishing; dialog then stays unset, but
        // this is still returned.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            show();
            dialog = this;
        }
        return this;
    }

    /**
     * 关闭加载框
     */
    public void dialogDismiss() {
        // Does nothing when the dialog is not showing.
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs when the dialog is dismissed and clears the shown marker.
        dialog = null;
    }
}
