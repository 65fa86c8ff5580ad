/*
 * Models a reply whose data is a list of stores. DataBean is Serializable because
 * WriteOffCheckStoreActivity receives the list as an intent extra.
 */
package com.caldanor.vista.labor.module.writeOff.bean;

import java.io.Serializable;
import java.util.List;

public class WriteOffCheckStoreBean {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String id;
        private String name;
        /**
         * select is state kept on the client side. It is false unless set, and it only draws the
         * tick in the store picker.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
