package com.caldanor.vista.labor.core.view.pickerview.listener;

import android.view.View;

/**
 * 条件选择器 确定的回调
 */
public interface OnOptionsSelectListener {

    /**
     * @param options1 第一列选中的下标
     * @param options2 第二列选中的下标（没有第二列时为0）
     * @param options3 第三列选中的下标（没有第三列时为0）
     * @param v        点击的确定按钮
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
