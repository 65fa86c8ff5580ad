/*
 * Holds a reply envelope made of a code, a message and one nested DataBean record whose fields
 * fall into a feedback-prefixed group and an answer-prefixed group, plus shared id, flag and time
 * fields. Callers read code and msg on the outer object, then reach the record through getData.
 * Accessors only store and return values. Both classes implement Serializable and hold only
 * Strings, ints and the nested bean, so the object graph can go through Java serialization.
 */
package com.caldanor.vista.labor.module.main.bean;

import java.io.Serializable;

public class FeedBackDetailsBean implements Serializable {

    /**
     * code and msg are Strings compared as text; data stays null until setData runs, and getData
     * returns that same reference rather than a copy made here.
     */
    private String code;
    private String msg;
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
     * Static nested class, so it can be created and serialized without an outer instance; the
     * outer object holds at most one.
     */
    public static class DataBean implements Serializable {

        private String id;
        /**
         * deletedFlag, overheadFlag and status are ints that read 0 when unset, while answerStatus
         * is a String that reads null, so the two status fields need different tests: == for the
         * int and equals with a null check for the String.
         */
        private int deletedFlag;
        /**
         * Both times are unparsed text; nothing here orders, compares or validates them.
         */
        private String createTime;
        private String updateTime;
        /**
         * laborCode, feedbackLaborCode and answerLaborCode are set separately, and setting one
         * never changes the others, so nothing here keeps them consistent.
         */
        private String laborCode;
        private int overheadFlag;
        private String feedbackName;
        private String feedbackId;
        private String answerName;
        private String content;
        private int status;
        private String feedbackLaborCode;
        private String feedbackLaborName;
        private String feedbackAvatar;
        private String answerLaborCode;
        private String answerLaborName;
        /**
         * Every answer-prefixed field reads null until its setter runs, so code that shows an
         * answer must null-check each field it uses.
         */
        private String answerContent;
        private String answerStatus;
        private String answerId;
        /**
         * One String rather than a list; nothing here splits it into several pictures.
         */
        private String coverPictures;

        /**
         * Accessors do no validation or copying, so a 0 from an int getter cannot tell an explicit
         * 0 from a value never set.
         */
        public String getAnswerId() {
            return answerId;
        }

        public void setAnswerId(String answerId) {
            this.answerId = answerId;
        }

        public String getAnswerStatus() {
            return answerStatus;
        }

        public void setAnswerStatus(String answerStatus) {
            this.answerStatus = answerStatus;
        }

        public String getAnswerName() {
            return answerName;
        }

        public void setAnswerName(String answerName) {
            this.answerName = answerName;
        }

        public String getCoverPictures() {
            return coverPictures;
        }

        public void setCoverPictures(String coverPictures) {
            this.coverPictures = coverPictures;
        }

        public String getFeedbackId() {
            return feedbackId;
        }

        public void setFeedbackId(String feedbackId) {
            this.feedbackId = feedbackId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFeedbackName() {
            return feedbackName;
        }

        public void setFeedbackName(String feedbackName) {
            this.feedbackName = feedbackName;
        }

        public String getFeedbackLaborName() {
            return feedbackLaborName;
        }

        public void setFeedbackLaborName(String feedbackLaborName) {
            this.feedbackLaborName = feedbackLaborName;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public String getAnswerLaborName() {
            return answerLaborName;
        }

        public void setAnswerLaborName(String answerLaborName) {
            this.answerLaborName = answerLaborName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getDeletedFlag() {
            return deletedFlag;
        }

        public void setDeletedFlag(int deletedFlag) {
            this.deletedFlag = deletedFlag;
        }

        public String getFeedbackLaborCode() {
            return feedbackLaborCode;
        }

        public void setFeedbackLaborCode(String feedbackLaborCode) {
            this.feedbackLaborCode = feedbackLaborCode;
        }

        public String getLaborCode() {
            return laborCode;
        }

        public void setLaborCode(String laborCode) {
            this.laborCode = laborCode;
        }

        public String getAnswerLaborCode() {
            return answerLaborCode;
        }

        public void setAnswerLaborCode(String answerLaborCode) {
            this.answerLaborCode = answerLaborCode;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getOverheadFlag() {
            return overheadFlag;
        }

        public void setOverheadFlag(int overheadFlag) {
            this.overheadFlag = overheadFlag;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getFeedbackAvatar() {
            return feedbackAvatar;
        }

        public void setFeedbackAvatar(String feedbackAvatar) {
            this.feedbackAvatar = feedbackAvatar;
        }

    }
}
