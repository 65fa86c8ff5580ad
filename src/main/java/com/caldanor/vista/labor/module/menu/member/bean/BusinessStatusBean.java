/*
 * Parsed form of a merchant application status response: a code and msg envelope around a DataBean
 * with auditStatus and the last submitted application. StoreApplyBean is Serializable so it can
 * travel as the "history" intent extra that BusinessRejectActivity reads and forwards to
 * BusinessSettledInActivity. Every field has a setter except reason, which only parsing fills.
 */
package com.caldanor.vista.labor.module.menu.member.bean;

import java.io.Serializable;

public class BusinessStatusBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A primitive, so it reads 0 when absent.
         */
        private int auditStatus;
        /**
         * Null when the response carries no application.
         */
        private StoreApplyBean storeApply;

        public int getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public StoreApplyBean getStoreApply() {
            return storeApply;
        }

        public void setStoreApply(StoreApplyBean storeApply) {
            this.storeApply = storeApply;
        }

        /**
         * BusinessRejectActivity reads this with getSerializableExtra and casts it. Every field is
         * a String or Double, both serializable, so the whole record survives the intent.
         */
        public static class StoreApplyBean implements Serializable {

            private String name;
            private String socailCreditCode;
            private String concatName;
            private String concatPhone;
            private String address;
            private String introduction;
            private String district;
            private String classify;
            private String logo;
            private String licenseUrl;
            /**
             * Boxed Double, so a missing coordinate stays null and is distinct from 0.0. Code that
             * unboxes it must check for null first.
             */
            private Double lat;
            private Double lng;
            private String businessHours;
            //审核不通过原因
            private String reason;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSocailCreditCode() {
                return socailCreditCode;
            }

            public void setSocailCreditCode(String socailCreditCode) {
                this.socailCreditCode = socailCreditCode;
            }

            public String getConcatName() {
                return concatName;
            }

            public void setConcatName(String concatName) {
                this.concatName = concatName;
            }

            public String getConcatPhone() {
                return concatPhone;
            }

            public void setConcatPhone(String concatPhone) {
                this.concatPhone = concatPhone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getClassify() {
                return classify;
            }

            public void setClassify(String classify) {
                this.classify = classify;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getLicenseUrl() {
                return licenseUrl;
            }

            public void setLicenseUrl(String licenseUrl) {
                this.licenseUrl = licenseUrl;
            }

            public Double getLat() {
                return lat;
            }

            public void setLat(Double lat) {
                this.lat = lat;
            }

            public Double getLng() {
                return lng;
            }

            public void setLng(Double lng) {
                this.lng = lng;
            }

            public String getBusinessHours() {
                return businessHours;
            }

            public void setBusinessHours(String businessHours) {
                this.businessHours = businessHours;
            }

            /**
             * Read by BusinessRejectActivity for its reason text. There is no setter, so a record
             * built in code carries a null reason.
             */
            public String getReason() {
                return reason;
            }
        }
    }
}
