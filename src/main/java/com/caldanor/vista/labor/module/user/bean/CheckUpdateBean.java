/*
 * Wraps an update check response: a status code, plus a data object saying whether an update
 * exists and giving the latest version number as an int.
 */
package com.caldanor.vista.labor.module.user.bean;

public class CheckUpdateBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean update;
        private int latestVersionSn;

        public boolean getUpdate() {
            return update;
        }

        public int getLatestVersionSn() {
            return latestVersionSn;
        }
    }
}
