/*
 * Models a response with a code and a single booking object, not a list. The object holds the
 * user's name and phone, labor name, place, court, scene, head count, reserve date and cpName.
 * Unlike HeBeanTwo and HeBeanThree, it carries place, court and date rather than activity or
 * coupon details. All values are strings filled by deserialization.
 */
package com.caldanor.vista.labor.module.culture.model;

public class HeBeanOne {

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
        private String placeName;
        private String courtName;
        private String userPhone;
        private String laborName;
        /**
         * Stored as text, so callers parse it before treating it as a number.
         */
        private String personNum;
        /**
         * A date string in whatever format the response uses, with no parsing here.
         */
        private String reserveDate;
        private String cpName;
        private String scene;

        public String getUserName() {
            return userName;
        }

        public String getPlaceName() {
            return placeName;
        }

        public String getCourtName() {
            return courtName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getLaborName() {
            return laborName;
        }

        public String getPersonNum() {
            return personNum;
        }

        public String getReserveDate() {
            return reserveDate;
        }

        public String getCpName() {
            return cpName;
        }

        public String getScene() {
            return scene;
        }
    }
}
