/*
 * Holds a parameter response: code, sign and a list of key–value DataBean entries. Lookup by
 * confKey is left to the caller, and duplicate keys are kept as separate entries.
 */
package com.caldanor.vista.labor.module.splash.bean;

import java.util.List;

public class ParameterBean {
    private String code;
    private String sign;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One configuration pair. confValue is always a String, so typed values must be parsed by
     * whoever reads them.
     */
    public static class DataBean {
        private String confKey;
        private String confValue;

        public String getConfKey() {
            return confKey;
        }

        public void setConfKey(String confKey) {
            this.confKey = confKey;
        }

        public String getConfValue() {
            return confValue;
        }

        public void setConfValue(String confValue) {
            this.confValue = confValue;
        }
    }
}
