/*
 * Response holding a code plus a data value kept as a plain String.
 */
package com.caldanor.vista.labor.module.integralgift.bean;

public class MyScoreBean {

    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
