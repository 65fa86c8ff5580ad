/*
 * Holds the parsed response for the case list: a response code and a data object that wraps a list
 * of case items. Each case item carries a url, title, publishing unit name and published time as
 * strings.
 */
package com.caldanor.vista.labor.module.team.model;

import java.util.List;

public class CaseBean {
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
         * This may be null if the response has no list. Readers should check it before iterating.
         */
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * title, laborName and publishedTime have getters but no setters. They can only be filled
         * by field-level deserialization, such as Gson's.
         */
        public static class ListDTO {
            private String url;
            private String title;
            private String laborName;
            private String publishedTime;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTitle() {
                return title;
            }

            public String getLaborName() {
                return laborName;
            }

            public String getPublishedTime() {
                return publishedTime;
            }
        }
    }
}
