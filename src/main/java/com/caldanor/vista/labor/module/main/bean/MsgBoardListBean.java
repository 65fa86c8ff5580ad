/*
 * Holds a result code and a DataBean with a list of rows whose type adds no members to
 * MyWorkerListBean.DataBean.ListBean.
 */
package com.caldanor.vista.labor.module.main.bean;

import java.util.List;

public class MsgBoardListBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unlike MyWorkerListBean.DataBean, this wrapper has no pages or pageNum. Because Java
     * generics are invariant, its List<ListBean> is not a List of the parent row type without a
     * cast.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** A message on the board: the same fields as a workmate-space post. */
        public static class ListBean extends MyWorkerListBean.DataBean.ListBean {
        }
    }
}
