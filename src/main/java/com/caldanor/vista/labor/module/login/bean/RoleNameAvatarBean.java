/*
 * Holds a result code and a nested DataBean with a name and an avatar URL. data stays null when it
 * is not set, so callers must check it before reading the nested fields.
 */
package com.caldanor.vista.labor.module.login.bean;

public class RoleNameAvatarBean {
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
        private String name;
        private String avatarUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }
    }
}
