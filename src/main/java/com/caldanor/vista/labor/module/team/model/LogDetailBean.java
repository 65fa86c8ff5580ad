/*
 * Holds the parsed detail response for one work log: a code, a message and one data object. The
 * data carries the company's identity, industry and address, plus the log's remark, status, result
 * name, comment and period, all as strings.
 */
package com.caldanor.vista.labor.module.team.model;

public class LogDetailBean {
    private String code;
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
     * Every field is a String that may be null when it is absent from the response, so callers
     * need null checks before display.
     */
    public static class DataDTO {
        private String id;
        /**
         * entId and entName identify the company the log was written for. They match the fields of
         * the same name in the history list items.
         */
        private String entId;
        private String entName;
        /**
         * entIndustry and natIndustry are two separate industry fields stored side by side, with
         * no link between them.
         */
        private String entIndustry;
        private String natIndustry;
        private String entAddr;
        private String remark;
        private String isSite;
        /**
         * status, resultName and comment are kept as raw strings. Nothing in this class interprets
         * them.
         */
        private String status;
        private String resultName;
        private String comment;
        /**
         * Stored raw here. The list adapters treat the same-named field in HistoryLogBean as start
         * and end joined by a comma.
         */
        private String jobDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEntId() {
            return entId;
        }

        public void setEntId(String entId) {
            this.entId = entId;
        }

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public String getEntIndustry() {
            return entIndustry;
        }

        public void setEntIndustry(String entIndustry) {
            this.entIndustry = entIndustry;
        }

        public String getNatIndustry() {
            return natIndustry;
        }

        public void setNatIndustry(String natIndustry) {
            this.natIndustry = natIndustry;
        }

        public String getEntAddr() {
            return entAddr;
        }

        public void setEntAddr(String entAddr) {
            this.entAddr = entAddr;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getIsSite() {
            return isSite;
        }

        public void setIsSite(String isSite) {
            this.isSite = isSite;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getResultName() {
            return resultName;
        }

        public void setResultName(String resultName) {
            this.resultName = resultName;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getJobDate() {
            return jobDate;
        }

        public void setJobDate(String jobDate) {
            this.jobDate = jobDate;
        }
    }
}
