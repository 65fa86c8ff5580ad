/*
 * Called by the options picker whenever its dialog is cancelled rather than confirmed.
 */
package com.caldanor.vista.labor.core.view.pickerview.listener;

/**
 * 条件选择器 取消的回调（点取消、点外部或返回键关闭时）
 */
public interface OnOptionsCancelListener {

    void onOptionsCancel();
}
