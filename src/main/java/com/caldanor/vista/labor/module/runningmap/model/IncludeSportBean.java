/*
 * Holds a single name string, which is null until set.
 */
package com.caldanor.vista.labor.module.runningmap.model;

public class IncludeSportBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
