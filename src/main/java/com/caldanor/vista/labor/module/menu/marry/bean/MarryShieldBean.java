/*
 * Carries a string code and a string msg with no payload, both null until set and returned as
 * stored.
 */
package com.caldanor.vista.labor.module.menu.marry.bean;

public class MarryShieldBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
