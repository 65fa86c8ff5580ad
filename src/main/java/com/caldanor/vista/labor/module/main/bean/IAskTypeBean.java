/*
 * Holds a result code and a DateDto whose list of Bean entries each pair a String id with a String
 * name.
 */
package com.caldanor.vista.labor.module.main.bean;

import java.util.List;

public class IAskTypeBean {
    private String code;
    private DateDto data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DateDto getData() {
        return data;
    }

    public void setData(DateDto data) {
        this.data = data;
    }

    /**
     * DateDto only wraps the list. data and list both stay null until set, so a reader has to
     * check each step from data to list.
     */
    public static class DateDto {
        private List<Bean> list;

        public List<Bean> getList() {
            return list;
        }

        public void setList(List<Bean> list) {
            this.list = list;
        }

        public static class Bean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
