/*
 * Holds a reply's code and a primitive boolean read through isData. Until setData runs, isData
 * returns false, the same as an explicit false.
 */
package com.caldanor.vista.labor.module.menu.marry.bean;

public class MarryIsMemberAuditStateBean {

    private String code;
    private boolean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
