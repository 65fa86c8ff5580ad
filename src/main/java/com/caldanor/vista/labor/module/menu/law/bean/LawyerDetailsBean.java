/*
 * Holds one lawyer-detail response as a msg/code/data envelope. Its DataBean carries the lawyer's
 * name, icon, working hours as start and end strings, department id and name, introduction,
 * appraisal text, counts, answer percent, average score and a list of FaqsListBean question
 * entries. Each entry holds source- and target-user fields, the question, answer, image, score and
 * a visit count. All three levels implement Serializable, and accessors store and return values
 * unchanged, with the question list held by reference rather than copied.
 */
package com.caldanor.vista.labor.module.menu.law.bean;

import java.io.Serializable;
import java.util.List;

public class LawyerDetailsBean implements Serializable {

    private String msg;
    /**
     * msg and code are plain strings with no parsing.
     */
    private String code;
    /**
     * Null until set, so reading lawyer fields requires checking getData first.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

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
     * Serializable, as are its list elements of type FaqsListBean. Serializing covers faqsList
     * and every element it holds.
     */
    public static class DataBean implements Serializable{

        /**
         * endTime together with startime below forms the working-hours range. Both are free text
         * with no order or format check, and the startime spelling carries into getStartime and
         * setStartime.
         */
        private String endTime;
        private String lawyerName;

        private String startime;
        private String appraise;
        private String departId;
        /**
         * A primitive int here, whereas the ask-detail beans use a nullable Long; it reads 0 when
         * never set.
         */
        private int id;
        private String introduction;
        /**
         * totalCount and answerCount are ints defaulting to 0. answerPercent and averageScope are
         * separate strings, not computed from the counts here, so for example 8 answers out of 10
         * do not produce "80%" on their own.
         */
        private int totalCount;
        private String icon;
        private String departName;
        private String answerPercent;
        private int answerCount;
        private String averageScope;
        /**
         * Stays null when never set; no empty list is created, so callers iterating it must check
         * for null first.
         */
        private List<FaqsListBean> faqsList;

        public String getLawyerName() {
            return lawyerName;
        }

        public void setLawyerName(String lawyerName) {
            this.lawyerName = lawyerName;
        }

        public String getStartime() {
            return startime;
        }

        public void setStartime(String startime) {
            this.startime = startime;
        }

        public String getAnswerPercent() {
            return answerPercent;
        }

        public void setAnswerPercent(String answerPercent) {
            this.answerPercent = answerPercent;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public String getAverageScope() {
            return averageScope;
        }

        public void setAverageScope(String averageScope) {
            this.averageScope = averageScope;
        }

        public String getAppraise() {
            return appraise;
        }

        public void setAppraise(String appraise) {
            this.appraise = appraise;
        }

        public String getDepartId() {
            return departId;
        }

        public void setDepartId(String departId) {
            this.departId = departId;
        }

        /**
         * Returns 0 rather than null when no id was set.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getDepartName() {
            return departName;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public void setAnswerCount(int answerCount) {
            this.answerCount = answerCount;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this bean.
         */
        public List<FaqsListBean> getFaqsList() {
            return faqsList;
        }

        /**
         * Keeps the caller's reference, so later edits to that list show up here.
         */
        public void setFaqsList(List<FaqsListBean> faqsList) {
            this.faqsList = faqsList;
        }

        /**
         * Field names mix styles: faqs_answer and faqs_create_time use underscores, which carry
         * into getFaqs_answer and getFaqs_create_time, while faqsImg is camel case.
         */
        public static class FaqsListBean implements Serializable {

            /**
             * A primitive int id, 0 when never set.
             */
            private int id;
            private String sourceLaborName;
            private String sourceUserId;
            private String faqs_answer;
            private String faqs_create_time;
            /**
             * score is text, so convert it before comparing or averaging.
             */
            private String score;
            private String targetUserId;
            private String question;
            private String targetUserAvatar;
            private String targetUserName;
            /**
             * An int defaulting to 0, with no allowed range enforced.
             */
            private int anonymity;
            private String faqsImg;
            private String sourceUserName;

            public String getTargetUserName() {
                return targetUserName;
            }

            public void setTargetUserName(String targetUserName) {
                this.targetUserName = targetUserName;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public String getSourceUserName() {
                return sourceUserName;
            }

            public void setSourceUserName(String sourceUserName) {
                this.sourceUserName = sourceUserName;
            }

            public String getTargetUserAvatar() {
                return targetUserAvatar;
            }

            public void setTargetUserAvatar(String targetUserAvatar) {
                this.targetUserAvatar = targetUserAvatar;
            }

            public int getAnonymity() {
                return anonymity;
            }

            public void setAnonymity(int anonymity) {
                this.anonymity = anonymity;
            }

            public String getFaqsImg() {
                return faqsImg;
            }

            public void setFaqsImg(String faqsImg) {
                this.faqsImg = faqsImg;
            }

            /**
             * Declared after the accessors above, which has no effect on access; visitation is an
             * int that reads 0 when never set.
             */
            private String sourceUserAvatar;
            private int visitation;

            public String getFaqs_answer() {
                return faqs_answer;
            }

            public void setFaqs_answer(String faqs_answer) {
                this.faqs_answer = faqs_answer;
            }

            public String getFaqs_create_time() {
                return faqs_create_time;
            }

            public void setFaqs_create_time(String faqs_create_time) {
                this.faqs_create_time = faqs_create_time;
            }

            public String getTargetUserId() {
                return targetUserId;
            }

            public void setTargetUserId(String targetUserId) {
                this.targetUserId = targetUserId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSourceUserId() {
                return sourceUserId;
            }

            public void setSourceUserId(String sourceUserId) {
                this.sourceUserId = sourceUserId;
            }

            public String getSourceUserAvatar() {
                return sourceUserAvatar;
            }

            public void setSourceUserAvatar(String sourceUserAvatar) {
                this.sourceUserAvatar = sourceUserAvatar;
            }

            public int getVisitation() {
                return visitation;
            }

            /**
             * Accepts any int, negative included.
             */
            public void setVisitation(int visitation) {
                this.visitation = visitation;
            }

            public String getSourceLaborName() {
                return sourceLaborName;
            }

            public void setSourceLaborName(String sourceLaborName) {
                this.sourceLaborName = sourceLaborName;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

        }
    }
}
