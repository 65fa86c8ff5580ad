/*
 * DataBean extends MyCollectActivityBean.DataBean, so getList and the ListBean row type come from
 * there. Only pages and pageNum are declared here.
 */
package com.caldanor.vista.labor.module.user.bean;

/**
 * 我参与的活动：行与收藏的活动相同，另有分页
 */
public class MyActivityListBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends MyCollectActivityBean.DataBean {

        private int pages;
        private int pageNum;

        public int getPages() {
            return pages;
        }

        public int getPageNum() {
            return pageNum;
        }
    }
}
