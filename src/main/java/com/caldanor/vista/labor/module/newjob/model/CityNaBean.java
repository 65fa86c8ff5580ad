/*
 * Holds only a response status code as a String, with a getter and a setter.
 */
package com.caldanor.vista.labor.module.newjob.model;

public class CityNaBean {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
