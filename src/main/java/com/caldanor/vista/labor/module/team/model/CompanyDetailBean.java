/*
 * Holds the parsed company-detail response: a code, a message and one data object of string fields
 * describing the company. All values stay as strings, with no parsing or checking.
 */
package com.caldanor.vista.labor.module.team.model;

public class CompanyDetailBean {
    /**
     * Response-level status code. It is separate from the company's own code field inside data.
     */
    private String code;
    /**
     * Server message that goes with the response code.
     */
    private String msg;
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Every attribute is a String, so any value may be null when the server leaves it out.
     */
    public static class DataDTO {
        private String name;
        /**
         * This code belongs to the company and shares only its name with the outer response code.
         */
        private String code;
        private String orgName;
        private String phone;
        private String conPerson;
        private String natIndustry;
        private String industry;
        /**
         * Both addr and address are kept as separate fields. They are filled independently, and
         * one does not fall back to the other.
         */
        private String addr;
        private String address;
        private String qualityEval;
        /**
         * The score is a String, so any numeric use needs parsing and a null check by the caller.
         */
        private String score;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getConPerson() {
            return conPerson;
        }

        public void setConPerson(String conPerson) {
            this.conPerson = conPerson;
        }

        public String getNatIndustry() {
            return natIndustry;
        }

        public void setNatIndustry(String natIndustry) {
            this.natIndustry = natIndustry;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getQualityEval() {
            return qualityEval;
        }

        public void setQualityEval(String qualityEval) {
            this.qualityEval = qualityEval;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
