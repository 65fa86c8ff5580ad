/*
 * Models one page of write-off history as the reply carries it: a code, and a data part holding
 * that page's records, the page count and the current page number. Each record gives an id, the
 * activity id and name, the ticket name and a use count. There are only getters, so every value is
 * whatever was written into the fields when the reply was read.
 */
package com.caldanor.vista.labor.module.writeOff.bean;

import java.util.List;

public class WriteOffHistoryBean {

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
         * Primitive ints, so pages and current read 0 when the reply never set them, while the
         * boxed record fields read null.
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

            private Long id;
            private String activity_id;

            private String ticket_name;
            private String activity_name;
            private Integer use_num;

            public Long getId() {
                return id;
            }

            public String getActivity_id() {
                return activity_id;
            }

            public String getTicket_name() {
                return ticket_name;
            }

            public String getActivity_name() {
                return activity_name;
            }

            public Integer getUse_num() {
                return use_num;
            }
        }
    }
}
