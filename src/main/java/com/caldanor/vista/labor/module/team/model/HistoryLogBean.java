/*
 * Holds the parsed work-log list response: a code and a data object wrapping log items.
 * HistoryLogAdapter and WorkLogAdapter both render this same item type, reading entName, jobDate
 * and remark.
 */
package com.caldanor.vista.labor.module.team.model;

import java.util.List;

public class HistoryLogBean {
    private String code;
    private DataDTO data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * This may be null when the response has no list. Adapters need a non-null backing list,
         * so callers should check it first.
         */
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public static class ListDTO {
            /**
             * The log's own id, separate from the entId of the company it belongs to.
             */
            private String id;
            private String entId;
            private String entName;
            private String remark;
            /**
             * isSite is kept as a String. Neither adapter in this document reads it.
             */
            private String isSite;
            /**
             * The adapters treat this as start and end joined by a comma, and replace the comma
             * with 至 for display.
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

            public String getJobDate() {
                return jobDate;
            }

            public void setJobDate(String jobDate) {
                this.jobDate = jobDate;
            }
        }
    }
}
