/*
 * Builds a centered dialog with a title, a message, one cancel button and a clickable list of text
 * rows. Builder collects settings through chained setters. create inflates the layout, fills the
 * views, sends cancel clicks to a DialogInterface listener, and sends item clicks to the listener
 * stored by setOnItemClickListener. The dialog, its views and that item listener are static
 * fields, so each create replaces the dialog and views, and a listener set through any instance is
 * shared by all. create returns the dialog without showing it.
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
import com.caldanor.vista.labor.core.util.EmojiFilterUtils;
import com.caldanor.vista.labor.core.util.TextUtil;

import java.io.Serializable;
import java.util.List;

public class ListCenterDialog extends Dialog {

    private static TextView tv_cancel;
    private static TextView tv_title;
    private static TextView tv_message;
    private static RecyclerView recyclerView;
    /**
     * Holds the dialog from the latest create call; both click handlers pass this one to their
     * listeners.
     */
    private static ListCenterDialog dialog;

    public interface OnItemClickListener {
        void onItemClick(ListCenterDialog dialog, BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * Read at click time, so setting it on the returned dialog after create still takes effect.
     */
    private static OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public ListCenterDialog(Context context) {
        super(context);
    }

    public ListCenterDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * One row of the list. Text is shown after emoji filtering, and textColor is a color resource
     * id where 0 means the default dark color. The adapter does not read id.
     */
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

    private static class ListDialogAdapter extends BaseQuickAdapter<ListDialogItemBean, BaseViewHolder> {

        public ListDialogAdapter(int layoutResId, List<ListDialogItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ListDialogItemBean item) {
            // For a row whose text is empty after emoji filtering, this call sets neither text nor
            // color.
            if (!TextUtil.isEmpty(EmojiFilterUtils.filterEmoji(item.getText()))) {
                helper.setText(R.id.tv_item_name, EmojiFilterUtils.filterEmoji(item.getText()));
                // A value of 0 means no color was given, and the row then uses black_141414.
                if (item.getTextColor() != 0)
                    helper.setTextColor(R.id.tv_item_name, mContext.getResources().getColor(item.getTextColor()));
                else
                    helper.setTextColor(R.id.tv_item_name, mContext.getResources().getColor(R.color.black_141414));
            }
        }
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private boolean cancel;
        private String cancel_btnText;
        /**
         * Defaults to 0, and create treats both 0 and -1 as keeping the layout's color.
         */
        private int cancel_btnColor;
        private String confirm_btnText;
        private int confirm_btnColor;
        private List<ListDialogItemBean> listData;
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

        public Builder setListData(List<ListDialogItemBean> listData) {
            this.listData = listData;
            return this;
        }

        /**
         * color is a color resource id, and 0 or -1 keeps the layout's color. The listener
         * receives the dialog and BUTTON_NEGATIVE.
         */
        public Builder setCancelButton(String text, int color, OnClickListener listener) {
            this.cancel_btnText = text;
            this.cancel_btnColor = color;
            this.cancel_btnClickListener = listener;
            return this;
        }

        /**
         * A dialogStyleID of 0 selects dialog_message_normal. Each call builds a new dialog and
         * overwrites the static dialog and view fields.
         */
        public ListCenterDialog create(int dialogStyleID) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            if (dialogStyleID == 0) {
                dialog = new ListCenterDialog(context, R.style.dialog_message_normal);
            } else {
                dialog = new ListCenterDialog(context, dialogStyleID);
            }
            final View layout = inflater.inflate(R.layout.dialog_list_center, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            //设置窗口进入和退出动画
            window.setWindowAnimations(R.style.dialogWindowAnim);
            recyclerView = layout.findViewById(R.id.recyclerView);
            tv_cancel = layout.findViewById(R.id.tv_cancel);
            tv_title = layout.findViewById(R.id.tv_title);
            tv_message = layout.findViewById(R.id.tv_message);

            tv_title.setText(TextUtil.isEmptyConvert(title));
            tv_message.setText(TextUtil.isEmptyConvert(message));
            tv_cancel.setText(cancel_btnText);
            // Example: the default 0 and an explicit -1 both skip this block, while any other
            // value is resolved as a color resource and applied.
            if (cancel_btnColor != -1 && cancel_btnColor != 0) {
                tv_cancel.setTextColor(context.getResources().getColor(cancel_btnColor));
            }
            // Only forwards the click to the listener; nothing here dismisses the dialog.
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != cancel_btnClickListener) {
                        cancel_btnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            dialog.setContentView(layout);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            ListDialogAdapter adapter = new ListDialogAdapter(R.layout.dialog_list_item, listData);
            recyclerView.setAdapter(adapter);
            // An item tap does not dismiss the dialog either. The listener gets the dialog so it
            // can close it if needed, and with no listener set the tap is ignored.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(dialog, adapter, view, position);
                    }
                }
            });
            // Back presses cancel the dialog only if setCancle(true) was called, since the default
            // is false.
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
