/*
 * Holds a response made of a code string and a list of entries, each with an int id plus dirId and
 * dirName strings; values are only stored and returned.
 */
package com.caldanor.vista.labor.module.main.fragment.message.bean;

import java.util.List;

public class MainMessageBean {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One list entry; id is an int while dirId is a string, so the two are not interchangeable.
     */
    public static class DataBean {
        private int id;
        private String dirId;
        private String dirName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDirId() {
            return dirId;
        }

        public void setDirId(String dirId) {
            this.dirId = dirId;
        }

        public String getDirName() {
            return dirName;
        }

        public void setDirName(String dirName) {
            this.dirName = dirName;
        }
    }
}
