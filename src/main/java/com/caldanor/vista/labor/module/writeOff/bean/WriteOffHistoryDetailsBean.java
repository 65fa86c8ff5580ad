/*
 * Models one page of the detail list behind a write-off history entry: a code, and a data part
 * with the page's records, the page count and the current page number. Each record carries only a
 * user name and a creation time, both kept as text.
 */
package com.caldanor.vista.labor.module.writeOff.bean;

import java.util.List;

public class WriteOffHistoryDetailsBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RecordsBean> records;
        /**
         * Primitive, so a reply without paging values leaves both at 0 rather than null.
         */
        private int pages;
        private int current;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public int getPages() {
            return pages;
        }

        public int getCurrent() {
            return current;
        }

        public static class RecordsBean {

            private String user_name;
            private String create_time;

            public String getUser_name() {
                return user_name;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
