/*
 * Holds a data field whose DataBean describes one report: its content, type and reason names, an
 * image URL, the audit status as both an int code and a display name, and two time strings. There
 * is no code field, unlike most beans in this package, and nothing links auditStatus to
 * auditStatusName, so the two can disagree.
 */
package com.caldanor.vista.labor.module.menu.marry.bean;

public class MarryReportDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * createTime and updateTime are plain strings, so sorting or comparing them needs parsing;
         * no format is checked here.
         */
        private String createTime;
        private String content;
        private String tipTypeName;
        private String laborName;
        private String reason;
        /**
         * A primitive int that reads 0 when unset, the same as a real status of 0.
         */
        private int auditStatus;
        private String auditStatusName;
        private String updateTime;
        private String taglvname;
        /**
         * Stored as one string; nothing here splits or checks it.
         */
        private String imgUrl;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTipTypeName() {
            return tipTypeName;
        }

        public void setTipTypeName(String tipTypeName) {
            this.tipTypeName = tipTypeName;
        }

        public String getLaborName() {
            return laborName;
        }

        public void setLaborName(String laborName) {
            this.laborName = laborName;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getAuditStatusName() {
            return auditStatusName;
        }

        public void setAuditStatusName(String auditStatusName) {
            this.auditStatusName = auditStatusName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getTaglvname() {
            return taglvname;
        }

        public void setTaglvname(String taglvname) {
            this.taglvname = taglvname;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
