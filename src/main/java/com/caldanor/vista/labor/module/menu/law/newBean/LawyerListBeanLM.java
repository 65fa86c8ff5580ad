/*
 * Carries one page of a lawyer list: a code string and a DataBean holding the ListBean rows plus
 * two page counters, pages and pageNum. Nothing here computes or checks paging; the object only
 * stores what a caller sets. The list field can stay null, which is distinct from an empty list,
 * so code that iterates must check it first.
 */
package com.caldanor.vista.labor.module.menu.law.newBean;

import java.util.List;

public class LawyerListBeanLM {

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

    public static class DataBean {

        /**
         * Rows for the current page. setList stores the given reference as is, so later changes to
         * that list show through getList.
         */
        private List<ListBean> list;
        /**
         * Both counters are ints that read 0 when never set, so a 0 cannot be told apart from a
         * missing value.
         */
        private int pages;
        private int pageNum;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public static class ListBean {

            private String userId;
            /**
             * Underscored names such as lawyer_name and lawyer_icon sit beside camel-case ones in
             * the same row. Each getter and setter name follows its field name exactly,
             * underscores included.
             */
            private String lawyer_name;
            private String lawyer_icon;
            private String startime;
            private String endTime;
            private String practisyear;
            private int answerCount;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getLawyer_name() {
                return lawyer_name;
            }

            public void setLawyer_name(String lawyer_name) {
                this.lawyer_name = lawyer_name;
            }

            public String getLawyer_icon() {
                return lawyer_icon;
            }

            public void setLawyer_icon(String lawyer_icon) {
                this.lawyer_icon = lawyer_icon;
            }

            public String getStartime() {
                return startime;
            }

            public void setStartime(String startime) {
                this.startime = startime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getPractisyear() {
                return practisyear;
            }

            public void setPractisyear(String practisyear) {
                this.practisyear = practisyear;
            }

            public int getAnswerCount() {
                return answerCount;
            }

            public void setAnswerCount(int answerCount) {
                this.answerCount = answerCount;
            }
        }
    }
}
