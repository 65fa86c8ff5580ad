/*
 * Models a response with a code and one coupon entry. The entry holds the user's name, phone and
 * userLaborName, the activity title, the coupon name, the coupon start and end times, and cpName.
 * It matches HeBeanThree except that the coupon fields stand in for place and activity times.
 * Every value is a string filled only by deserialization.
 */
package com.caldanor.vista.labor.module.culture.model;

public class HeBeanTwo {

    private String code;
    private DataDTO data;

    public String getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private String userName;
        private String activityTitle;
        private String couponName;
        private String userPhone;
        private String userLaborName;
        /**
         * The coupon period is kept as two unparsed strings, and their order is not checked.
         */
        private String couponStartTime;
        private String couponEndTime;
        private String cpName;

        public String getUserName() {
            return userName;
        }

        public String getActivityTitle() {
            return activityTitle;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getUserLaborName() {
            return userLaborName;
        }

        public String getCouponStartTime() {
            return couponStartTime;
        }

        public String getCouponEndTime() {
            return couponEndTime;
        }

        public String getCpName() {
            return cpName;
        }
    }
}
