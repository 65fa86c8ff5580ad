/*
 * Mutable holder that pairs a string code and message with a nested DataBean of detail fields.
 * Every member is a plain getter/setter pair with no validation, so values come back exactly as
 * they were set. Every field starts as null, except hasCertificate, which starts as false.
 */
package com.caldanor.vista.labor.module.runningmap.model;

// 活动详情
public class SportDetailBean {
    /**
     * Held as a String, so any check against a status value must compare text rather than numbers.
     */
    private String code;
    private String msg;
    /**
     * Stays null until setData is called, so callers must check it before reading any nested
     * field.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created without an enclosing SportDetailBean instance.
     */
    public static class DataBean {
        private String agreement;
        private String winnersUrl;
        private String sportsProject;
        /**
         * The date and remaining time are kept as raw Strings, and nothing here parses them or
         * checks their format.
         */
        private String meetDate;
        private String remainingTime;
        /**
         * These counters and flags are boxed Integers, so each may be null, and unboxing a null
         * into an int throws NullPointerException.
         */
        private Integer state;
        private Integer isJoin;
        private Integer joinNum;
        private Integer joinTimes;
        private String drawUrl;
        /**
         * A primitive boolean, so it reads false, never null, when it has not been set.
         */
        private boolean hasCertificate;

        public String getAgreement() {
            return agreement;
        }

        public void setAgreement(String agreement) {
            this.agreement = agreement;
        }

        public String getWinnersUrl() {
            return winnersUrl;
        }

        public void setWinnersUrl(String winnersUrl) {
            this.winnersUrl = winnersUrl;
        }

        public String getSportsProject() {
            return sportsProject;
        }

        public void setSportsProject(String sportsProject) {
            this.sportsProject = sportsProject;
        }

        public String getMeetDate() {
            return meetDate;
        }

        public void setMeetDate(String meetDate) {
            this.meetDate = meetDate;
        }

        public String getRemainingTime() {
            return remainingTime;
        }

        public void setRemainingTime(String remainingTime) {
            this.remainingTime = remainingTime;
        }

        public Integer getState() {
            return state;
        }

        public void setState(Integer state) {
            this.state = state;
        }

        public Integer getIsJoin() {
            return isJoin;
        }

        public void setIsJoin(Integer isJoin) {
            this.isJoin = isJoin;
        }

        public Integer getJoinNum() {
            return joinNum;
        }

        public void setJoinNum(Integer joinNum) {
            this.joinNum = joinNum;
        }

        public Integer getJoinTimes() {
            return joinTimes;
        }

        public void setJoinTimes(Integer joinTimes) {
            this.joinTimes = joinTimes;
        }

        public String getDrawUrl() {
            return drawUrl;
        }

        public void setDrawUrl(String drawUrl) {
            this.drawUrl = drawUrl;
        }

        /**
         * The getter joins the is prefix to the field name, which yields isHasCertificate rather
         * than hasCertificate.
         */
        public boolean isHasCertificate() {
            return hasCertificate;
        }

        public void setHasCertificate(boolean hasCertificate) {
            this.hasCertificate = hasCertificate;
        }
    }
}
