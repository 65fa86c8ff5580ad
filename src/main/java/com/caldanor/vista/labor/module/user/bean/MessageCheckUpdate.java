/*
 * Carries one update flag, set only through its constructor.
 */
package com.caldanor.vista.labor.module.user.bean;

public class MessageCheckUpdate {

    private boolean update;

    public MessageCheckUpdate(boolean update) {
        this.update = update;
    }
}
