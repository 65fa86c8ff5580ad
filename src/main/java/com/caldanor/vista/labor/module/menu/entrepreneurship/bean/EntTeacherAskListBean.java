/*
 * Models the question list response read by EntrepreneurshipTeacherDetailsActivity: a code string
 * and a data object whose list holds one page of questions. The activity checks code and data
 * before reading list. When nothing loads it adds an empty ListBean as a placeholder row, so every
 * item field may be null or 0. The top level and data have getters only, while items also have
 * setters.
 */
package com.caldanor.vista.labor.module.menu.entrepreneurship.bean;

import java.util.List;

public class EntTeacherAskListBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * May be null when the response has no list, and the activity checks for that before
         * adding items.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One question with its answer, the asker's details and any attached images.
         */
        public static class ListBean {

            private String question;
            private String faqs_create_time;
            /**
             * anonymity and visitation are ints, so unset values read 0.
             */
            private int anonymity;
            private String sourceUserName;
            private String sourceUserAvatar;
            private String sourceLaborName;
            private String targetUserName;
            private String faqs_answer;
            /**
             * Comma-separated image addresses; the activity splits them on commas and opens the
             * viewer at the tapped image's index.
             */
            private String faqsImg;
            private String sourceUserId;
            /**
             * score is kept as text rather than a number.
             */
            private String score;
            private int visitation;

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

            public String getTargetUserName() {
                return targetUserName;
            }

            public void setTargetUserName(String targetUserName) {
                this.targetUserName = targetUserName;
            }

            public String getFaqs_answer() {
                return faqs_answer;
            }

            public void setFaqs_answer(String faqs_answer) {
                this.faqs_answer = faqs_answer;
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

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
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
