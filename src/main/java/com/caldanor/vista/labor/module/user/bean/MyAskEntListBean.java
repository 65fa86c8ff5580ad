/*
 * Declares only the row type of a question list. The outer classes hold no fields, so the row is
 * used by naming MyAskEntListBean.DataBean.ListBean directly.
 */
package com.caldanor.vista.labor.module.user.bean;

public class MyAskEntListBean {

    public static class DataBean {

        public static class ListBean {

            /**
             * No constructor or setter fills these fields except score. Until something sets them
             * by reflection, each string getter returns null and each int getter returns 0.
             */
            private String question;
            private String faqs_create_time;
            private String faqs_answer;
            private String targetUserName;
            /**
             * anonymity and visitation are ints, so a missing value reads as 0 and cannot be told
             * apart from an explicit 0.
             */
            private int anonymity;
            private String sourceUserName;
            private String sourceLaborName;
            private String sourceUserAvatar;
            private String sourceUserId;
            private String faqsImg;
            private int visitation;
            private String score;

            public String getQuestion() {
                return question;
            }

            public String getFaqs_create_time() {
                return faqs_create_time;
            }

            public String getFaqs_answer() {
                return faqs_answer;
            }

            public String getTargetUserName() {
                return targetUserName;
            }

            public int getAnonymity() {
                return anonymity;
            }

            public String getSourceUserName() {
                return sourceUserName;
            }

            public String getSourceLaborName() {
                return sourceLaborName;
            }

            public String getSourceUserAvatar() {
                return sourceUserAvatar;
            }

            public String getSourceUserId() {
                return sourceUserId;
            }

            public String getFaqsImg() {
                return faqsImg;
            }

            public int getVisitation() {
                return visitation;
            }

            public String getScore() {
                return score;
            }

            /**
             * score is the only field with a setter, so it is the one row value callers can
             * replace in place after the row is loaded.
             */
            public void setScore(String score) {
                this.score = score;
            }
        }
    }
}
