/*
 * Holds just a status code and message returned when a score card is used.
 */
package com.caldanor.vista.labor.module.user.bean;

public class ScoreCardUseBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
