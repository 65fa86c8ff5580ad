/*
 * Wraps a result code and an int count in data, which reads 0 when absent, the same as a real
 * zero.
 */
package com.caldanor.vista.labor.module.main.bean;

public class MyCardCountBean {
    private String code;
    private int data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
