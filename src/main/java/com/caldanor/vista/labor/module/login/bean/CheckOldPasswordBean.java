/*
 * Holds only a result code, which is null until set.
 */
package com.caldanor.vista.labor.module.login.bean;

public class CheckOldPasswordBean {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
