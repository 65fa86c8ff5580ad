/*
 * Maps the JSON of the union position list: a status code and a flat list of organs.
 * UnionClassifyFragment shows one row per entry. For an empty result it adds a single blank entry
 * with no ORGAN_ID as a placeholder row, and its click handler ignores that row.
 */
package com.caldanor.vista.labor.module.menu.union.bean;

import java.util.List;

public class UnionListBean {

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

        /**
         * Passed to the detail-record request when a row is tapped; left unset in the placeholder
         * row.
         */
        private String ORGAN_ID;
        private String ORGAN_CODE;
        private String ORGAN_NAME;
        private String logo;
        private boolean check;

        public String getORGAN_ID() {
            return ORGAN_ID;
        }

        public void setORGAN_ID(String ORGAN_ID) {
            this.ORGAN_ID = ORGAN_ID;
        }

        public String getORGAN_CODE() {
            return ORGAN_CODE;
        }

        public void setORGAN_CODE(String ORGAN_CODE) {
            this.ORGAN_CODE = ORGAN_CODE;
        }

        public String getORGAN_NAME() {
            return ORGAN_NAME;
        }

        public void setORGAN_NAME(String ORGAN_NAME) {
            this.ORGAN_NAME = ORGAN_NAME;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
