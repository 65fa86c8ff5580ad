/*
 * Single-method callback interface; it passes no data, so implementers must read whatever state
 * they need themselves.
 */
package com.caldanor.vista.labor.module.runningmap.method;

public interface UpdateUiCallBack {

    void updateUi();

}
