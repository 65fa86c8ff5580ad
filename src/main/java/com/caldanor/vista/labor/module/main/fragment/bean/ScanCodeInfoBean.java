/*
 * Holds a scan lookup reply: code, message and a DataBean with a ticket name and an id number
 * string. Values are stored as set with no checks.
 */
package com.caldanor.vista.labor.module.main.fragment.bean;

public class ScanCodeInfoBean {
    private String code;
    private String msg;
    /**
     * Null until set; read getCode() first.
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

    public static class DataBean {
        private String ticketName;
        /**
         * Kept exactly as the setter receives it; no masking is applied here.
         */
        private String maskingIdNo;

        public String getTicketName() {
            return ticketName;
        }

        public void setTicketName(String ticketName) {
            this.ticketName = ticketName;
        }

        public String getMaskingIdNo() {
            return maskingIdNo;
        }

        public void setMaskingIdNo(String maskingIdNo) {
            this.maskingIdNo = maskingIdNo;
        }
    }
}
