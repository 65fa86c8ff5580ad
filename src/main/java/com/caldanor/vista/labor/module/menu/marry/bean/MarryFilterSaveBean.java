/*
 * Holds only a reply's code string; there is no data or message field to read.
 */
package com.caldanor.vista.labor.module.menu.marry.bean;

public class MarryFilterSaveBean {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
