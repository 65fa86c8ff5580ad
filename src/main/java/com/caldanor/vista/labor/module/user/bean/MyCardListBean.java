/*
 * Paged card list response whose records feed UserCardAdapter. Each record gives the name, amount,
 * and start and end times for a row, plus an id, redeem code, kind and an autoUse value.
 */
package com.caldanor.vista.labor.module.user.bean;

import java.util.List;

public class MyCardListBean {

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
        private int pages;
        /**
         * pages and current are ints that read as 0 when absent. These paging fields are named
         * pages and current here, where other list beans use pages and pageNum.
         */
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

            /**
             * id is a boxed Long and can be null, so unboxing it directly throws
             * NullPointerException.
             */
            private Long id;
            private String redeemCode;
            private String kind;
            /**
             * autoUse is an int, so a missing value reads as 0.
             */
            private int autoUse;
            private String name;
            private String amount;
            private String startTime;
            private String endTime;

            public Long getId() {
                return id;
            }

            public String getRedeemCode() {
                return redeemCode;
            }

            public String getKind() {
                return kind;
            }

            public int getAutoUse() {
                return autoUse;
            }

            public String getName() {
                return name;
            }

            public String getAmount() {
                return amount;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
