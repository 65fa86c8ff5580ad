/*
 * Holds a coupon exchange reply: a code, a message and a DataBean describing the exchange. All
 * values are strings stored and returned unchanged.
 */
package com.caldanor.vista.labor.module.main.fragment.bean;

public class ExchangeCouponBean {
    /**
     * Status and message kept side by side, so a caller can show msg when code isn't the value it
     * expects; this class compares neither.
     */
    private String code;
    private String msg;
    /**
     * Null until set; read getCode() before relying on it.
     */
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
     * The person and coupon details of the exchange; every field stays null until its setter runs.
     */
    public static class DataBean {
        private String headAvatar;
        private String laborName;
        private String nickname;
        /**
         * Name of the exchanged coupon, kept apart from the user name fields.
         */
        private String ticketName;
        private String userName;

        public String getHeadAvatar() {
            return headAvatar;
        }

        public void setHeadAvatar(String headAvatar) {
            this.headAvatar = headAvatar;
        }

        public String getLaborName() {
            return laborName;
        }

        public void setLaborName(String laborName) {
            this.laborName = laborName;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTicketName() {
            return ticketName;
        }

        public void setTicketName(String ticketName) {
            this.ticketName = ticketName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
