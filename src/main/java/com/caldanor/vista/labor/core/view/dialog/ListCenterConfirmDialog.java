/*
 * Builds a centered confirm dialog with a title, a message, cancel and confirm buttons, and a list
 * of HisPaceBean records. Builder collects settings through chained setters. create inflates the
 * layout, fills the text views and wires both buttons to the DialogInterface listeners. It also
 * binds the records to an adapter that shows each sport's name, count and start-time prefix. The
 * dialog and its views are kept in static fields, so each create call replaces them. The dialog
 * comes back unshown, and the caller shows it.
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
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.db.entity.HisPaceBean;

import java.io.Serializable;
import java.util.List;

public class ListCenterConfirmDialog extends Dialog {

    private static TextView tv_cancel;
    private static TextView tv_confirm;
    private static TextView tv_title;
    private static TextView tv_message;
    private static RecyclerView recyclerView;
    /**
     * Set by create and passed to both button listeners when clicked, so the handlers report the
     * dialog from the latest create call.
     */
    private static ListCenterConfirmDialog dialog;

    public interface OnItemClickListener {
        void onItemClick(ListCenterConfirmDialog dialog, BaseQuickAdapter adapter, View view, int position);
    }

    private static OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public ListCenterConfirmDialog(Context context) {
        super(context);
    }

    public ListCenterConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class ListDialogItemBean implements Serializable {
        private String text;
        private int textColor;
        private String id;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getTextColor() {
            return textColor;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Binds one HisPaceBean to each row of dialog_list_confirm_item.
     */
    private static class ListDialogAdapter extends BaseQuickAdapter<HisPaceBean, BaseViewHolder> {

        public ListDialogAdapter(int layoutResId, List<HisPaceBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HisPaceBean item) {
            // Maps each of the three known sportsProject keys to a fixed display label. For any
            // other key this call leaves the name view unset, and a null key throws
            // NullPointerException.
            if(item.getSportsProject().equals("running")){
                helper.setText(R.id.tv_item_name, "健步走");
            }else if(item.getSportsProject().equals("skippingRope")){
                helper.setText(R.id.tv_item_name, "跳绳");
            }else if(item.getSportsProject().equals("sitUps")){
                helper.setText(R.id.tv_item_name, "仰卧起坐");
            }
            // Appending "" makes the value a String, so setText treats it as text; a bare int
            // would select the overload that looks up a string resource id.
            helper.setText(R.id.tv_item_num, item.getStepNum() + "");
            // Keeps only the first 10 characters of a longer start time. For example, a
            // 19-character value shows its first 10, and a value of 10 or fewer characters is
            // shown whole.
            if (item.getStartTime().length() > 10) {
                helper.setText(R.id.tv_item_time, item.getStartTime().substring(0, 10));
            } else {
                helper.setText(R.id.tv_item_time, item.getStartTime());
            }
        }
    }

    /**
     * Holds settings until create, and each setter returns this so calls can be chained.
     */
    public static class Builder {

        private Context context;
        private String title;
        private String message;
        /**
         * Defaults to false, so the dialog is not cancelable unless setCancle(true) is called.
         */
        private boolean cancel;
        private String cancel_btnText;
        private int cancel_btnColor = -1;
        private String confirm_btnText;
        private int confirm_btnColor = -1;
        private List<HisPaceBean> listData;
        private DialogInterface.OnClickListener cancel_btnClickListener;
        private DialogInterface.OnClickListener confirm_btnClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancle(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The list is stored as given and handed to the adapter in create.
         */
        public Builder setListData(List<HisPaceBean> listData) {
            this.listData = listData;
            return this;
        }

        /**
         * color is a color resource id, or -1 to keep the layout's color. Its default is -1, so
         * leaving it unset keeps the layout's color.
         */
        public Builder setCancelButton(String text, int color, OnClickListener listener) {
            this.cancel_btnText = text;
            this.cancel_btnColor = color;
            this.cancel_btnClickListener = listener;
            return this;
        }

        /**
         * Follows the same color rule as the cancel button. The listener receives the dialog and
         * BUTTON_POSITIVE.
         */
        public Builder setConfirmButton(String text, int color, OnClickListener listener) {
            this.confirm_btnText = text;
            this.confirm_btnColor = color;
            this.confirm_btnClickListener = listener;
            return this;
        }

        /**
         * 创建Dialog
         */
        public ListCenterConfirmDialog create(int dialogStyleID) {
            // Each call builds a new dialog and overwrites the static dialog and view fields,
            // which the button handlers read at click time.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            //如果没有传入dialog的id 就是用普通的id
            if (dialogStyleID == 0) {
                dialog = new ListCenterConfirmDialog(context, R.style.dialog_message_normal);
            } else {
                dialog = new ListCenterConfirmDialog(context, dialogStyleID);
            }
            // Inflated with no parent, so its size comes from the MATCH_PARENT and WRAP_CONTENT
            // params passed to addContentView.
            final View layout = inflater.inflate(R.layout.dialog_list_center_confirm, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            //设置窗口进入和退出动画
            window.setWindowAnimations(R.style.dialogWindowAnim);
            recyclerView = layout.findViewById(R.id.recyclerView);
            tv_cancel = layout.findViewById(R.id.tv_cancel);
            tv_confirm = layout.findViewById(R.id.tv_confirm);
            tv_title = layout.findViewById(R.id.tv_title);
            tv_message = layout.findViewById(R.id.tv_message);

            tv_title.setText(TextUtil.isEmptyConvert(title));
            tv_message.setText(TextUtil.isEmptyConvert(message));
            tv_cancel.setText(cancel_btnText);
            tv_confirm.setText(confirm_btnText);
            if (cancel_btnColor != -1) {
                tv_cancel.setTextColor(context.getResources().getColor(cancel_btnColor));
            }
            if (confirm_btnColor != -1) {
                tv_confirm.setTextColor(context.getResources().getColor(confirm_btnColor));
            }
            // Only forwards the click to the listener with BUTTON_NEGATIVE. Nothing here dismisses
            // the dialog, so the listener must close it if it should close, and with no listener
            // the tap does nothing.
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != cancel_btnClickListener) {
                        cancel_btnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != confirm_btnClickListener) {
                        confirm_btnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            dialog.setContentView(layout);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // No item click listener is attached to this adapter, so tapping a row does nothing.
            ListDialogAdapter adapter = new ListDialogAdapter(R.layout.dialog_list_confirm_item, listData);
            recyclerView.setAdapter(adapter);
            // Back presses cancel the dialog only if setCancle(true) was called.
            if (!cancel) {
                dialog.setCancelable(false);
            } else {
                dialog.setCancelable(true);
            }
            return dialog;
        }

        private void setGray() {
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(
                    colorMatrix);
            paint.setColorFilter(colorFilter);
            dialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }

        private void setDefault() {
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(1);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(
                    colorMatrix);
            paint.setColorFilter(colorFilter);
            dialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }
}
