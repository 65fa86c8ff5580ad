/*
 * Holds the parsed picture response: a code, and a data field that is a list of items each holding
 * one url.
 */
package com.caldanor.vista.labor.module.team.model;

import java.util.List;

public class PictureBean {
    private String code;
    /**
     * data is a list itself rather than an object wrapping one, unlike the other response classes
     * in this package.
     */
    private List<DataDTO> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
