/*
 * Holds a paged list of activities: a result code, then a DataBean with one page of rows and two
 * page counters. The ListBean rows are the element type ActivityListAdapter is built on, so a
 * field change here reaches that adapter's row binding.
 */
package com.caldanor.vista.labor.module.main.bean;

import java.util.List;

public class ActivityListBean2 {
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
     * Nothing here initialises list, so it stays null until set and callers must check it before
     * iterating.
     */
    public static class DataBean {
        private List<ListBean> list;
        /**
         * pages and pageNum are ints, so when never set they read as 0, and that cannot be told
         * apart from a real zero.
         */
        private int pages;
        private int pageNum;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /**
         * One activity row. startTime, endTime, runningStatus and type are kept as raw strings;
         * this class does no parsing or validation.
         */
        public static class ListBean {
            private String link;
            private String code;
            private String title;
            private String coverPic;
            /**
             * browse is an int and reads 0 when never set, like discuss and ticketsCount below.
             */
            private int browse;
            private String startTime;
            private String endTime;
            private String runningStatus;
            private String type;
            private String laborName;
            /**
             * No setter checks its argument, so negative counts pass through unchanged.
             */
            private int discuss;
            private int ticketsCount;

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public void setCoverPic(String coverPic) {
                this.coverPic = coverPic;
            }

            public int getBrowse() {
                return browse;
            }

            public void setBrowse(int browse) {
                this.browse = browse;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getRunningStatus() {
                return runningStatus;
            }

            public void setRunningStatus(String runningStatus) {
                this.runningStatus = runningStatus;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getLaborName() {
                return laborName;
            }

            public void setLaborName(String laborName) {
                this.laborName = laborName;
            }

            public int getDiscuss() {
                return discuss;
            }

            public void setDiscuss(int discuss) {
                this.discuss = discuss;
            }

            public int getTicketsCount() {
                return ticketsCount;
            }

            public void setTicketsCount(int ticketsCount) {
                this.ticketsCount = ticketsCount;
            }
        }
    }
}
