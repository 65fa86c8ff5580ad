/*
 * Carries a code and a DataBean of filter values, every one of them a String, including
 * incomeBottom, incomeTop and maritalStatus, which MarryMyDetailsBean keeps as int. A caller
 * moving values between the two beans must convert them and decide what a null or unparsable
 * string means.
 */
package com.caldanor.vista.labor.module.menu.marry.bean;

public class MarryMyFilterBean {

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

    /**
     * Every field is a reference, so an unset filter reads as null rather than 0, which lets a
     * caller tell an unset value apart from a zero one.
     */
    public static class DataBean {

        /**
         * The income pair is stored as text, so ordering it needs parsing first; comparing the
         * strings directly would put "100" before "20".
         */
        private String incomeBottom;
        private String incomeTop;
        private String education;
        private String unitNature;
        /**
         * birthdayDown and heightDown are stored exactly as given, with no format check.
         */
        private String birthdayDown;
        private String heightDown;
        private String maritalStatus;
        private String address;
        private String district;

        public String getIncomeBottom() {
            return incomeBottom;
        }

        public void setIncomeBottom(String incomeBottom) {
            this.incomeBottom = incomeBottom;
        }

        public String getIncomeTop() {
            return incomeTop;
        }

        public void setIncomeTop(String incomeTop) {
            this.incomeTop = incomeTop;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getUnitNature() {
            return unitNature;
        }

        public void setUnitNature(String unitNature) {
            this.unitNature = unitNature;
        }

        public String getBirthdayDown() {
            return birthdayDown;
        }

        public void setBirthdayDown(String birthdayDown) {
            this.birthdayDown = birthdayDown;
        }

        public String getHeightDown() {
            return heightDown;
        }

        public void setHeightDown(String heightDown) {
            this.heightDown = heightDown;
        }

        public String getMaritalStatus() {
            return maritalStatus;
        }

        public void setMaritalStatus(String maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }
    }
}
