/*
 * Pairs a message string with an untyped payload object; both are set by the constructor and can
 * be replaced later through the setters.
 */
package com.caldanor.vista.labor.module.common.bean;

public class EbMessage {
    private String msg;
    private Object object;

    public EbMessage(String msg, Object object) {
        this.msg = msg;
        this.object = object;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
