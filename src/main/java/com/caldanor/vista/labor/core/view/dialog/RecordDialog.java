/*
 * A plain Dialog with no layout or behavior of its own; only the context constructor is defined.
 */
package com.caldanor.vista.labor.core.view.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 运动记录弹窗（SportJoinV2Activity 只持有其引用）
 */
public class RecordDialog extends Dialog {

    public RecordDialog(Context context) {
        super(context);
    }
}
