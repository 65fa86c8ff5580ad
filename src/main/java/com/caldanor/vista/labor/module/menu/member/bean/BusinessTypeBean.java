/*
 * Holds a reply made of a code string and a list of DataBean entries, each pairing an itemCode
 * with an itemValue and a select string. All members are plain get/set pairs with no checks, so
 * any value may be null.
 */
package com.caldanor.vista.labor.module.menu.member.bean;

import java.util.List;

public class BusinessTypeBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String itemCode;
        private String itemValue;
        /**
         * Kept as a String rather than a boolean, so the caller's string comparison decides what
         * counts as selected.
         */
        private String select;

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public String getItemValue() {
            return itemValue;
        }

        public void setItemValue(String itemValue) {
            this.itemValue = itemValue;
        }

        public String getSelect() {
            return select;
        }

        public void setSelect(String select) {
            this.select = select;
        }
    }
}
