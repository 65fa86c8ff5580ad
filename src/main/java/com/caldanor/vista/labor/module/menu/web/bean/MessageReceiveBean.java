/*
 * Serializable holder for one message user's name, code, avatar string and id; each field is read
 * and written through a plain getter and setter with no checks, so any field stays null until it
 * is set.
 */
package com.caldanor.vista.labor.module.menu.web.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure, and adding,
 * removing or renaming fields changes it.
 */
public class MessageReceiveBean implements Serializable {

    private String messageUserName;
    private String messageUserCode;
    private String messageUserAvatar;
    private String id;

    public String getMessageUserName() {
        return messageUserName;
    }

    public void setMessageUserName(String messageUserName) {
        this.messageUserName = messageUserName;
    }

    public String getMessageUserCode() {
        return messageUserCode;
    }

    public void setMessageUserCode(String messageUserCode) {
        this.messageUserCode = messageUserCode;
    }

    public String getMessageUserAvatar() {
        return messageUserAvatar;
    }

    public void setMessageUserAvatar(String messageUserAvatar) {
        this.messageUserAvatar = messageUserAvatar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
