/*
 * Describes one entry of a worker-space list through two nested static classes,
 * WorkerSpaceListBean.DataBean.ListBean. The outer class and DataBean have no fields, so only
 * ListBean carries data. Each ListBean keeps poster details, post text, a cover string and three
 * int counters exactly as set.
 */
package com.caldanor.vista.labor.module.main.bean;

public class WorkerSpaceListBean {
    /**
     * Has no fields or list of its own; it serves only as the enclosing name for ListBean.
     */
    public static class DataBean {
        public static class ListBean {
            /**
             * Image reference for the poster, stored as a raw string and null until set.
             */
            private String avatarImg;
            private String userName;
            private String userLaborName;
            /**
             * Kept as text; nothing here parses or formats it.
             */
            private String createTime;
            private String content;
            /**
             * A single String here, unlike the List<String> cover field in NewsInformationBean, so
             * several pictures would have to be packed into one string by whoever sets it.
             */
            private String coverPictures;
            /**
             * Int counter, 0 by default; no relation to praisePoints is enforced.
             */
            private int commonQuantity;
            private int praisePoints;
            /**
             * Int status with no enumeration; any value is accepted and it defaults to 0.
             */
            private int praiseStatus;

            public String getAvatarImg() {
                return avatarImg;
            }

            public void setAvatarImg(String avatarImg) {
                this.avatarImg = avatarImg;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserLaborName() {
                return userLaborName;
            }

            public void setUserLaborName(String userLaborName) {
                this.userLaborName = userLaborName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCoverPictures() {
                return coverPictures;
            }

            public void setCoverPictures(String coverPictures) {
                this.coverPictures = coverPictures;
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

            public int getPraiseStatus() {
                return praiseStatus;
            }

            public void setPraiseStatus(int praiseStatus) {
                this.praiseStatus = praiseStatus;
            }
        }
    }
}
