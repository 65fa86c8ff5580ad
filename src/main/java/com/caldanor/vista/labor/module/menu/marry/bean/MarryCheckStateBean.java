/*
 * Carries a membership check reply: a code string and a DataBean with an int isMember, a reason
 * string and a nested LvMemberApplyEntityBean holding a profile. Only that innermost profile class
 * implements Serializable, so it can be serialized on its own while the outer envelope and
 * DataBean cannot. No member derives or checks values; each getter returns exactly what its setter
 * last stored.
 */
package com.caldanor.vista.labor.module.menu.marry.bean;

import java.io.Serializable;

public class MarryCheckStateBean {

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

        /**
         * isMember is an int, not a boolean. It reads 0 when never set, so an absent value looks
         * the same as a 0 from the reply.
         */
        private int isMember;
        private String reason;
        /**
         * Stays null until set, so readers must check it before reading profile fields.
         */
        private LvMemberApplyEntityBean lvMemberApplyEntity;

        public int getIsMember() {
            return isMember;
        }

        public void setIsMember(int isMember) {
            this.isMember = isMember;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public LvMemberApplyEntityBean getLvMemberApplyEntity() {
            return lvMemberApplyEntity;
        }

        public void setLvMemberApplyEntity(LvMemberApplyEntityBean lvMemberApplyEntity) {
            this.lvMemberApplyEntity = lvMemberApplyEntity;
        }

        /**
         * Implements Serializable without a declared serialVersionUID, so the runtime computes one
         * from the class shape. Adding or removing a field changes that value, and previously
         * serialized instances then fail to deserialize.
         */
        public static class LvMemberApplyEntityBean implements Serializable {

            private String nickname;
            private String sex;
            /**
             * height, maritalStatus and hasChild are ints that read 0 when never set, so a 0
             * cannot be told apart from a missing value.
             */
            private int height;
            /**
             * Income appears three ways: incomeBottom and incomeTop as int bounds, and income and
             * incomeName as strings. Nothing here keeps them consistent, so updating one does not
             * update the others.
             */
            private int incomeBottom;
            private int incomeTop;
            private String income;
            private String incomeName;
            /**
             * education and unitNature each come paired with a matching Name string. Each pair is
             * set separately and never linked by this class.
             */
            private String education;
            private String educationName;
            private String address;
            private String district;
            private int maritalStatus;
            private int hasChild;
            private String work;
            private String introduce;
            private String unitNature;
            private String unitNatureName;
            private String displayUrl;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getIncomeBottom() {
                return incomeBottom;
            }

            public void setIncomeBottom(int incomeBottom) {
                this.incomeBottom = incomeBottom;
            }

            public int getIncomeTop() {
                return incomeTop;
            }

            public void setIncomeTop(int incomeTop) {
                this.incomeTop = incomeTop;
            }

            public String getIncome() {
                return income;
            }

            public void setIncome(String income) {
                this.income = income;
            }

            public String getIncomeName() {
                return incomeName;
            }

            public void setIncomeName(String incomeName) {
                this.incomeName = incomeName;
            }

            public String getEducation() {
                return education;
            }

            public void setEducation(String education) {
                this.education = education;
            }

            public String getEducationName() {
                return educationName;
            }

            public void setEducationName(String educationName) {
                this.educationName = educationName;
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

            public int getMaritalStatus() {
                return maritalStatus;
            }

            public void setMaritalStatus(int maritalStatus) {
                this.maritalStatus = maritalStatus;
            }

            public int getHasChild() {
                return hasChild;
            }

            public void setHasChild(int hasChild) {
                this.hasChild = hasChild;
            }

            public String getWork() {
                return work;
            }

            public void setWork(String work) {
                this.work = work;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getUnitNature() {
                return unitNature;
            }

            public void setUnitNature(String unitNature) {
                this.unitNature = unitNature;
            }

            public String getUnitNatureName() {
                return unitNatureName;
            }

            public void setUnitNatureName(String unitNatureName) {
                this.unitNatureName = unitNatureName;
            }

            public String getDisplayUrl() {
                return displayUrl;
            }

            public void setDisplayUrl(String displayUrl) {
                this.displayUrl = displayUrl;
            }
        }
    }
}
