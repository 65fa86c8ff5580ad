/*
 * Holds a consultation list response: a status code and a data object whose list holds ListDTO
 * entries. Each entry carries the post text, the author details, a creation time, a view count and
 * a link. All values are Strings stored as given, and nothing here parses times or counts.
 */
package com.caldanor.vista.labor.module.newjob.model;

import java.util.List;

public class ConsultBean {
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
         * Null until set; callers that iterate it must check for null first.
         */
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * Nested inside DataDTO, so code elsewhere refers to it as ConsultBean.DataDTO.ListDTO.
         */
        public static class ListDTO {
            private String content;
            /**
             * Kept as text; its format is whatever was set, and nothing here parses it.
             */
            private String createTime;
            private String userName;
            private String headImage;
            private String orgName;
            /**
             * views is a String, so counting or sorting by it needs parsing first. For example,
             * "12" and "9" compare in text order with "12" first.
             */
            private String views;
            private String url;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getViews() {
                return views;
            }

            public void setViews(String views) {
                this.views = views;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
