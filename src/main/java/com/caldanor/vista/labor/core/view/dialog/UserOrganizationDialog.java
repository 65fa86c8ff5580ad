/*
 * Works as a builder for a dialog that lists organization names. The setters on one instance
 * collect the cancel flag, the string list and a cancel callback. create() then makes a second,
 * themed instance, inflates the layout and fills a RecyclerView with one row per string. The
 * dialog create() returns is the one to show; the builder instance only supplies values, and its
 * listener field is read again on every cancel click.
 */
package com.caldanor.vista.labor.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;

import java.util.List;

/**
 * 我的组织弹框：逐级列出用户所在的工会组织
 */
public class UserOrganizationDialog extends Dialog {

    private Context context;
    private boolean cancel = false;
    private List<String> dataAll;
    private onCancelListener mOnCancelListener;

    public UserOrganizationDialog(Context context) {
        super(context);
        this.context = context;
    }

    public UserOrganizationDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public UserOrganizationDialog setCancel(boolean cancel) {
        this.cancel = cancel;
        return this;
    }

    /**
     * Must be called before create(), which hands the list reference held at that moment to the
     * adapter.
     */
    public UserOrganizationDialog setData(List<String> data) {
        this.dataAll = data;
        return this;
    }

    public UserOrganizationDialog setCancelButton(onCancelListener listener) {
        this.mOnCancelListener = listener;
        return this;
    }

    /**
     * 创建弹框；style为0时使用 dialog_message_normal
     */
    public UserOrganizationDialog create(int style) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        UserOrganizationDialog dialog;
        if (style == 0) {
            dialog = new UserOrganizationDialog(context, R.style.dialog_message_normal);
        } else {
            dialog = new UserOrganizationDialog(context, style);
        }
        View layout = inflater.inflate(R.layout.dialog_user_organization, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);

        RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.dialog_list_item, dataAll) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_item_name, TextUtil.isEmptyConvert(item));
            }
        });

        // The click only forwards to the callback and does not close the dialog. Because the field
        // is read on each click, a listener set on this builder after create() still takes effect.
        layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCancelListener != null) {
                    mOnCancelListener.onCancel();
                }
            }
        });

        dialog.setContentView(layout);
        // With the default false, neither the back key nor an outside tap closes the returned
        // dialog.
        dialog.setCancelable(cancel);
        return dialog;
    }

    public interface onCancelListener {
        void onCancel();
    }
}
