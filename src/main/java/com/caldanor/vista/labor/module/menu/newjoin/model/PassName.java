/*
 * Wraps a single companyName string with a getter and setter; it is null until set.
 */
package com.caldanor.vista.labor.module.menu.newjoin.model;

public class PassName {

    private String companyName;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
