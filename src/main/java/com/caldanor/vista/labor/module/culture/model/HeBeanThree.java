/*
 * Models a response with a code and one activity entry. The entry holds the user's name, phone and
 * userLaborName, the activity title, the place, the activity start and end times, and cpName.
 * Where HeBeanTwo holds a coupon name and coupon times, this holds placeName and activity times.
 * All values are strings set by deserialization.
 */
package com.caldanor.vista.labor.module.culture.model;

public class HeBeanThree {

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
        private String placeName;
        private String userPhone;
        private String userLaborName;
        /**
         * Start and end are separate strings, and nothing here checks that the start precedes the
         * end.
         */
        private String activityStartTime;
        private String activityEndTime;
        private String cpName;

        public String getUserName() {
            return userName;
        }

        public String getActivityTitle() {
            return activityTitle;
        }

        public String getPlaceName() {
            return placeName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getUserLaborName() {
            return userLaborName;
        }

        public String getActivityStartTime() {
            return activityStartTime;
        }

        public String getActivityEndTime() {
            return activityEndTime;
        }

        public String getCpName() {
            return cpName;
        }
    }
}
