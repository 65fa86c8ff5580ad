/*
 * Holds a response with a status code, a message and a list of name and code pairs in DataDTO;
 * values are stored exactly as set.
 */
package com.caldanor.vista.labor.module.newjob.model;

import java.util.List;

public class CityKindBean {
    private String code;
    private String msg;
    /**
     * Null until set; an absent list is not replaced by an empty one.
     */
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String name;
        /**
         * Separate from the outer code: this is the entry's own code paired with its name, not the
         * response status.
         */
        private String code;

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
    }
}
