/*
 * Holds a reply-list response: a String code and a list of DataBean entries, each a message with
 * creator and user ids, content, time, and the source and target users' names and avatars. Values
 * are stored and returned as given, with no checks or copies.
 */
package com.caldanor.vista.labor.module.menu.law.newBean;

import java.util.List;

public class AskDetailsLawBeanLM {

    private String code;
    /**
     * A list, where AskDetailsLawTopBeanLM keeps a single object with a nested list; it is null if
     * never set, and the getter hands back this same list.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * creatorId and userId are separate Strings; nothing here relates them to the source or
         * target names below.
         */
        private String creatorId;
        private String userId;
        private String content;
        /**
         * Raw time text, not parsed.
         */
        private String createTime;
        /**
         * Source and target each carry only a name and an avatar, with no id, unlike the ListBean
         * records in the other newBean classes.
         */
        private String sourceUserName;
        private String sourceUserAvatar;
        private String targetUserName;
        private String targetUserAvatar;

        public String getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getSourceUserName() {
            return sourceUserName;
        }

        public void setSourceUserName(String sourceUserName) {
            this.sourceUserName = sourceUserName;
        }

        public String getSourceUserAvatar() {
            return sourceUserAvatar;
        }

        public void setSourceUserAvatar(String sourceUserAvatar) {
            this.sourceUserAvatar = sourceUserAvatar;
        }

        public String getTargetUserName() {
            return targetUserName;
        }

        public void setTargetUserName(String targetUserName) {
            this.targetUserName = targetUserName;
        }

        public String getTargetUserAvatar() {
            return targetUserAvatar;
        }

        public void setTargetUserAvatar(String targetUserAvatar) {
            this.targetUserAvatar = targetUserAvatar;
        }
    }
}
