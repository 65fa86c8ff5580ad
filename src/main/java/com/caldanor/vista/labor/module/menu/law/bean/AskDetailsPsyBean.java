/*
 * Holds one parsed ask-details response: a String code and a single DataBean with the question,
 * the asker and answerer identities and avatars, flags, and a nested list of discussion entries.
 * The classes only store and return values, with no checks, conversions or copies. Every String,
 * the Long id and the list may therefore be null, and the int flags read 0 until set. Readers go
 * from getData() to DataBean and then to getDiscussList(), and must guard each step.
 */
package com.caldanor.vista.labor.module.menu.law.bean;

import java.util.List;

public class AskDetailsPsyBean {

    /**
     * Status code kept as a String, so comparisons against a code must be string comparisons, not
     * numeric ones.
     */
    private String code;
    /**
     * A single object here, unlike AskDetailsLawBeanLM, whose data is a list.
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

    /**
     * Each party is described by parallel name, code and id Strings with no link enforced between
     * them; setting one does not update the others.
     */
    public static class DataBean {

        /**
         * Boxed Long, so it can be null, unlike an int; it differs from the String ids in the
         * newBean classes, and unboxing a null throws.
         */
        private Long id;
        private String question;
        private String questionId;
        private String questionName;
        private String questionCode;
        private String questionLaborName;
        private String questionLaborCode;
        private String questionLaborId;
        private String questionUserAvatar;
        private String answerId;
        private String answerName;
        private String answerCode;
        private String answerUserAvatar;
        /**
         * Stored as raw text; no date parsing or format check happens here.
         */
        private String createTime;
        /**
         * Plain int flags whose meaning is left to callers; both read 0 until a setter runs, so an
         * unset value and an explicit 0 look the same.
         */
        private int anonymity;
        private int faqsOpen;
        /**
         * Underscore name, unlike faqsImg in the newBean classes; code that reads both shapes must
         * use the matching getter.
         */
        private String faqs_img;
        private String scope;
        /**
         * May be null as well as empty; the getter returns the stored list itself, so changes made
         * through it show up in this bean.
         */
        private List<DiscussListBean> discussList;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getQuestionName() {
            return questionName;
        }

        public void setQuestionName(String questionName) {
            this.questionName = questionName;
        }

        public String getQuestionCode() {
            return questionCode;
        }

        public void setQuestionCode(String questionCode) {
            this.questionCode = questionCode;
        }

        public String getQuestionLaborName() {
            return questionLaborName;
        }

        public void setQuestionLaborName(String questionLaborName) {
            this.questionLaborName = questionLaborName;
        }

        public String getQuestionLaborCode() {
            return questionLaborCode;
        }

        public void setQuestionLaborCode(String questionLaborCode) {
            this.questionLaborCode = questionLaborCode;
        }

        public String getQuestionLaborId() {
            return questionLaborId;
        }

        public void setQuestionLaborId(String questionLaborId) {
            this.questionLaborId = questionLaborId;
        }

        public String getQuestionUserAvatar() {
            return questionUserAvatar;
        }

        public void setQuestionUserAvatar(String questionUserAvatar) {
            this.questionUserAvatar = questionUserAvatar;
        }

        public String getAnswerId() {
            return answerId;
        }

        public void setAnswerId(String answerId) {
            this.answerId = answerId;
        }

        public String getAnswerName() {
            return answerName;
        }

        public void setAnswerName(String answerName) {
            this.answerName = answerName;
        }

        public String getAnswerCode() {
            return answerCode;
        }

        public void setAnswerCode(String answerCode) {
            this.answerCode = answerCode;
        }

        public String getAnswerUserAvatar() {
            return answerUserAvatar;
        }

        public void setAnswerUserAvatar(String answerUserAvatar) {
            this.answerUserAvatar = answerUserAvatar;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public String getFaqs_img() {
            return faqs_img;
        }

        public void setFaqs_img(String faqs_img) {
            this.faqs_img = faqs_img;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public List<DiscussListBean> getDiscussList() {
            return discussList;
        }

        public void setDiscussList(List<DiscussListBean> discussList) {
            this.discussList = discussList;
        }

        /**
         * One discussion entry: the author's id, name and avatar, the answer text and its time,
         * all Strings taken as given.
         */
        public static class DiscussListBean {

            private String userId;
            private String userName;
            private String userAvatar;
            private String answer;
            /**
             * Free text like createTime and not parsed, so sorting entries by it would be lexical.
             */
            private String time;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
