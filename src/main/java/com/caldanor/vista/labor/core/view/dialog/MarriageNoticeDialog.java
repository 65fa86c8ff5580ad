/*
 * Builds a full-screen notice dialog whose button area and label change with an integer state
 * given to the Builder. Callers chain Builder setters and then call create(). create() inflates
 * the layout, applies a grayscale or normal colour filter based on a stored app parameter, wires
 * the two click areas to the caller's listeners, and sizes the window to fill the screen. Each
 * create() stores the new instance in the static dialog field, which onBackPressed and the click
 * handlers read. The back-press listener is set on the returned dialog, not through the Builder.
 */
package com.caldanor.vista.labor.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.SPUtils;

public class MarriageNoticeDialog extends Dialog {
    /**
     * Optional; while null, a back press only gets the default Dialog handling.
     */
    private OnBackPressListener backPressListener;
    /**
     * Assigned by every Builder.create() call and shared by all instances, so with two dialogs
     * alive it points to the later one.
     */
    public static MarriageNoticeDialog dialog;

    public MarriageNoticeDialog(Context context) {
        super(context);
    }

    public MarriageNoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setBackPressListener( OnBackPressListener backPressListener) {
        this.backPressListener = backPressListener;
    }

    @Override
    public void onBackPressed() {
        // The default handling runs first and cancels the dialog only when it is cancelable; the
        // listener branch still runs on a non-cancelable dialog.
        super.onBackPressed();
        if (backPressListener != null) {
            // Dismisses the dialog held in the static field, which is this dialog as long as no
            // later create() has run.
            dialog.dismiss();
            backPressListener.onBackPress();
        }
    }

    public interface OnBackPressListener {
        void onBackPress();
    }

    /**
     * 生成Dialog的Builder
     */
    public static class Builder {
        /**
         * Starts as an empty string so create() can call isEmpty() directly; a null passed to
         * setReason would make that call throw.
         */
        private String reason = "";
        /**
         * Shown only for states 4 and 6, where create() puts it into tvContent.
         */
        private String msg;
        private Context context;
        /**
         * Picks the button style in create(); the default 0 and any value outside 1 to 6 leave the
         * layout as inflated.
         */
        private int isMember;
        private DialogInterface.OnClickListener confirmBtnClickListener;
        private DialogInterface.OnClickListener cancelBtnClickListener;
        private TextView tvMsg;
        private TextView tvQuit;
        private TextView tvContent;
        private LinearLayout llBtn;
        private TextView tvReason;
        /**
         * Defaults to false, which makes the built dialog non-cancelable.
         */
        private boolean cancel;
        /**
         * Compared with the stored parameter; any other value, including the default "false",
         * selects normal colours.
         */
        private static final String IS_SET_GRAY = "true";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, String msg) {
            this.context = context;
            this.msg = msg;
        }

        public Builder setReason(String msg) {
            this.reason = msg;
            return this;
        }

        public Builder setCancel(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setMemberState(int isMember) {
            this.isMember = isMember;
            return this;
        }

        public Builder setConfirmButton(DialogInterface.OnClickListener listener) {
            this.confirmBtnClickListener = listener;
            return this;
        }

        public Builder setCancelButton(DialogInterface.OnClickListener listener) {
            this.cancelBtnClickListener = listener;
            return this;
        }

        public MarriageNoticeDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Assigned to the static field first because setGray() and setDefault() reach the
            // window through that field.
            dialog = new MarriageNoticeDialog(context, R.style.dialog_message_tran);
            View layout = inflater.inflate(R.layout.dialog_marriage_notice, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);

            // Falls back to "false" when the key is missing; the cast requires the stored value to
            // be a String.
            String isSetGray = (String) SPUtils.get(context, "APP_PARAMETER", "ONE_KEY_GRAY", "false");
            if (IS_SET_GRAY.equals(isSetGray)) {
                setGray();
            } else {
                setDefault();
            }

            tvMsg = layout.findViewById(R.id.tvMsg);
            llBtn = layout.findViewById(R.id.llBtn);
            tvQuit = layout.findViewById(R.id.tvQuit);
            tvContent = layout.findViewById(R.id.tvContent);
            tvReason = layout.findViewById(R.id.tvReason);

            // The reason view keeps its layout visibility unless a non-empty reason was set.
            if(!reason.isEmpty()){
                tvReason.setText(reason);
                tvReason.setVisibility(View.VISIBLE);
            }
            // The whole button container is the confirm target; nothing here dismisses the dialog,
            // so the listener receives it along with BUTTON_POSITIVE.
            llBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmBtnClickListener != null) {
                        confirmBtnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            tvQuit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelBtnClickListener != null) {
                        cancelBtnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });

            // Example: state 4 with msg "x" gives the styled background, a fixed label and "x" in
            // tvContent; state 3 clears the background and colours the label red; state 5 hides
            // the button area.
            if (isMember == 1) {
                llBtn.setBackgroundResource(R.drawable.icon_marry_dialog_btn1);
                tvMsg.setText("申请开通");
            } else if (isMember == 2) {
                llBtn.setBackgroundResource(R.drawable.icon_marry_dialog_btn1);
                tvMsg.setText("资料已提交，审核中...");
            } else if (isMember == 3) {
                llBtn.setBackgroundResource(R.color.transparent);
                tvMsg.setTextColor(Color.RED);
                tvMsg.setText("账号异常，请联系您的单位工会");
            } else if (isMember == 4) {
                llBtn.setBackgroundResource(R.drawable.icon_marry_dialog_btn1);
                tvMsg.setText("资料审核未通过，请重新申请");
                tvContent.setText(msg);
            } else if (isMember == 5) {
                llBtn.setVisibility(View.GONE);
            } else if (isMember == 6) {
                llBtn.setBackgroundResource(R.drawable.icon_marry_dialog_btn1);
                tvMsg.setText("去整改");
                tvContent.setText(msg);
            }

            // Both dimensions set to MATCH_PARENT make the window cover the screen, centred.
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

            dialog.getWindow().setAttributes(lp);
            // Replaces the content added earlier with the same view, so it stays the window's only
            // content.
            dialog.setContentView(layout);
            // When not cancelable, back press and touches outside do not cancel the dialog.
            if (!cancel) {
                dialog.setCancelable(false);
            } else {
                dialog.setCancelable(true);
            }
            return dialog;
        }

        /**
         * Saturation 0 renders everything drawn by the decor view in grayscale, using a hardware
         * layer with this paint's filter.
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
         * Saturation 1 is the identity matrix, so colours stay unchanged while the decor view
         * still draws on a hardware layer.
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
