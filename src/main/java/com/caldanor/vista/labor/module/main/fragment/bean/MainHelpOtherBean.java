/*
 * Holds a list of module entries, each with an order number, a name and a link. The class keeps no
 * status code, only the list.
 */
package com.caldanor.vista.labor.module.main.fragment.bean;

import java.util.List;

public class MainHelpOtherBean {
    /**
     * Null until set; a caller must check for null before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stored as given; the list is not sorted by this number here, so a caller wanting that
         * order must sort.
         */
        private int seqNo;
        private String moduleName;
        /**
         * Link string kept raw with no format check.
         */
        private String link;

        public int getSeqNo() {
            return seqNo;
        }

        public void setSeqNo(int seqNo) {
            this.seqNo = seqNo;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
