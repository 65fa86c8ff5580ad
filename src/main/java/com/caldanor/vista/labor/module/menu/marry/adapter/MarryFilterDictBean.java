/*
 * Holds a dictionary reply: a code string and a list of DataBean entries, each pairing an itemCode
 * with its itemValue. Entries are stored in list order with no lookup by code, so finding one
 * means a linear scan. Duplicate codes are kept as given.
 */
package com.caldanor.vista.labor.module.menu.marry.adapter;

import java.util.List;

public class MarryFilterDictBean {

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
    }
}
