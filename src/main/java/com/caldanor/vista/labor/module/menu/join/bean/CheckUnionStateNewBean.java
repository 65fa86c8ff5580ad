/*
 * Holds a status reply with an outer code and msg, and a data object with its own code, message
 * and laborName. The outer pair and the inner pair are unrelated here, so an outer success says
 * nothing about data's code and both need checking. Nothing is validated on set, so a value
 * missing from the reply stays null. Callers therefore have to null-check data before reading any
 * of its values.
 */
package com.caldanor.vista.labor.module.menu.join.bean;

public class CheckUnionStateNewBean {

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
     * Every value is stored exactly as given. An absent inner code or message reads back as null.
     */
    public static class DataBean {

        private String code;
        private String message;
        private String laborName;
        private RequestMessageBean requestMessage;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getLaborName() {
            return laborName;
        }

        public void setLaborName(String laborName) {
            this.laborName = laborName;
        }

        public RequestMessageBean getRequestMessage() {
            return requestMessage;
        }

        public void setRequestMessage(RequestMessageBean requestMessage) {
            this.requestMessage = requestMessage;
        }

        /**
         * Sits one level below data and may itself be null. Its laborName is stored separately
         * from data's laborName and is never synced with it.
         */
        public static class RequestMessageBean {

            private String laborName;
            private String userCard;
            private String userName;

            public String getLaborName() {
                return laborName;
            }

            public void setLaborName(String laborName) {
                this.laborName = laborName;
            }

            public String getUserCard() {
                return userCard;
            }

            public void setUserCard(String userCard) {
                this.userCard = userCard;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
