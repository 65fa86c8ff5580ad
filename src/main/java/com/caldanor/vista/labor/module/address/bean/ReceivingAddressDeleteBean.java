/*
 * Holds only a response code string, with its getter and setter.
 */
package com.caldanor.vista.labor.module.address.bean;

public class ReceivingAddressDeleteBean {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
