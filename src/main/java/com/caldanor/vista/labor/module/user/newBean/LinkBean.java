/*
 * Holds one link string, read through getLink and null when absent.
 */
package com.caldanor.vista.labor.module.user.newBean;

public class LinkBean {

    private String link;

    public String getLink() {
        return link;
    }
}
