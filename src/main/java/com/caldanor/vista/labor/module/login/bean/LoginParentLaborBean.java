/*
 * Holds a result code and a nested DataBean with an organisation code and a name. data stays null
 * when it is not set, so callers must check it before reading the nested fields.
 */
package com.caldanor.vista.labor.module.login.bean;

public class LoginParentLaborBean {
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
     * Nested payload of two strings, either of which may be null.
     */
    public static class DataBean {
        private String orgCode;
        private String name;

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
