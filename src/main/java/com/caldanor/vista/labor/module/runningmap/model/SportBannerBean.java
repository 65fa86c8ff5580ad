/*
 * Holds code and msg strings and a data object with a single meetId string; nothing here validates
 * or converts values.
 */
package com.caldanor.vista.labor.module.runningmap.model;

public class SportBannerBean {
    private String code;
    private String msg;
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * data stays null until setData is called, so getData().getMeetId() needs a null check first.
     */
    public static class DataDTO {
        private String meetId;

        public String getMeetId() {
            return meetId;
        }

        public void setMeetId(String meetId) {
            this.meetId = meetId;
        }
    }
}
