/*
 * Carries a code, a msg and a boolean data result; data defaults to false until set, so an unset
 * result reads as false.
 */
package com.caldanor.vista.labor.module.menu.member.bean;

public class CheckBusinessShopNameBean {

    private String code;
    private String msg;
    private boolean data;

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

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
