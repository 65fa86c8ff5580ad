/*
 * User profile response: a status code and a data block with id, phone, member and login
 * identifiers, avatar, nickname, a type number, two password-state flags and exireDays.
 */
package com.caldanor.vista.labor.module.user.bean;

public class UserDataBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * id is a boxed Long, so it is null when absent, and unboxing it then throws
         * NullPointerException.
         */
        private Long id;
        private String phone;
        private String memberCode;
        private String headAvatar;
        /**
         * This code belongs to the user data and is separate from the outer response code.
         */
        private String code;
        private String loginName;
        private String nickname;
        private int type;
        /**
         * weakPwd and initPwd are primitive booleans, so a missing value reads as false.
         */
        private boolean weakPwd;
        private boolean initPwd;
        /**
         * exireDays is a string, so any numeric use needs parsing by the caller.
         */
        private String exireDays;

        public Long getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getMemberCode() {
            return memberCode;
        }

        public String getHeadAvatar() {
            return headAvatar;
        }

        public String getCode() {
            return code;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getNickname() {
            return nickname;
        }

        public int getType() {
            return type;
        }

        public boolean isWeakPwd() {
            return weakPwd;
        }

        public boolean isInitPwd() {
            return initPwd;
        }

        public String getExireDays() {
            return exireDays;
        }
    }
}
