/*
 * Wraps a response whose data holds a single desc text. Both classes implement Serializable,
 * because Java serialization of the outer object fails unless the nested DataBean is serializable
 * too.
 */
package com.caldanor.vista.labor.module.integralgift.bean;

import java.io.Serializable;

public class ShopExplainBean implements Serializable {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String desc;

        public String getDesc() {
            return desc;
        }
    }
}
