/*
 * Holds a member card reply: an outer code and a data object with the member's profile and union
 * details. Every value, including birthday, joinDate, authenticationTime, sex and state, is kept
 * as a String. No date parsing or value check happens here, so callers must do any conversion.
 * Getters return exactly what was stored, so a value missing from the reply reads as null and must
 * be handled before display.
 */
package com.caldanor.vista.labor.module.menu.join.bean;

public class UserMemberCardBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String fullName;
        private String laborName;
        /**
         * laborName, laborCode and laborId are three separate strings. Nothing in this class keeps
         * them consistent with one another.
         */
        private String laborCode;
        private String laborId;
        private String birthday;
        /**
         * Spelled migrantworker, with getter getMigrantworker. Under a field-name mapper such as
         * Gson, renaming it would change which key it reads.
         */
        private String migrantworker;
        private String sex;
        /**
         * districtCode and districtName are stored independently, so one can be present while the
         * other is null.
         */
        private String districtCode;
        private String districtName;
        private String state;
        /**
         * Stores the ID-number string exactly as received. This class applies no masking or
         * formatting of its own.
         */
        private String maskingIdNo;
        private String memberId;
        /**
         * authenticationTime and joinDate stay as raw strings in whatever format the reply sends.
         */
        private String authenticationTime;
        private String joinDate;
        private String struPathName;
        private String politicalStatus;

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getLaborName() {
            return laborName;
        }

        public void setLaborName(String laborName) {
            this.laborName = laborName;
        }

        public String getLaborCode() {
            return laborCode;
        }

        public void setLaborCode(String laborCode) {
            this.laborCode = laborCode;
        }

        public String getLaborId() {
            return laborId;
        }

        public void setLaborId(String laborId) {
            this.laborId = laborId;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getMigrantworker() {
            return migrantworker;
        }

        public void setMigrantworker(String migrantworker) {
            this.migrantworker = migrantworker;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getMaskingIdNo() {
            return maskingIdNo;
        }

        public void setMaskingIdNo(String maskingIdNo) {
            this.maskingIdNo = maskingIdNo;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getAuthenticationTime() {
            return authenticationTime;
        }

        public void setAuthenticationTime(String authenticationTime) {
            this.authenticationTime = authenticationTime;
        }

        public String getJoinDate() {
            return joinDate;
        }

        public void setJoinDate(String joinDate) {
            this.joinDate = joinDate;
        }

        public String getStruPathName() {
            return struPathName;
        }

        public void setStruPathName(String struPathName) {
            this.struPathName = struPathName;
        }

        public String getPoliticalStatus() {
            return politicalStatus;
        }

        public void setPoliticalStatus(String politicalStatus) {
            this.politicalStatus = politicalStatus;
        }
    }
}
