/*
 * Pairs a response code with a data payload kept as one string. Nothing here parses or checks
 * either value.
 */
package com.caldanor.vista.labor.module.menu.workerfamily.bean;

public class WorkerFamilyUnionReportBean {

    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
