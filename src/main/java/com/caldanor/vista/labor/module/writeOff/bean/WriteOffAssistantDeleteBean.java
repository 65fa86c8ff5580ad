/*
 * Holds a reply's code and msg. It has getters only, so nothing here sets the fields.
 */
package com.caldanor.vista.labor.module.writeOff.bean;

public class WriteOffAssistantDeleteBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
