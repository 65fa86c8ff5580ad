/*
 * Holds a scan result reply: a code string plus a nested DataBean with an int type and a string
 * payload. Values are filled through the setters and read through the getters, with no logic or
 * checks of their own.
 */
package com.caldanor.vista.labor.common.method.scan.bean;

public class ScanResultInfoBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of the reply. type stays 0 and data stays null until their setters are called.
     */
    public static class DataBean {
        private int type;
        private String data;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
