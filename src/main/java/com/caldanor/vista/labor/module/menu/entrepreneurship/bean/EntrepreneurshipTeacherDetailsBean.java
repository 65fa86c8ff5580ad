/*
 * Holds one response for a mentor's detail page: a message and a code beside a data object with
 * the mentor's profile, schedule, answer statistics and a list of question entries. All three
 * classes implement Serializable, so the whole tree can be put in a Bundle or Intent extra and
 * passed between screens. The classes only store values through plain getters and setters with no
 * checks or conversion; strings stay null and numbers stay 0 until set.
 */
package com.caldanor.vista.labor.module.menu.entrepreneurship.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level wrapper; code and msg are kept as strings exactly as set, and data stays null until
 * setData is called.
 */
public class EntrepreneurshipTeacherDetailsBean implements Serializable {

    private String msg;
    private String code;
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
     * Mentor profile; getFaqsList returns null when no list was set, so iteration needs a null
     * check first.
     */
    public static class DataBean implements Serializable {

        /**
         * startime and endTime are separate strings, so any range text is built by the reader.
         */
        private String startime;
        /**
         * averageScope and answerPercent are strings while appraise is a double, so numeric use of
         * the first two needs parsing.
         */
        private String averageScope;
        private String headImg;
        private String laborCode;
        private double appraise;
        private String laborName;
        private String endTime;
        private String answerPercent;
        /**
         * id, answerCount and totalCount are ints that read 0 when never set, which cannot be told
         * apart from a real zero.
         */
        private int id;
        private int answerCount;
        private String introduction;
        /**
         * userId is a string, so comparing it with another id needs equals rather than ==.
         */
        private String userId;
        private int totalCount;
        private String name;
        /**
         * Nested question entries, each a FaqsListBean as declared below.
         */
        private List<FaqsListBean> faqsList;

        public String getStartime() {
            return startime;
        }

        public void setStartime(String startime) {
            this.startime = startime;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getAnswerPercent() {
            return answerPercent;
        }

        public void setAnswerPercent(String answerPercent) {
            this.answerPercent = answerPercent;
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

        public String getLaborName() {
            return laborName;
        }

        public void setLaborName(String laborName) {
            this.laborName = laborName;
        }

        public double getAppraise() {
            return appraise;
        }

        public void setAppraise(double appraise) {
            this.appraise = appraise;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLaborCode() {
            return laborCode;
        }

        public void setLaborCode(String laborCode) {
            this.laborCode = laborCode;
        }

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

        public int getAnswerCount() {
            return answerCount;
        }

        public void setAnswerCount(int answerCount) {
            this.answerCount = answerCount;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }


        public List<FaqsListBean> getFaqsList() {
            return faqsList;
        }

        public void setFaqsList(List<FaqsListBean> faqsList) {
            this.faqsList = faqsList;
        }

        /**
         * One question entry with fields for the asker (source) and the target mentor; fields are
         * declared among the accessors, so the full field set is spread through the class.
         */
        public static class FaqsListBean implements Serializable {
            private String question;//问题
            private String faqsImg;//图片
            /**
             * A plain int with no named values defined here; it reads 0 when never set.
             */
            private int anonymity;
            private String sourceUserName;
            /**
             * Kept as a string rather than a boolean, so it holds whatever text the setter
             * received.
             */
            private String faqsOpen;//是否公开提问
            private String targetUserId;//	提问目标老师id
            private String targetUserName;//提问目标老师姓名
            private String targetUserAvatar;//提问目标老师头像
            private String sourceLaborId;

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

            public String getTargetUserName() {
                return targetUserName;
            }

            public void setTargetUserName(String targetUserName) {
                this.targetUserName = targetUserName;
            }

            public String getSourceLaborId() {
                return sourceLaborId;
            }

            public void setSourceLaborId(String sourceLaborId) {
                this.sourceLaborId = sourceLaborId;
            }

            public String getTargetUserAvatar() {
                return targetUserAvatar;
            }

            public void setTargetUserAvatar(String targetUserAvatar) {
                this.targetUserAvatar = targetUserAvatar;
            }

            /**
             * Question id, 0 when not set.
             */
            private int id;


            /**
             * The underscore names carry over into the accessor names, e.g. getFaqs_answer.
             */
            private String faqs_answer;
            private String faqs_create_time;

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

            /**
             * Held as a String, unlike the int id above, so it can be compared directly with
             * string user ids.
             */
            private String sourceUserId;

            public String getSourceUserAvatar() {
                return sourceUserAvatar;
            }

            public void setSourceUserAvatar(String sourceUserAvatar) {
                this.sourceUserAvatar = sourceUserAvatar;
            }

            private String sourceUserAvatar;
            /**
             * The field begins with a capital V, so the setter assigns Visitation = visitation
             * without this; the parameter's lower-case name keeps the two apart.
             */
            private int Visitation; //	浏览量

            public int getVisitation() {
                return Visitation;
            }

            public void setVisitation(int visitation) {
                Visitation = visitation;
            }

            public String getSourceLaborName() {
                return sourceLaborName;
            }

            public void setSourceLaborName(String sourceLaborName) {
                this.sourceLaborName = sourceLaborName;
            }

            //问题标注机构名称
            private String sourceLaborName;

            public String getFaqsOpen() {
                return faqsOpen;
            }

            public void setFaqsOpen(String faqsOpen) {
                this.faqsOpen = faqsOpen;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            /**
             * Kept as text with no parsing here, so an unscored entry may be null or any string
             * the setter got.
             */
            private String score;
        }
    }
}
