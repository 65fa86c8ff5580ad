/*
 * Models a page of report summaries: a data field only, with a DataBean of ListBean entries, the
 * page count and the current page. Unlike the other paged beans here, pages and pageNum are boxed
 * Integers, so they can be null when unset.
 */
package com.caldanor.vista.labor.module.menu.marry.bean;

import java.util.List;

public class MarryReportListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;
        /**
         * Boxed, so comparing pageNum with pages must check for null first, since unboxing a null
         * throws a NullPointerException; comparing two Integers with == tests identity, and values
         * above 127 may fail it even when equal.
         */
        private Integer pages;
        private Integer pageNum;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public Integer getPages() {
            return pages;
        }

        public void setPages(Integer pages) {
            this.pages = pages;
        }

        public Integer getPageNum() {
            return pageNum;
        }

        public void setPageNum(Integer pageNum) {
            this.pageNum = pageNum;
        }

        /**
         * Each summary carries a string id, a creation time string and the audit status as code
         * plus name; the id is a String here, not the Long that MarryPeopleListBean uses.
         */
        public static class ListBean {

            private String id;
            private String createTime;
            private int auditStatus;
            private String auditStatusName;
            private String taglvname;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getAuditStatus() {
                return auditStatus;
            }

            public void setAuditStatus(int auditStatus) {
                this.auditStatus = auditStatus;
            }

            public String getAuditStatusName() {
                return auditStatusName;
            }

            public void setAuditStatusName(String auditStatusName) {
                this.auditStatusName = auditStatusName;
            }

            public String getTaglvname() {
                return taglvname;
            }

            public void setTaglvname(String taglvname) {
                this.taglvname = taglvname;
            }
        }
    }
}
