/*
 * Models the paged reply read by WriteOffGoodsRecordListActivity: a code, then data with the
 * record list and the paging numbers. That screen treats a null list and an empty list alike as no
 * data.
 */
package com.caldanor.vista.labor.module.writeOff.bean;

import java.util.List;

/**
 * 商品核销记录
 */
public class WriteOffGoodsRecordBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        /**
         * The list screen treats a null pages value as the last page, and otherwise ends paging
         * when pageNum equals pages.
         */
        private Integer pages;
        private Integer pageNum;

        public List<ListBean> getList() {
            return list;
        }

        public Integer getPages() {
            return pages;
        }

        public Integer getPageNum() {
            return pageNum;
        }

        public static class ListBean {

            private String userName;
            private String createTime;

            public String getUserName() {
                return userName;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
