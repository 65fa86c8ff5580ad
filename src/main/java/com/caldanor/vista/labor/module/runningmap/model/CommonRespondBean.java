/*
 * Holds code and msg strings plus a data object that carries one string, oldV; every field starts
 * null and the accessors do no checking.
 */
package com.caldanor.vista.labor.module.runningmap.model;

public class CommonRespondBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a CommonRespondBean instance.
     */
    public static class DataBean {
        private String oldV;

        public String getOldV() {
            return oldV;
        }

        public void setOldV(String oldV) {
            this.oldV = oldV;
        }
    }
}
