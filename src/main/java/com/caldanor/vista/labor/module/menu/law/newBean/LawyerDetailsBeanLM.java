/*
 * Holds one lawyer's profile as a reply envelope: a code string next to a single nested DataBean
 * record. Both are filled and read only through plain getters and setters, with no checks and no
 * derived values. Every field stays null, or 0 for the int count, until its setter runs, so
 * readers must allow for a missing data object.
 */
package com.caldanor.vista.labor.module.menu.law.newBean;

public class LawyerDetailsBeanLM {

    /**
     * Status string of the reply. Nothing here interprets it, so any comparison against a known
     * value happens in the caller.
     */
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
     * Nested record holding the lawyer's fields. It is static, so it can be built without an outer
     * instance.
     */
    public static class DataBean {

        private String lawyerName;
        private String url;
        private String startime;
        private String endTime;
        /**
         * answerCount is a primitive int and reads 0 when never set. answerPercent and
         * averageScope are kept as strings, so any arithmetic on them needs parsing by the reader
         * first.
         */
        private int answerCount;
        private String answerPercent;
        private String averageScope;
        private String introduction;
        private String userId;

        public String getLawyerName() {
            return lawyerName;
        }

        public void setLawyerName(String lawyerName) {
            this.lawyerName = lawyerName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getStartime() {
            return startime;
        }

        public void setStartime(String startime) {
            this.startime = startime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public void setAnswerCount(int answerCount) {
            this.answerCount = answerCount;
        }

        public String getAnswerPercent() {
            return answerPercent;
        }

        public void setAnswerPercent(String answerPercent) {
            this.answerPercent = answerPercent;
        }

        public String getAverageScope() {
            return averageScope;
        }

        public void setAverageScope(String averageScope) {
            this.averageScope = averageScope;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
