/*
 * Response for the user's notes: a status code and a list of note rows. Each row carries author
 * avatar, nickname and organisation, creation time, text, an attached file path, comment and
 * praise counts, praise status, a share url and ids. The praise fields have setters, so a row can
 * reflect a change locally.
 */
package com.caldanor.vista.labor.module.user.bean;

import java.util.List;

public class MyNoteListBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String headAvatar;
            private String nickName;
            private String userOrganName;
            private String createTime;
            private String question;
            private String filePath;
            /**
             * Counts, praise status and defaultFavor are ints that read as 0 when absent.
             */
            private int commonQuantity;
            private int praisePoints;
            private int praiseStatus;
            private int defaultFavor;
            private String shareUrl;
            private String id;
            private String userCode;

            public String getHeadAvatar() {
                return headAvatar;
            }

            public String getNickName() {
                return nickName;
            }

            public String getUserOrganName() {
                return userOrganName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getQuestion() {
                return question;
            }

            public String getFilePath() {
                return filePath;
            }

            public int getCommonQuantity() {
                return commonQuantity;
            }

            public int getPraisePoints() {
                return praisePoints;
            }

            /**
             * praisePoints and praiseStatus are set independently, and updating one never touches
             * the other. A caller changing praise has to set both to keep the row consistent.
             */
            public void setPraisePoints(int praisePoints) {
                this.praisePoints = praisePoints;
            }

            public int getPraiseStatus() {
                return praiseStatus;
            }

            public void setPraiseStatus(int praiseStatus) {
                this.praiseStatus = praiseStatus;
            }

            public void setDefaultFavor(int defaultFavor) {
                this.defaultFavor = defaultFavor;
            }

            /**
             * shareUrl is returned as stored; nothing here checks that it is a valid url.
             */
            public String getShareUrl() {
                return shareUrl;
            }

            public String getId() {
                return id;
            }

            public String getUserCode() {
                return userCode;
            }
        }
    }
}
