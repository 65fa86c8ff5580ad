/*
 * Holds a reply envelope made of a code, a message and one nested DataBean record for a single
 * question, with getters and setters and no other logic. Callers read getCode and getMsg on the
 * outer object, then reach the record's fields through getData. Nothing is checked or converted on
 * the way. Both classes implement Serializable and hold only Strings, ints and the nested bean, so
 * the whole object graph can go through Java serialization.
 */
package com.caldanor.vista.labor.module.main.bean;

import java.io.Serializable;

public class FeedBackDetailQuestionBean implements Serializable {

    /**
     * code and msg are plain Strings and are never parsed, so a status test compares text (for
     * example with equals) rather than numbers; both stay null until their setters run.
     */
    private String code;
    private String msg;
    /**
     * Stays null until setData is called; getData returns this same reference, so edits made
     * through it show up in this object.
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
     * Static nested class, so it can be built and serialized without an outer instance; the outer
     * object holds at most one.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String nickName;
        private String headAvatar;
        private String userOrganName;
        private String title;
        private String question;
        /**
         * Flag-like fields mix types: isAnonymous, replyStatus and isMyselfQuestion are ints that
         * read 0 when never set, while isOpen and isSolved are Strings that read null, so compare
         * the ints with == and the Strings with equals after a null check.
         */
        private int isAnonymous;
        private String isOpen;
        /**
         * Kept as raw text with no date parsing, so its format is whatever the setter received.
         */
        private String createTime;
        /**
         * visitation is an int, but commonQuantity, praisePoints and serviceScore are Strings, so
         * those need parsing before any arithmetic and may be null.
         */
        private int visitation;
        private String commonQuantity;
        /**
         * The expert fields are independent Strings; setting one leaves the others unchanged and
         * possibly null.
         */
        private String expertName;
        private String praisePoints;
        private String serviceScore;
        private String isSolved;
        private String field;
        private String expertId;
        private String expertUserCode;
        private String expertHeadAvatar;
        private int replyStatus;
        private String userCode;
        /**
         * A single String rather than a list; any splitting into several paths happens outside
         * this class.
         */
        private String filePath;
        private int isMyselfQuestion;

        /**
         * Accessors only store and return the field, with no null, range or trim checks, so an int
         * getter returning 0 cannot tell an explicit 0 from a value never set.
         */
        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public String getExpertId() {
            return expertId;
        }

        public void setExpertId(String expertId) {
            this.expertId = expertId;
        }

        public String getExpertUserCode() {
            return expertUserCode;
        }

        public void setExpertUserCode(String expertUserCode) {
            this.expertUserCode = expertUserCode;
        }

        public String getExpertHeadAvatar() {
            return expertHeadAvatar;
        }

        public void setExpertHeadAvatar(String expertHeadAvatar) {
            this.expertHeadAvatar = expertHeadAvatar;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public int getReplyStatus() {
            return replyStatus;
        }

        public void setReplyStatus(int replyStatus) {
            this.replyStatus = replyStatus;
        }

        public String getServiceScore() {
            return serviceScore;
        }

        public void setServiceScore(String serviceScore) {
            this.serviceScore = serviceScore;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadAvatar() {
            return headAvatar;
        }

        public void setHeadAvatar(String headAvatar) {
            this.headAvatar = headAvatar;
        }

        public String getUserOrganName() {
            return userOrganName;
        }

        public void setUserOrganName(String userOrganName) {
            this.userOrganName = userOrganName;
        }

        public String getExpertName() {
            return expertName;
        }

        public void setExpertName(String expertName) {
            this.expertName = expertName;
        }

        public int getIsAnonymous() {
            return isAnonymous;
        }

        public void setIsAnonymous(int isAnonymous) {
            this.isAnonymous = isAnonymous;
        }

        public String getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(String isOpen) {
            this.isOpen = isOpen;
        }

        public String getIsSolved() {
            return isSolved;
        }

        public void setIsSolved(String isSolved) {
            this.isSolved = isSolved;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getVisitation() {
            return visitation;
        }

        public void setVisitation(int visitation) {
            this.visitation = visitation;
        }

        public String getCommonQuantity() {
            return commonQuantity;
        }

        public void setCommonQuantity(String commonQuantity) {
            this.commonQuantity = commonQuantity;
        }

        public String getPraisePoints() {
            return praisePoints;
        }

        public void setPraisePoints(String praisePoints) {
            this.praisePoints = praisePoints;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public int getIsMyselfQuestion() {
            return isMyselfQuestion;
        }

        public void setIsMyselfQuestion(int isMyselfQuestion) {
            this.isMyselfQuestion = isMyselfQuestion;
        }
    }
}
