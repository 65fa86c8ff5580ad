/*
 * Holds a question-header response: a String code and a DataBean wrapping a list of ListBean rows,
 * each describing one question with its time, flags, image and the source and target users.
 * Reaching a row takes getData(), then getList(), then an index, and each step may be null because
 * nothing here fills defaults. Its ListBean shares most fields with LawyerAskListBeanLM's but adds
 * faqsOpen, userId and if_comment and has no visitation; this DataBean also has no paging fields.
 */
package com.caldanor.vista.labor.module.menu.law.newBean;

import java.util.List;

public class AskDetailsLawTopBeanLM {

    private String code;
    /**
     * A wrapper object, not the list itself; both data and its list can be null.
     */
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
         * The only member; there is no pages or pageNum here, so this shape carries no paging
         * state.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * String id, where AskDetailsPsyBean uses a Long; converting between the two is left
             * to callers.
             */
            private String id;
            private String question;
            /**
             * Time as raw text, named in snake_case unlike the camelCase fields beside it; the
             * getter and setter keep that spelling.
             */
            private String faqs_create_time;
            /**
             * int flags that read 0 until set, so an absent value cannot be told apart from 0.
             */
            private int anonymity;
            private int faqsOpen;
            private String faqsImg;
            /**
             * Source and target users each carry an id, name and avatar; sourceLaborName has no
             * target counterpart.
             */
            private String sourceUserId;
            private String sourceUserName;
            private String sourceUserAvatar;
            private String sourceLaborName;
            private String targetUserId;
            private String targetUserName;
            private String targetUserAvatar;
            /**
             * A third user id beside sourceUserId and targetUserId; nothing here says which of
             * them it matches.
             */
            private String userId;
            /**
             * Kept as a String, not a boolean, so callers must compare text; it is null when never
             * set.
             */
            private String if_comment;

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

            public int getFaqsOpen() {
                return faqsOpen;
            }

            public void setFaqsOpen(int faqsOpen) {
                this.faqsOpen = faqsOpen;
            }

            public String getFaqsImg() {
                return faqsImg;
            }

            public void setFaqsImg(String faqsImg) {
                this.faqsImg = faqsImg;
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

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getIf_comment() {
                return if_comment;
            }

            public void setIf_comment(String if_comment) {
                this.if_comment = if_comment;
            }
        }
    }
}
