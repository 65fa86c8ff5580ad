/*
 * Only the nested item type holds data: each mentor entry carries name, startime, endTime,
 * answerCount, headImg and userId. The outer classes declare no fields, so values are stored only
 * through ListBean's getters and setters.
 */
package com.caldanor.vista.labor.module.menu.entrepreneurship.bean;

public class EntrepreneurshipTeacherListBean {

    public static class DataBeanX {

        /**
         * answerCount is an int and reads 0 when unset; the other fields are text and read null.
         */
        public static class ListBean {

            private String name;
            private String startime;
            private String endTime;
            private int answerCount;
            private String headImg;
            private String userId;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStartime() {
                return startime;
            }

            public void setStartime(String startime) {
                this.startime = startime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getAnswerCount() {
                return answerCount;
            }

            public void setAnswerCount(int answerCount) {
                this.answerCount = answerCount;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
