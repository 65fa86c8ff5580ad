/*
 * Stores one page of asked questions: a code string and a DataBean holding a list of ListBean rows
 * with pages and pageNum counters. It uses the same layout as the other paged envelopes here. Each
 * row keeps the question text, its creation time as a string, the asking user's identity strings
 * and two int values. No member validates or derives anything; all state lives in these plain
 * fields.
 */
package com.caldanor.vista.labor.module.menu.law.newBean;

import java.util.List;

public class LawyerMainAskListBeanLM {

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
         * Stays null until set, so callers must not assume an empty list.
         */
        private List<ListBean> list;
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

        /**
         * One question row. Every field is independent, so setting one never changes another.
         */
        public static class ListBean {

            private String id;
            private String question;
            /**
             * The creation time is kept as raw text, so any sorting or formatting needs parsing by
             * the reader.
             */
            private String faqs_create_time;
            /**
             * anonymity and visitation are ints that read 0 when never set, so a 0 cannot be told
             * apart from an absent value.
             */
            private int anonymity;
            /**
             * The sourceUser fields hold id, name and avatar as separate strings. Nothing ties
             * them together or checks that they describe the same user.
             */
            private String sourceUserId;
            private String sourceUserName;
            private String sourceUserAvatar;
            private String sourceLaborName;
            private int visitation;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public String getFaqs_create_time() {
                return faqs_create_time;
            }

            public void setFaqs_create_time(String faqs_create_time) {
                this.faqs_create_time = faqs_create_time;
            }

            public int getAnonymity() {
                return anonymity;
            }

            public void setAnonymity(int anonymity) {
                this.anonymity = anonymity;
            }

            public String getSourceUserId() {
                return sourceUserId;
            }

            public void setSourceUserId(String sourceUserId) {
                this.sourceUserId = sourceUserId;
            }

            public String getSourceUserName() {
                return sourceUserName;
            }

            public void setSourceUserName(String sourceUserName) {
                this.sourceUserName = sourceUserName;
            }

            public String getSourceUserAvatar() {
                return sourceUserAvatar;
            }

            public void setSourceUserAvatar(String sourceUserAvatar) {
                this.sourceUserAvatar = sourceUserAvatar;
            }

            public String getSourceLaborName() {
                return sourceLaborName;
            }

            public void setSourceLaborName(String sourceLaborName) {
                this.sourceLaborName = sourceLaborName;
            }

            public int getVisitation() {
                return visitation;
            }

            public void setVisitation(int visitation) {
                this.visitation = visitation;
            }
        }
    }
}
