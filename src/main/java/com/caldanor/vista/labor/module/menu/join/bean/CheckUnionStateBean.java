/*
 * Holds a reply with an outer code and a nested data object that carries its own separate code.
 * The two codes are independent, and data can be null when the reply lacks it.
 */
package com.caldanor.vista.labor.module.menu.join.bean;

public class CheckUnionStateBean {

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

    public static class DataBean {

        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
