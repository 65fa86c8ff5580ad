/*
 * Holds one page of a user's score records. The outer code sits beside a DataBean that carries the
 * records list with the int paging values pages and current. Each RecordsBean holds one record's
 * strings and a hasMonth flag. The classes only store and return values, so any parsing of the
 * numbers or times is left to the caller.
 */
package com.caldanor.vista.labor.module.score.bean;

import java.util.List;

public class UserScoreRecordBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Paging wrapper for the record list. pages and current are primitive ints, so a value that
     * was never set reads as 0 rather than null.
     */
    public static class DataBean {
        private List<RecordsBean> records;
        private int pages;
        private int current;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        /**
         * One score record. Every field except hasMonth is a String, so numeric-looking values
         * such as gainScore and consumeScore must be parsed by the caller, and a missing value is
         * null.
         */
        public static class RecordsBean {
            private String ext;
            private String number;
            private String operation;
            private String createTime;
            /**
             * gainScore and consumeScore are separate strings, so a caller that shows one amount
             * per record has to choose between them itself.
             */
            private String gainScore;
            private String consumeScore;
            /**
             * Primitive boolean, so it defaults to false unless a setter or mapper sets it.
             */
            private boolean hasMonth;

            public String getExt() {
                return ext;
            }

            public void setExt(String ext) {
                this.ext = ext;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getOperation() {
                return operation;
            }

            public void setOperation(String operation) {
                this.operation = operation;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getGainScore() {
                return gainScore;
            }

            public void setGainScore(String gainScore) {
                this.gainScore = gainScore;
            }

            public String getConsumeScore() {
                return consumeScore;
            }

            public void setConsumeScore(String consumeScore) {
                this.consumeScore = consumeScore;
            }

            public boolean isHasMonth() {
                return hasMonth;
            }

            public void setHasMonth(boolean hasMonth) {
                this.hasMonth = hasMonth;
            }
        }
    }
}
