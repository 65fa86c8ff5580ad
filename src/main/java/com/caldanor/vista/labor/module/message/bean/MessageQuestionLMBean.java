/*
 * Describes a second shape of paged question list, paged by pages and pageNum instead of totalPage
 * and currPage. Its entries add the asker's id and the target user's id, name and avatar to the
 * question text, time, anonymity and answer status. It has no type, image or second time field, so
 * it cannot be used in place of MessageQuestionBean.
 */
package com.caldanor.vista.labor.module.message.bean;

import java.util.List;

public class MessageQuestionLMBean {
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
     * Page data; list is null when never set, which a caller must treat differently from an empty
     * page.
     */
    public static class DataBean {
        private List<ListBean> list;
        /**
         * The paging counters for this shape; code that also reads MessageQuestionBean must use
         * these instead of totalPage and currPage. Both stay 0 when unset.
         */
        private int pages;
        /**
         * For example, pageNum 1 with pages 4 means three pages remain.
         */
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
            private String id;
            /**
             * The question text as received; no trimming or length rule is applied here.
             */
            private String questionContent;
            /**
             * This shape has only one time field, questionTime, unlike the two in
             * MessageQuestionBean.
             */
            private String questionTime;
            /**
             * An int flag this class does not interpret, 0 when unset.
             */
            private int anonymity;
            /**
             * The asker is described by id, name, avatar and organisation name, each a separate
             * string with no link enforced between them.
             */
            private String questionUserId;
            private String questionUserName;
            private String questionUserAvatar;
            private String questionLaborName;
            /**
             * The target user triple is separate from the asker's, so one entry carries two
             * people's details side by side.
             */
            private String targetUserId;
            private String targetUserName;
            /**
             * Avatar addresses are plain strings with no check that they are set.
             */
            private String targetUserAvatar;
            /**
             * An int status with no named values here, 0 when unset, as in MessageQuestionBean.
             */
            private int answerStatus;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public int getAnonymity() {
                return anonymity;
            }

            public void setAnonymity(int anonymity) {
                this.anonymity = anonymity;
            }

            public String getQuestionUserId() {
                return questionUserId;
            }

            public void setQuestionUserId(String questionUserId) {
                this.questionUserId = questionUserId;
            }

            public String getQuestionUserName() {
                return questionUserName;
            }

            public void setQuestionUserName(String questionUserName) {
                this.questionUserName = questionUserName;
            }

            public String getQuestionUserAvatar() {
                return questionUserAvatar;
            }

            public void setQuestionUserAvatar(String questionUserAvatar) {
                this.questionUserAvatar = questionUserAvatar;
            }

            public String getQuestionLaborName() {
                return questionLaborName;
            }

            public void setQuestionLaborName(String questionLaborName) {
                this.questionLaborName = questionLaborName;
            }

            public String getTargetUserId() {
                return targetUserId;
            }

            public void setTargetUserId(String targetUserId) {
                this.targetUserId = targetUserId;
            }

            public String getTargetUserName() {
                return targetUserName;
            }

            public void setTargetUserName(String targetUserName) {
                this.targetUserName = targetUserName;
            }

            public String getTargetUserAvatar() {
                return targetUserAvatar;
            }

            public void setTargetUserAvatar(String targetUserAvatar) {
                this.targetUserAvatar = targetUserAvatar;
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
