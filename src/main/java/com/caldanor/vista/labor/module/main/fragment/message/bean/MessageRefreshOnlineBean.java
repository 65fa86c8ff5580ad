/*
 * Holds only a code string from a response, with a getter and setter.
 */
package com.caldanor.vista.labor.module.main.fragment.message.bean;

public class MessageRefreshOnlineBean {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
