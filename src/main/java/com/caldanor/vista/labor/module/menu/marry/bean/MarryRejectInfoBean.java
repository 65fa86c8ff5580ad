/*
 * Holds only a data field and, unlike most sibling beans, no code field; its nested type adds
 * nothing to the class it extends.
 */
package com.caldanor.vista.labor.module.menu.marry.bean;

public class MarryRejectInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The rejected application: the same fields as the one the state check returns. */
    public static class DataBean extends MarryCheckStateBean.DataBean.LvMemberApplyEntityBean {
    }
}
