/*
 * Pairs an employmentForm string with a showStr string. Both are set and read with no checks, so
 * either can be null.
 */
package com.caldanor.vista.labor.module.menu.join.bean;

public class NineJoinBean {

    private String employmentForm;
    private String showStr;

    public String getEmploymentForm() {
        return employmentForm;
    }

    public void setEmploymentForm(String employmentForm) {
        this.employmentForm = employmentForm;
    }

    public String getShowStr() {
        return showStr;
    }

    public void setShowStr(String showStr) {
        this.showStr = showStr;
    }
}
