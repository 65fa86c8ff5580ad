/*
 * Holds one question-detail response as a msg/code/data envelope. Its DataBean carries source-user
 * fields (id, name, labor name, avatar, labor id and code), target-user fields (id, name, avatar),
 * a law name, the question with its answer and image, and status, score, anonymity and open flags.
 * Unlike AskDetailsEntBean it spells status in lower case and has lawName instead of tutor and
 * user codes. Accessors store and return values unchanged, null included.
 */
package com.caldanor.vista.labor.module.menu.law.bean;

import java.io.Serializable;

//提问详情
public class AskDetailsLawBean implements Serializable {

    private String msg;
    /**
     * code stays a String; no numeric parsing happens here.
     */
    private String code;
    /**
     * Null until set, so callers reading fields through getData must handle its absence.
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
     * Declares Serializable, so the outer bean can be serialized together with its data; every
     * field is a String, an int or a Long.
     */
    public static class DataBean implements Serializable {

        /**
         * A boxed Long that may be null, unlike the primitive status, anonymity and faqsOpen,
         * which default to 0.
         */
        private Long id;
        private String sourceUserLaborName;
        private String sourceUserName;
        private String question;

        /**
         * Lower case here, with getStatus and setStatus, whereas AskDetailsEntBean uses STATUS;
         * code that switches between the two beans must call the matching accessor.
         */
        private int status;
        private String sourceUserId;
        private String sourceLaborId;
        private String sourceUserAvatar;
        private String sourceLaborCode;
        /**
         * Kept as text, so parse it before any arithmetic.
         */
        private String score;
        private String targetUserId;
        private String targetUserAvatar;
        /**
         * No date format is enforced.
         */
        private String createTime;
        private int anonymity;
        /**
         * Present only in this bean among the ask-detail beans.
         */
        private String lawName;
        private String targetUserName;
        /**
         * The answer text and a single image string are stored as given.
         */
        private String faqsAnswer;
        private String faqsImg;
        /**
         * An int defaulting to 0; the setter accepts any value.
         */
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

        public String getFaqsImg() {
            return faqsImg;
        }

        public void setFaqsImg(String faqsImg) {
            this.faqsImg = faqsImg;
        }

        public String getTargetUserId() {
            return targetUserId;
        }

        public void setTargetUserId(String targetUserId) {
            this.targetUserId = targetUserId;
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

        public String getSourceLaborId() {
            return sourceLaborId;
        }

        public void setSourceLaborId(String sourceLaborId) {
            this.sourceLaborId = sourceLaborId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getLawName() {
            return lawName;
        }

        public void setLawName(String lawName) {
            this.lawName = lawName;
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

        public String getSourceLaborCode() {
            return sourceLaborCode;
        }

        public void setSourceLaborCode(String sourceLaborCode) {
            this.sourceLaborCode = sourceLaborCode;
        }

        public String getSourceUserAvatar() {
            return sourceUserAvatar;
        }

        public void setSourceUserAvatar(String sourceUserAvatar) {
            this.sourceUserAvatar = sourceUserAvatar;
        }

        public int getStatus() {
            return status;
        }

        /**
         * No check against known status values.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
