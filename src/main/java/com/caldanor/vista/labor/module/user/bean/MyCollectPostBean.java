/*
 * Models a server reply for a list of collected posts. The reply has a message, a code string and
 * a data object, and the data object's records list holds one ListBean per post. Each level only
 * stores values through plain getters and setters, with no checks. Fields that are never set stay
 * null (objects and Strings) or 0 (ints). All three classes implement Serializable, so a whole
 * reply, nested records included, can go through Java serialization as long as the list it holds
 * is serializable too.
 */
package com.caldanor.vista.labor.module.user.bean;

import java.io.Serializable;
import java.util.List;

public class MyCollectPostBean implements Serializable {

    /**
     * code is kept as a String, so callers must compare it with equals rather than ==.
     */
    private String msg;
    private DataBean data;
    private String code;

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
     * Holds only the records list and has no page or total fields, so this object alone cannot
     * tell a caller whether more pages exist.
     */
    public static class DataBean implements Serializable{
        private List<ListBean> records;

        /**
         * Returns the stored list reference itself, so changes made through it show up in this
         * bean. It returns null until setRecords is called.
         */
        public List<ListBean> getRecords() {
            return records;
        }

        /**
         * Stores the given list as is; passing null or an empty list is accepted without
         * complaint.
         */
        public void setRecords(List<ListBean> records) {
            this.records = records;
        }

        /**
         * One collected post: its text, author display data, flags and counters.
         */
        public static class ListBean implements Serializable{

            /**
             * The explicit 0 matches the int default, so a record that never receives praiseStatus
             * or defaultFavor reads 0.
             */
            private int praiseStatus = 0;
            private String expertName;
            /**
             * isSolved and isMyselfQuestion are Strings while isAnonymous, isOpen and replyStatus
             * are ints, so each flag must be tested by its own type: equals for the Strings, ==
             * for the ints.
             */
            private String isSolved;
            private String title;
            private String question;
            private int defaultFavor = 0;
            private String userCode;
            /**
             * praisePoints, visitation and commonQuantity are plain ints, so a missing value and a
             * real zero both read 0.
             */
            private int praisePoints;
            private int replyStatus;
            private String shareUrl;
            private int isAnonymous;
            /**
             * createTime is kept as raw text; nothing here parses or validates it as a date.
             */
            private String createTime;
            private String id;
            private int isOpen;
            private String userOrganName;
            private int visitation;
            private String nickName;
            private String headAvatar;
            /**
             * filePath and shareUrl are stored as given; nothing here checks their format.
             */
            private String filePath;
            private int commonQuantity;
            private String isMyselfQuestion;

            public int getReplyStatus() {
                return replyStatus;
            }

            public void setReplyStatus(int replyStatus) {
                this.replyStatus = replyStatus;
            }

            public int getPraiseStatus() {
                return praiseStatus;
            }

            public void setPraiseStatus(int praiseStatus) {
                this.praiseStatus = praiseStatus;
            }

            public int getDefaultFavor() {
                return defaultFavor;
            }

            public void setDefaultFavor(int defaultFavor) {
                this.defaultFavor = defaultFavor;
            }

            public String getUserCode() {
                return userCode;
            }

            public void setUserCode(String userCode) {
                this.userCode = userCode;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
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

            public int getIsOpen() {
                return isOpen;
            }

            public void setIsOpen(int isOpen) {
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

            public int getCommonQuantity() {
                return commonQuantity;
            }

            public void setCommonQuantity(int commonQuantity) {
                this.commonQuantity = commonQuantity;
            }

            public int getPraisePoints() {
                return praisePoints;
            }

            public void setPraisePoints(int praisePoints) {
                this.praisePoints = praisePoints;
            }

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public String getIsMyselfQuestion() {
                return isMyselfQuestion;
            }

            public void setIsMyselfQuestion(String isMyselfQuestion) {
                this.isMyselfQuestion = isMyselfQuestion;
            }
        }
    }
}
