/*
 * Nests three types: an empty outer class, a DataBean that only scopes ListBean, and ListBean
 * itself. ListBean describes one question with its text, creation time, asker details, image,
 * score, visit count and a list of DiscussListBean replies. Neither the outer class nor DataBean
 * has fields, so list entries are reached only through the nested ListBean type. All members are
 * plain get/set pairs with no checks.
 */
package com.caldanor.vista.labor.module.menu.psychology.bean;

import java.util.List;

public class PsyTeacherAskListBean {

    /**
     * Declares no fields of its own; it only gives ListBean its nested name.
     */
    public static class DataBean {

        public static class ListBean {

            private String question;
            /**
             * Named in snake_case, as is faqs_img, while the other fields use camelCase; the
             * accessors carry the underscore too, so a rename must change both the field and its
             * callers.
             */
            private String create_time;
            /**
             * Null when unset; each DiscussListBean entry holds one answer and the userName
             * attached to it.
             */
            private List<DiscussListBean> discussList;
            /**
             * Held as an int, so an unset value reads as 0; this class gives no meaning to
             * particular values.
             */
            private int anonymity;
            private String questionUserName;
            private String questionUserAvatar;
            private String questionLaborName;
            private String faqs_img;
            private String questionUserId;
            /**
             * Stored as a String, not a number, so a caller must parse it before doing any
             * arithmetic.
             */
            private String score;
            /**
             * An int counter that defaults to 0.
             */
            private int visitation;

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public List<DiscussListBean> getDiscussList() {
                return discussList;
            }

            public void setDiscussList(List<DiscussListBean> discussList) {
                this.discussList = discussList;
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

            public String getFaqs_img() {
                return faqs_img;
            }

            public void setFaqs_img(String faqs_img) {
                this.faqs_img = faqs_img;
            }

            public String getQuestionUserId() {
                return questionUserId;
            }

            public void setQuestionUserId(String questionUserId) {
                this.questionUserId = questionUserId;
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

            /**
             * Holds only an answer text and a userName, both unchecked strings.
             */
            public static class DiscussListBean {

                private String answer;
                private String userName;

                public String getAnswer() {
                    return answer;
                }

                public void setAnswer(String answer) {
                    this.answer = answer;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }
            }
        }
    }
}
