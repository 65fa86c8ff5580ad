package com.caldanor.vista.labor.core.view.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * 时间选择器 确定的回调
 */
public interface OnTimeSelectListener {

    /**
     * @param date 选中的时间（未显示的列取打开时的时间）
     * @param v    点击的确定按钮
     */
    void onTimeSelect(Date date, View v);
}
