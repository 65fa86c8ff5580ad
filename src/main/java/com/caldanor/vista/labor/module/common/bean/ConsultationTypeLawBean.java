/*
 * Holds a response made of a string code and a list of label and value pairs; the setter stores
 * the given list and the getter returns that same list, including null if none was set.
 */
package com.caldanor.vista.labor.module.common.bean;

import java.util.List;

public class ConsultationTypeLawBean {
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

    /**
     * One entry of the list: a label string paired with a value string.
     */
    public static class DataBean {
        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
