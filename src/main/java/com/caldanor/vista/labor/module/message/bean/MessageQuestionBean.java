/*
 * Describes a paged question list response: a code and a DataBeanX holding one page of question
 * entries along with totalPage and currPage. Each entry keeps the question text, type, two time
 * fields, asker name, organisation name and avatar, an image field, an anonymity flag and an
 * answer status as plain values. Nothing here validates or converts them.
 */
package com.caldanor.vista.labor.module.message.bean;

import java.util.List;

public class MessageQuestionBean {
    private String code;
    private DataBeanX data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Paging uses totalPage and currPage here. The other question bean uses pages and pageNum, so
     * code that handles both must read different getters.
     */
    public static class DataBeanX {
        /**
         * Null when never set, which is different from an empty page.
         */
        private List<ListBean> list;
        /**
         * Both stay 0 when unset, so an unset response reads as page 0 of 0.
         */
        private int totalPage;
        private int currPage;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getCurrPage() {
            return currPage;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        public static class ListBean {
            private String id;
            /**
             * Kept as a raw string; the class gives it no fixed set of values.
             */
            private String type;
            private String questionContent;
            /**
             * questionTime and quetionTime are separate fields with separate accessors. Setting
             * one leaves the other null, so a reader must use whichever one the data fills.
             */
            private String questionTime;
            private String quetionTime;
            /**
             * An int flag this class does not interpret, 0 when unset.
             */
            private int anonymity;
            /**
             * The asker's name and organisation name are plain strings shown as received.
             */
            private String questionUserName;
            private String questionLaborName;
            /**
             * Avatar address kept as text, with no check that it is set.
             */
            private String questionUserAvatar;
            /**
             * A single String rather than a list. Any splitting into several images happens
             * outside this class.
             */
            private String imgs;
            /**
             * An int status with no named values here, 0 when unset.
             */
            private int answerStatus;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getQuestionContent() {
                return questionContent;
            }

            public void setQuestionContent(String questionContent) {
                this.questionContent = questionContent;
            }

            public String getQuestionTime() {
                return questionTime;
            }

            public void setQuestionTime(String questionTime) {
                this.questionTime = questionTime;
            }

            public String getQuetionTime() {
                return quetionTime;
            }

            public void setQuetionTime(String quetionTime) {
                this.quetionTime = quetionTime;
            }

            public int getAnonymity() {
                return anonymity;
            }

            public void setAnonymity(int anonymity) {
                this.anonymity = anonymity;
            }

            public String getQuestionUserName() {
                return questionUserName;
            }

            public void setQuestionUserName(String questionUserName) {
                this.questionUserName = questionUserName;
            }

            public String getQuestionLaborName() {
                return questionLaborName;
            }

            public void setQuestionLaborName(String questionLaborName) {
                this.questionLaborName = questionLaborName;
            }

            public String getQuestionUserAvatar() {
                return questionUserAvatar;
            }

            public void setQuestionUserAvatar(String questionUserAvatar) {
                this.questionUserAvatar = questionUserAvatar;
            }

            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public int getAnswerStatus() {
                return answerStatus;
            }

            public void setAnswerStatus(int answerStatus) {
                this.answerStatus = answerStatus;
            }
        }
    }
}
