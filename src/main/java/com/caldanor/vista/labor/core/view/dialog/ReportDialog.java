/*
 * Bottom dialog listing report types. The static show builds the window, the list and the buttons.
 * Tapping a row records checkedPosition and redraws the list. Tapping submit closes the dialog and
 * passes the chosen item's text and id to OnSubmitClick. The adapter holds the dialog so it can
 * read checkedPosition while binding, so highlighting and submission share that single field.
 */
package com.caldanor.vista.labor.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 底部弹出的举报类型选择框：点选一项后点“确定”回传类型名称和id
 */
public class ReportDialog extends Dialog {

    /**
     * Read only when submit is tapped, so it may be set on the returned dialog after show.
     */
    private OnSubmitClick mOnSubmitClick;
    //选中的位置，-1为未选择
    private int checkedPosition = -1;

    public ReportDialog(Context context) {
        super(context);
    }

    public void setOnSubmitClick(OnSubmitClick onSubmitClick) {
        this.mOnSubmitClick = onSubmitClick;
    }

    /**
     * 创建并显示弹框
     */
    public static ReportDialog show(Context context, List<ListDialogItemBean> listData) {
        final ReportDialog dialog = new ReportDialog(context);
        dialog.setContentView(R.layout.dialog_report);
        dialog.setCanceledOnTouchOutside(true);
        // Docks the window at the bottom, full width and as tall as its content.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        // Removing the window background leaves only what the layout itself draws.
        dialog.getWindow().setBackgroundDrawable(null);

        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final ReportTypeAdapter adapter = new ReportTypeAdapter(R.layout.dialog_list_item, listData, dialog);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Single choice: the new position replaces the old one, and the whole list rebinds
                // so the previous highlight is cleared.
                dialog.checkedPosition = position;
                adapter.notifyDataSetChanged();
            }
        });

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first and reports afterwards; with nothing chosen it only closes.
                dialog.dismiss();
                //未选择类型时直接关闭
                if (dialog.checkedPosition >= 0 && dialog.mOnSubmitClick != null) {
                    // The position indexes the same list the adapter was built from.
                    ListDialogItemBean bean = listData.get(dialog.checkedPosition);
                    dialog.mOnSubmitClick.onSubmitClick(bean.getText(), bean.getId());
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 举报类型
     */
    public static class ListDialogItemBean implements Serializable {
        /**
         * Label shown in the row and returned as typeName on submit.
         */
        private String text;
        /**
         * Returned together with the label on submit.
         */
        private int id;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Binds each row's text and gives the row at the dialog's checkedPosition the red_f13232
     * color; every other row gets black_141414.
     */
    private static class ReportTypeAdapter extends BaseQuickAdapter<ListDialogItemBean, BaseViewHolder> {
        private final ReportDialog dialog;

        ReportTypeAdapter(int layoutResId, List<ListDialogItemBean> data, ReportDialog dialog) {
            super(layoutResId, data);
            this.dialog = dialog;
        }

        @Override
        protected void convert(BaseViewHolder helper, ListDialogItemBean item) {
            helper.setText(R.id.tv_item_name, TextUtil.isEmptyConvert(item.getText()));
            if (helper.getAdapterPosition() == dialog.checkedPosition) {
                helper.setTextColor(R.id.tv_item_name, mContext.getResources().getColor(R.color.red_f13232));
            } else {
                helper.setTextColor(R.id.tv_item_name, mContext.getResources().getColor(R.color.black_141414));
            }
        }
    }

    /**
     * Receives the chosen item's text and id.
     */
    public interface OnSubmitClick {
        void onSubmitClick(String typeName, int id);
    }
}
