/*
 * Decides success only by exact match against the literal code "P00000"; one overload checks a raw
 * code string, the other reads the code from a RespondBean.
 */
package com.caldanor.vista.labor.core.http;

import com.caldanor.vista.labor.module.common.bean.RespondBean;

public class StatusCodeUtils {
    /**
     * 判断状态码
     *
     * @param code
     * @return
     */
    public static boolean isSuccess(String code) {
        // The literal is the receiver, so a null code gives false.
        if ("P00000".equals(code)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断状态码
     *
     * @param respondBean
     * @return
     */
    public static boolean isSuccess(RespondBean respondBean) {
        // A missing bean counts as failure.
        if (respondBean == null){
            return false;
        }
        if ("P00000".equals(respondBean.getCode())) {
            return true;
        } else {
            return false;
        }
    }
}
