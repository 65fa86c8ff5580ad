/*
 * Defines a ListBean, nested inside an empty DataBeanX, that describes one answered question. It
 * holds the question and answer texts, the answerer's name, the creation time, an anonymity flag,
 * asker details, an image string, a question id, a score and a visit count. Unlike
 * PsyTeacherAskListBean.ListBean, it keeps a single answer and answerName instead of a list of
 * replies, and it names its time field createTime rather than create_time. Every member is a plain
 * get/set pair, so strings may be null and ints default to 0.
 */
package com.caldanor.vista.labor.module.menu.psychology.bean;

public class PsychologyAskListBean {

    /**
     * Has no fields; it serves only as the enclosing scope for ListBean.
     */
    public static class DataBeanX {

        public static class ListBean {

            private String question;
            private String answer;
            private String answerName;
            private String createTime;
            /**
             * An int whose unset value is 0; no values are interpreted here.
             */
            private int anonymity;
            private String questionUserName;
            private String questionLaborName;
            private String questionUserAvatar;
            private String faqs_img;
            /**
             * The only identifier in this type; it is a string and is not checked for presence.
             */
            private String questionId;
            /**
             * Kept as a string, so comparing or summing scores needs parsing first.
             */
            private String score;
            /**
             * Defaults to 0 when never set.
             */
            private int visitation;

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getAnswerName() {
                return answerName;
            }

            public void setAnswerName(String answerName) {
                this.answerName = answerName;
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

            public String getFaqs_img() {
                return faqs_img;
            }

            public void setFaqs_img(String faqs_img) {
                this.faqs_img = faqs_img;
            }

            public String getQuestionId() {
                return questionId;
            }

            public void setQuestionId(String questionId) {
                this.questionId = questionId;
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
