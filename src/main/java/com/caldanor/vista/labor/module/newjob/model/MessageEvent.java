/*
 * Wraps a single string flag, which stays null until setMsgFlag is called.
 */
package com.caldanor.vista.labor.module.newjob.model;

public class MessageEvent {
    private String msgFlag;

    public String getMsgFlag() {
        return msgFlag;
    }

    public void setMsgFlag(String msgFlag) {
        this.msgFlag = msgFlag;
    }

}
