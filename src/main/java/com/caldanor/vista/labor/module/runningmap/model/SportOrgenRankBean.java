/*
 * Holds one organisation ranking response: a code and msg envelope around a data object whose
 * rankList gives, for each entry, an organName and its totalNum. The classes only store and return
 * values, with no checks or conversion. Every value, counts included, is kept as a String, so
 * callers parse numbers themselves.
 */
package com.caldanor.vista.labor.module.runningmap.model;

import java.util.List;

public class SportOrgenRankBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set, so a missing list and an empty list are separate states for callers to
         * handle.
         */
        private List<RankListBean> rankList;

        public List<RankListBean> getRankList() {
            return rankList;
        }

        public void setRankList(List<RankListBean> rankList) {
            this.rankList = rankList;
        }

        public static class RankListBean {
            private String organName;
            private String totalNum;

            public String getOrganName() {
                return organName;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }

            public String getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(String totalNum) {
                this.totalNum = totalNum;
            }
        }
    }
}
