/*
 * Contact list response: a status code plus a list of name and phone entries, which
 * ContactUsAdapter renders one per row.
 */
package com.caldanor.vista.labor.module.user.bean;

import java.util.List;

public class ContactUsBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String tel;

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }
    }
}
