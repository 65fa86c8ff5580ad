/*
 * Holds one ask-detail response as a msg/code/data envelope. Its DataBean carries source-user
 * fields (id, name, labor name, avatar, code, labor id), target-user fields (id, name, avatar,
 * code, labor id and code), a tutor name, the question with its answer and image, and status,
 * score, anonymity and open flags. Every member is a plain field with a getter and setter that
 * does no checking, so values stay exactly as set, null included. Unlike AskDetailsLawBean it
 * spells status as STATUS and carries user and labor codes instead of a law name.
 */
package com.caldanor.vista.labor.module.menu.law.bean;

import java.io.Serializable;

public class AskDetailsEntBean implements Serializable {

    private String msg;
    /**
     * code is kept as a String, so a numeric result code arrives as text and is compared as text.
     */
    private String code;
    /**
     * Null until setData is called; getData returns it unchanged, so callers must handle a missing
     * data block.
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
     * A static nested class, so it is built without an outer instance; it holds only fields and
     * accessors.
     */
    public static class DataBean {

        private String sourceUserLaborName;
        private String sourceUserName;
        private String question;
        private String tutorName;
        /**
         * A primitive int, so it reads 0 when never set; the accessors keep the upper-case name as
         * getSTATUS and setSTATUS.
         */
        private int STATUS;
        private String sourceUserId;
        private String sourceUserAvatar;
        /**
         * A String, not a number, so any averaging or comparison needs it parsed first.
         */
        private String score;
        private String targetUserId;
        private String targetUserAvatar;
        private String targetUserName;
        /**
         * Stored as text with no format check.
         */
        private String createTime;
        /**
         * A boxed Long, so unlike the int fields it can be null, and unboxing a null id into a
         * long throws NullPointerException.
         */
        private Long id;
        private String laborCode;
        private String sourceLaborId;
        private String targetLaborId;
        /**
         * targetLaborId and targetLaborCode exist only in this bean, not in AskDetailsLawBean.
         */
        private String targetLaborCode;
        private String sourceUserCode;
        private String targetUserCode;
        /**
         * anonymity and faqsOpen below are ints that default to 0; the setters enforce no allowed
         * range.
         */
        private int anonymity;

        /**
         * faqsAnswer holds the answer text and faqsImg a single image string, not a list; null
         * means no value was set.
         */
        private String faqsAnswer;
        private String faqsImg;
        private int faqsOpen;

        public String getSourceUserLaborName() {
            return sourceUserLaborName;
        }

        public void setSourceUserLaborName(String sourceUserLaborName) {
            this.sourceUserLaborName = sourceUserLaborName;
        }

        public String getSourceUserName() {
            return sourceUserName;
        }

        public void setSourceUserName(String sourceUserName) {
            this.sourceUserName = sourceUserName;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public int getFaqsOpen() {
            return faqsOpen;
        }

        public void setFaqsOpen(int faqsOpen) {
            this.faqsOpen = faqsOpen;
        }

        public String getTargetLaborId() {
            return targetLaborId;
        }

        public void setTargetLaborId(String targetLaborId) {
            this.targetLaborId = targetLaborId;
        }

        public String getFaqsImg() {
            return faqsImg;
        }

        public void setFaqsImg(String faqsImg) {
            this.faqsImg = faqsImg;
        }

        public String getFaqsAnswer() {
            return faqsAnswer;
        }

        public void setFaqsAnswer(String faqsAnswer) {
            this.faqsAnswer = faqsAnswer;
        }

        public String getTargetUserName() {
            return targetUserName;
        }

        public void setTargetUserName(String targetUserName) {
            this.targetUserName = targetUserName;
        }

        public int getSTATUS() {
            return STATUS;
        }

        /**
         * Accepts any int, with no check against known status values.
         */
        public void setSTATUS(int STATUS) {
            this.STATUS = STATUS;
        }

        public String getTutorName() {
            return tutorName;
        }

        public void setTutorName(String tutorName) {
            this.tutorName = tutorName;
        }

        public String getSourceLaborId() {
            return sourceLaborId;
        }

        public void setSourceLaborId(String sourceLaborId) {
            this.sourceLaborId = sourceLaborId;
        }

        public String getTargetLaborCode() {
            return targetLaborCode;
        }

        public void setTargetLaborCode(String targetLaborCode) {
            this.targetLaborCode = targetLaborCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getLaborCode() {
            return laborCode;
        }

        public void setLaborCode(String laborCode) {
            this.laborCode = laborCode;
        }

        public int getAnonymity() {
            return anonymity;
        }

        public void setAnonymity(int anonymity) {
            this.anonymity = anonymity;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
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

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getTargetUserAvatar() {
            return targetUserAvatar;
        }

        public void setTargetUserAvatar(String targetUserAvatar) {
            this.targetUserAvatar = targetUserAvatar;
        }

        public String getTargetUserId() {
            return targetUserId;
        }

        public void setTargetUserId(String targetUserId) {
            this.targetUserId = targetUserId;
        }

        public String getSourceUserCode() {
            return sourceUserCode;
        }

        public void setSourceUserCode(String sourceUserCode) {
            this.sourceUserCode = sourceUserCode;
        }

        public String getTargetUserCode() {
            return targetUserCode;
        }

        public void setTargetUserCode(String targetUserCode) {
            this.targetUserCode = targetUserCode;
        }
    }
}
