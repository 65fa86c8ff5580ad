/*
 * Wraps scanned user details in a nested DataBean; the outer class has no fields of its own, so
 * the values live only in DataBean instances. Every field is a string kept exactly as set, with no
 * checks.
 */
package com.caldanor.vista.labor.module.main.bean;

public class ScanUserInfoBean {
    /**
     * Static nested, so it can be created without an outer ScanUserInfoBean; all four fields stay
     * null until their setters run.
     */
    public static class DataBean {
        private String title;
        private String userName;
        private String userPhone;
        private String activityId;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }
    }
}
