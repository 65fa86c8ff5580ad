/*
 * When init is called, copies a TextView's current text to the system clipboard under the label
 * "content" and shows a "已复制" toast. The text is read at that call, not at construction.
 */
package com.caldanor.vista.labor.core.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

/**
 * 复制文字到剪贴板
 */
public class CopyButtonLibrary {
    private final Context context;
    private final TextView textView;

    public CopyButtonLibrary(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    public void init() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("content", textView.getText()));
        ToastUtils.getInstance().toast("已复制");
    }
}
